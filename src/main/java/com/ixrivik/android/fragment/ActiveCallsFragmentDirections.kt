/*
 * Supplies the navigation actions available from the active-calls screen. Each one returns the
 * matching action from TabletRightNavigationDirections unchanged, so this screen reaches the same
 * destinations as that graph.
 */
package com.ixrivik.android.fragment

import androidx.navigation.NavDirections
import com.ixrivik.android.TabletRightNavigationDirections

/**
 * The private constructor blocks instances, which leaves the companion functions as the only way
 * to use this class.
 */
class ActiveCallsFragmentDirections private constructor() {
    companion object {
        fun toSettingsDest(): NavDirections {
            return TabletRightNavigationDirections.toSettingsDest()
        }

        fun toProfileDest(): NavDirections {
            return TabletRightNavigationDirections.toProfileDest()
        }

        fun toHomeDest(): NavDirections {
            return TabletRightNavigationDirections.toHomeDest()
        }

        fun toTodoDest(): NavDirections {
            return TabletRightNavigationDirections.toTodoDest()
        }

        fun toWallboardDest(): NavDirections {
            return TabletRightNavigationDirections.toWallboardDest()
        }

        fun toFavouritesDest(): NavDirections {
            return TabletRightNavigationDirections.toFavouritesDest()
        }

        fun toPresenceDest(): NavDirections {
            return TabletRightNavigationDirections.toPresenceDest()
        }

        fun toActiveCallsDest(): NavDirections {
            return TabletRightNavigationDirections.toActiveCallsDest()
        }

        fun toActiveConferences(): NavDirections {
            return TabletRightNavigationDirections.toActiveConferences()
        }
    }
}
