/*
 * Four consumer kinds, with Unknown declared first, so its ordinal is 0.
 */
package com.ixrivik.android.conference.model.enums

enum class ConsumerType { Unknown, Audio, Video, Screen }
