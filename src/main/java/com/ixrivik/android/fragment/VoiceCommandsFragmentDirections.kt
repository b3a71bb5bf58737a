/*
 * Supplies the navigation actions for this fragment by forwarding each call to the matching
 * factory on TabletRightNavigationDirections, so callers reach the shared right-panel
 * destinations. The private constructor leaves the companion functions as the only way to use it.
 */
package com.ixrivik.android.fragment

import com.ixrivik.android.TabletRightNavigationDirections

class VoiceCommandsFragmentDirections private constructor() {
    companion object {
        fun toSettingsDest() = TabletRightNavigationDirections.toSettingsDest()
        fun toProfileDest() = TabletRightNavigationDirections.toProfileDest()
        fun toHomeDest() = TabletRightNavigationDirections.toHomeDest()
        fun toTodoDest() = TabletRightNavigationDirections.toTodoDest()
        fun toWallboardDest() = TabletRightNavigationDirections.toWallboardDest()
        fun toFavouritesDest() = TabletRightNavigationDirections.toFavouritesDest()
        fun toPresenceDest() = TabletRightNavigationDirections.toPresenceDest()
        fun toActiveCallsDest() = TabletRightNavigationDirections.toActiveCallsDest()
        fun toActiveConferences() = TabletRightNavigationDirections.toActiveConferences()
    }
}
