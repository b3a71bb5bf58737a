/*
 * Builds the navigation directions for leaving the code screen. Two of them carry no arguments and
 * lead to number entry and manual login. The third leads to the post screen and passes a
 * startInitRoutine flag that defaults to true.
 */
package com.ixrivik.android.feature.startup.screen

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrivik.android.R

class ProvisionCodeFragmentDirections private constructor() {
  private data class ActionCodeToPost(
    val startInitRoutine: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_code_to_post

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name that the destination reads. It is stored even when
        // the value is the default.
        result.putBoolean("startInitRoutine", this.startInitRoutine)
        return result
      }
  }

  companion object {
    fun actionCodeToNumber(): NavDirections = ActionOnlyNavDirections(R.id.action_code_to_number)

    fun actionCodeToManual(): NavDirections = ActionOnlyNavDirections(R.id.action_code_to_manual)

    fun actionCodeToPost(startInitRoutine: Boolean = true): NavDirections =
        ActionCodeToPost(startInitRoutine)
  }
}
