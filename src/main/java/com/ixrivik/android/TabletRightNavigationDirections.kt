/*
 * Supplies argument-free navigation actions, one function per destination, each wrapping a fixed
 * action id from R.id. The private constructor leaves the companion functions as the only way to
 * get them.
 */
package com.ixrivik.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TabletRightNavigationDirections private constructor() {
  companion object {
    fun toSettingsDest(): NavDirections = ActionOnlyNavDirections(R.id.to_settings_dest)

    fun toProfileDest(): NavDirections = ActionOnlyNavDirections(R.id.to_profile_dest)

    fun toHomeDest(): NavDirections = ActionOnlyNavDirections(R.id.to_home_dest)

    fun toTodoDest(): NavDirections = ActionOnlyNavDirections(R.id.to_todo_dest)

    fun toWallboardDest(): NavDirections = ActionOnlyNavDirections(R.id.to_wallboard_dest)

    fun toFavouritesDest(): NavDirections = ActionOnlyNavDirections(R.id.to_favourites_dest)

    fun toPresenceDest(): NavDirections = ActionOnlyNavDirections(R.id.to_presence_dest)

    fun toActiveCallsDest(): NavDirections = ActionOnlyNavDirections(R.id.to_active_calls_dest)

    /**
     * Unlike the other actions, its name and action id have no "_dest" suffix.
     */
    fun toActiveConferences(): NavDirections = ActionOnlyNavDirections(R.id.to_active_conferences)
  }
}
