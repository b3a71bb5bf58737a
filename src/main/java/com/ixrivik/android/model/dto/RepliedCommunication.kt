package com.ixrivik.android.model.dto

/**
 * It holds the communication that user is replying to.
 */
data class RepliedCommunication(val oid: String, val author: String, val content: String)
