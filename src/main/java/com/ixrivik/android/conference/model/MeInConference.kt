package com.ixrivik.android.conference.model

/**
 * Identifies myself in the current [Conference].
 */
data class MeInConference(
    override val id: String = "",
    override val displayName: String = "",
    var userData: ConferenceUserData? = null,
    val canSendMic: Boolean = false,
    val canSendCam: Boolean = false,
    val canSwitchCam: Boolean = false,
    val isFrontCam: Boolean = true,
    val camInProgress: Boolean = false
) : DisplayInfo()
