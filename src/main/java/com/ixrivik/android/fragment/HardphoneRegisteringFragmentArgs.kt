/*
 * Holds the one required "oid" navigation argument and converts it to and from a Bundle under the
 * key "oid".
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class HardphoneRegisteringFragmentArgs(
    val oid: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("oid", this.oid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HardphoneRegisteringFragmentArgs {
            bundle.setClassLoader(HardphoneRegisteringFragmentArgs::class.java.classLoader)
            val __oid : String
            // A missing key and a null value each throw IllegalArgumentException, so every
            // returned instance has a non-null oid.
            if (bundle.containsKey("oid")) {
                __oid = bundle.getString("oid") ?: throw IllegalArgumentException("Argument \"oid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"oid\" is missing and does not have an android:defaultValue")
            }
            return HardphoneRegisteringFragmentArgs(__oid)
        }
    }
}
