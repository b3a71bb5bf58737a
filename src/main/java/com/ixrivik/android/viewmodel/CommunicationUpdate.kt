/*
 * Sealed hierarchy of communication updates; MarkRead carries the read flag to apply.
 */
package com.ixrivik.android.viewmodel

sealed class CommunicationUpdate {
    data class MarkRead(val read: Boolean) : CommunicationUpdate()
}
