package com.ixrivik.android.feature.startup.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixrivik.android.R

class ManualLoginFragmentDirections private constructor() {
  private data class ActionManualToPost(
    val startInitRoutine: Boolean = true,
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_manual_to_post

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("startInitRoutine", this.startInitRoutine)
        return result
      }
  }

  companion object {
    fun actionManualToPost(startInitRoutine: Boolean = true): NavDirections =
        ActionManualToPost(startInitRoutine)
  }
}
