/*
 * Wraps an Employee as telecom info carrying the employee type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.Employee

class TelecomInfoEmployee(val employee: Employee) :
    TelecomInfo(TelecomInfoType.employee)
