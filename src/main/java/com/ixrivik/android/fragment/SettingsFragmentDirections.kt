/*
 * Supplies the NavDirections used to navigate away from the settings screen. It offers one action
 * of its own, to the logs destination, plus eight top-level destinations passed through unchanged
 * from TabletRightNavigationDirections, so callers need only this one class.
 */
package com.ixrivik.android.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrivik.android.R
import com.ixrivik.android.TabletRightNavigationDirections

/**
 * The private constructor blocks instances, so every member is reached through the companion
 * object.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no arguments bundle, so the logs destination receives no
     * extra data.
     */
    fun actionPreferencesFragmentDestToPreferencesLogsFragmentDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferences_fragment_dest_to_preferences_logs_fragment_dest)

    /**
     * Each to...() member returns exactly what the matching TabletRightNavigationDirections call
     * returns, so changes to those global actions take effect here without edits.
     */
    fun toSettingsDest(): NavDirections =
        TabletRightNavigationDirections.toSettingsDest()

    fun toProfileDest(): NavDirections =
        TabletRightNavigationDirections.toProfileDest()

    fun toHomeDest(): NavDirections =
        TabletRightNavigationDirections.toHomeDest()

    fun toTodoDest(): NavDirections =
        TabletRightNavigationDirections.toTodoDest()

    fun toWallboardDest(): NavDirections =
        TabletRightNavigationDirections.toWallboardDest()

    fun toFavouritesDest(): NavDirections =
        TabletRightNavigationDirections.toFavouritesDest()

    fun toPresenceDest(): NavDirections =
        TabletRightNavigationDirections.toPresenceDest()

    fun toActiveCallsDest(): NavDirections =
        TabletRightNavigationDirections.toActiveCallsDest()

    fun toActiveConferences(): NavDirections =
        TabletRightNavigationDirections.toActiveConferences()
  }
}
