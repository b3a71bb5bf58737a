/*
 * Supplies navigation directions for the logs screen as static factories. The private constructor
 * means no instance is ever made. Each function forwards unchanged to the same-named function of
 * TabletRightNavigationDirections, so callers get the same NavDirections that class produces.
 */
package com.ixrivik.android.fragment

import androidx.navigation.NavDirections
import com.ixrivik.android.TabletRightNavigationDirections

class PreferencesLogsFragmentDirections private constructor() {
    /**
     * Callers use these as PreferencesLogsFragmentDirections.toHomeDest() and so on, passing the
     * result to a NavController.
     */
    companion object {
        fun toSettingsDest(): NavDirections = TabletRightNavigationDirections.toSettingsDest()

      fun toProfileDest(): NavDirections = TabletRightNavigationDirections.toProfileDest()

      fun toHomeDest(): NavDirections = TabletRightNavigationDirections.toHomeDest()

      fun toTodoDest(): NavDirections = TabletRightNavigationDirections.toTodoDest()

      fun toWallboardDest(): NavDirections = TabletRightNavigationDirections.toWallboardDest()

      fun toFavouritesDest(): NavDirections = TabletRightNavigationDirections.toFavouritesDest()

      fun toPresenceDest(): NavDirections = TabletRightNavigationDirections.toPresenceDest()

      fun toActiveCallsDest(): NavDirections = TabletRightNavigationDirections.toActiveCallsDest()

      fun toActiveConferences(): NavDirections = TabletRightNavigationDirections.toActiveConferences()
    }
}
