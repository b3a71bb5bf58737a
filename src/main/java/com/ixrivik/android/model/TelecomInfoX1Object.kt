/*
 * Wraps an X1Object as telecom info carrying the x1Object type tag.
 */
package com.ixrivik.android.model

import com.ixrivik.restclient.model.X1Object

class TelecomInfoX1Object(val x1Object: X1Object) : TelecomInfo(TelecomInfoType.x1Object)
