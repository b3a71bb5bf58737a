/*
 * Four connection states; declaration order sets their ordinals, NEW being 0.
 */
package com.ixrivik.android.conference.model.enums

enum class ConnectionState {
    NEW,
    CONNECTING,
    CONNECTED,
    CLOSED,
}
