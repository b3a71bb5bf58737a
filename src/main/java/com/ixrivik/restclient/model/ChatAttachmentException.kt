/*
 * Exception carrying an attachment error code; msg also becomes its message.
 */
package com.ixrivik.restclient.model

data class ChatAttachmentException(val code: ChatAttachmentErrorCode, val msg: String) : Exception(msg)
