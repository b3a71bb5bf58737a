/*
 * Converts the single required AddressableReference navigation argument for
 * AddressablePersonFragment between a typed object and an Android Bundle. toBundle stores the
 * reference under the key "addressableReference", and fromBundle reads the same key back and
 * rejects a missing key or a null value. Both methods must use the identical key string, or a
 * Bundle built by one cannot be read by the other.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrivik.restclient.model.AddressableReference
import java.io.Serializable

data class AddressablePersonFragmentArgs(
    val addressableReference: AddressableReference
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable. The test runs on the declared class, not on the runtime value.
        if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
            result.putParcelable("addressableReference", this.addressableReference as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
            result.putSerializable("addressableReference", this.addressableReference as Serializable)
        } else {
            throw UnsupportedOperationException(AddressableReference::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressablePersonFragmentArgs {
            // The class loader is set before any read so the Bundle can resolve the app's
            // AddressableReference class when it unmarshals the stored value.
            bundle.classLoader = AddressablePersonFragmentArgs::class.java.classLoader
            val __addressableReference : AddressableReference?
            if (bundle.containsKey("addressableReference")) {
                if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
                    // bundle.get returns the value whichever way it was stored, so one cast covers
                    // both the Parcelable and the Serializable case.
                    __addressableReference = bundle.get("addressableReference") as AddressableReference?
                } else {
                    throw UnsupportedOperationException(AddressableReference::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the constructor takes a non-null reference.
                if (__addressableReference == null) {
                    throw IllegalArgumentException("Argument \"addressableReference\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addressableReference\" is missing and does not have an android:defaultValue")
            }
            return AddressablePersonFragmentArgs(__addressableReference)
        }
    }
}
