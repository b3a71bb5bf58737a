/*
 * Lists the failure kinds a ChatAttachmentException can carry.
 */
package com.ixrivik.restclient.model

enum class ChatAttachmentErrorCode {
    InvalidArgument,
    IO,
    FileSize,
    Unknown
}
