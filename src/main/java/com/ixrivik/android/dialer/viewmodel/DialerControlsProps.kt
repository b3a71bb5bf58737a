/*
 * Holds data-binding state for the dialer controls as an AndroidViewModel: mute, keypad,
 * authentication, audio route, ringing-call flag and avatar fields, each an ObservableField that
 * the layout watches.
 */
package com.ixrivik.android.dialer.viewmodel

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.media.image.AvatarSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialerControlsProps(app: Application) :
    AndroidViewModel(app), KoinComponent {

    val prefs: IxrivikPreferences by inject()
    val muted = ObservableField<Boolean>()
    val keypadShown = ObservableField<Boolean>()
    val auth = ObservableField<Boolean>()
    val audio = ObservableField<AudioIcon>()
    val hasRingingCall = ObservableField<Boolean>()

    val avatarSource = ObservableField<AvatarSource?>()
    val avatarIndexAndName = ObservableField<String>()
    val activeState = ObservableField<String>()
    val avatarSourceVisible = ObservableField<Boolean>()

    enum class AudioIcon {
        SPEAKER,
        EAR,
        BLE
    }

    /**
     * The lazy Koin inject resolves on this first read, so preferences must be registered before
     * construction; fields not set here start as null.
     */
    init {
        auth.set(prefs.isAuthenticated)
        audio.set(AudioIcon.EAR)
        hasRingingCall.set(false)
    }
}
