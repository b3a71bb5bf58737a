/*
 * A data class wrapping one optional oid, with generated value equality.
 */
package com.ixrivik.restclient.model

data class ForwardChatSession(val oid: String? = null)
