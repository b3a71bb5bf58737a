/*
 * Builds navigation actions from the initialization screen to the welcome and number screens,
 * neither carrying arguments.
 */
package com.ixrivik.android.feature.startup.screen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixrivik.android.R

/**
 * Private constructor, so only the companion factories are used.
 */
class InitializationFragmentDirections private constructor() {
    companion object {
        fun actionInitToWelcome(): NavDirections = ActionOnlyNavDirections(R.id.action_init_to_welcome)

        fun actionInitToNumber(): NavDirections = ActionOnlyNavDirections(R.id.action_init_to_number)
    }
}
