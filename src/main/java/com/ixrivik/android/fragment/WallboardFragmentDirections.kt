/*
 * Supplies the navigation actions available from the wallboard screen. Each one returns a
 * NavDirections that a NavController can navigate with. Every function forwards to the matching
 * function of TabletRightNavigationDirections, so the destinations are defined there only once.
 */
package com.ixrivik.android.fragment

import androidx.navigation.NavDirections
import com.ixrivik.android.TabletRightNavigationDirections

/**
 * The private constructor leaves the companion functions as the only entry points, so no instance
 * is ever made.
 */
public class WallboardFragmentDirections private constructor() {
    public companion object {
        public fun toHomeDest(): NavDirections = TabletRightNavigationDirections.toHomeDest()

        public fun toWallboardDest(): NavDirections = TabletRightNavigationDirections.toWallboardDest()

        public fun toTodoDest(): NavDirections = TabletRightNavigationDirections.toTodoDest()

        public fun toFavouritesDest(): NavDirections = TabletRightNavigationDirections.toFavouritesDest()

        public fun toPresenceDest(): NavDirections = TabletRightNavigationDirections.toPresenceDest()

        public fun toSettingsDest(): NavDirections = TabletRightNavigationDirections.toSettingsDest()

        public fun toActiveCallsDest(): NavDirections = TabletRightNavigationDirections.toActiveCallsDest()

        public fun toProfileDest(): NavDirections = TabletRightNavigationDirections.toProfileDest()

        public fun toActiveConferences(): NavDirections = TabletRightNavigationDirections.toActiveConferences()
    }
}
