/*
 * Builds the navigation action from the manual login screen to the post screen, carrying a single
 * boolean flag that defaults to true.
 */
package com.ixrivik.android.feature.startup.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixrivik.android.R

class ManualLoginFragmentDirections private constructor() {
  private data class ActionManualToPost(
    val startInitRoutine: Boolean = true,
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.action_manual_to_post

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The flag is stored under the key startInitRoutine, so the receiving screen must read
        // that same key.
        result.putBoolean("startInitRoutine", this.startInitRoutine)
        return result
      }
  }

  companion object {
    fun actionManualToPost(startInitRoutine: Boolean = true): NavDirections =
        ActionManualToPost(startInitRoutine)
  }
}
