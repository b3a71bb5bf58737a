package com.ixrivik.android.feature.settings

import androidx.appcompat.app.AppCompatDelegate
import com.ixrivik.android.R
import com.ixrivik.android.StandInTest
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.enums.DarkModeType
import com.ixrivik.android.feature.profile.Screens
import com.ixrivik.android.view.spinner.SpinnerDarkMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The display mode in Settings. A class of its own: AppCompat recreates every activity it still knows of when the
 * night mode changes, also those that earlier tests of the same JVM left behind.
 */
@RunWith(RobolectricTestRunner::class)
class DarkModeTest : StandInTest() {
    @Test
    fun choosingDarkSetsNightModeAndSurvivesRestart() {
        val main = Screens.openSettings(driver, "acme", "ada", "secret")
        // Choosing dark applies the night mode at once and stores the choice.
        Screens.choose(driver, main.findViewById<SpinnerDarkMode>(R.id.darkModeSpinner)!!) { it == DarkModeType.DARK }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts with no night mode; the main screen's start applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // setup runs the activity up to resumed, and the stored mode is applied during that start.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
