/*
 * Holds one argument-free navigation action, leading to the home destination.
 */
package com.ixrivik.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TabletLeftNavigationDirections private constructor() {
  companion object {
    fun toHomeDest(): NavDirections = ActionOnlyNavDirections(R.id.to_home_dest)
  }
}
