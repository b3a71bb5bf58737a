/*
 * Serializable pair of a voice command string and its options string.
 */
package com.ixrivik.android.model

import java.io.Serializable

class VoiceCommands(val command: String, val options: String) : Serializable
