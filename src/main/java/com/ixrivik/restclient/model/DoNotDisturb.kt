/*
 * Serializable holder for one immutable boolean, the DoNotDisturb value.
 */
package com.ixrivik.restclient.model

import java.io.Serializable

class DoNotDisturb(val value: Boolean) : Serializable
