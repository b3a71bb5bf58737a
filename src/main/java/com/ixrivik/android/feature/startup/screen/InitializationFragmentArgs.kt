/*
 * Holds the initialization screen's single boolean navigation argument and converts it to and from
 * a Bundle under the key "startInitRoutine".
 */
package com.ixrivik.android.feature.startup.screen

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class InitializationFragmentArgs(
    val startInitRoutine: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("startInitRoutine", this.startInitRoutine)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InitializationFragmentArgs {
            // Sets the class loader the bundle uses when it reads its stored values.
            bundle.classLoader = InitializationFragmentArgs::class.java.classLoader
            val __startInitRoutine : Boolean
            // A missing key yields false, matching the constructor default.
            if (bundle.containsKey("startInitRoutine")) {
                __startInitRoutine = bundle.getBoolean("startInitRoutine")
            } else {
                __startInitRoutine = false
            }
            return InitializationFragmentArgs(__startInitRoutine)
        }
    }
}
