/*
 * Three device states, UNSUPPORTED, ON and OFF, carrying no attached values.
 */
package com.ixrivik.android.conference.model.enums

enum class DeviceState { UNSUPPORTED, ON, OFF }
