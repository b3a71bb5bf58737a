/*
 * Holds the three navigation arguments of the addressable creator screen and converts them to and
 * from a Bundle. toBundle writes each value under its own property name. It picks putParcelable or
 * putSerializable by checking, at runtime, which interface the declared class implements.
 * fromBundle reads the same three keys back and rejects any that is missing or null. The two
 * methods must use the same key strings, so that a bundle built by toBundle can be rebuilt by
 * fromBundle.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.model.Addressable
import java.io.Serializable

data class NewAddressableCreatorFragmentArgs(
    val commonName: String,
    val addressableType: AddressableType,
    val unknownAddressable: Addressable
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("commonName", this.commonName)
        // The check is made on the declared class, not on the value, so every call takes the same
        // branch. Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. A Kotlin enum is always Serializable, so it lands in the second branch
        // unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddressableType::class.java)) {
            result.putParcelable("addressableType", this.addressableType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressableType::class.java)) {
            result.putSerializable("addressableType", this.addressableType as Serializable)
        } else {
            // Reached only when the class implements neither interface; the exception leaves no
            // half-filled bundle to the caller.
            throw UnsupportedOperationException(AddressableType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same class-based choice as for addressableType, applied to the Addressable model type.
        if (Parcelable::class.java.isAssignableFrom(Addressable::class.java)) {
            result.putParcelable("unknownAddressable", this.unknownAddressable as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Addressable::class.java)) {
            result.putSerializable("unknownAddressable", this.unknownAddressable as Serializable)
        } else {
            throw UnsupportedOperationException(Addressable::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewAddressableCreatorFragmentArgs {
            // Sets the loader before any read, so that values stored as the app's own Parcelable
            // or Serializable classes can be unmarshalled by a loader that can see those classes.
            bundle.classLoader = NewAddressableCreatorFragmentArgs::class.java.classLoader
            val __commonName : String
            if (bundle.containsKey("commonName")) {
                // A key that is present but holds null is rejected like a missing key, only with a
                // different message.
                __commonName = bundle.getString("commonName") ?: throw IllegalArgumentException("Argument \"commonName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"commonName\" is missing and does not have an android:defaultValue")
            }
            val __addressableType : AddressableType?
            if (bundle.containsKey("addressableType")) {
                if (Parcelable::class.java.isAssignableFrom(AddressableType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddressableType::class.java)) {
                    // bundle.get returns whatever object sits under the key; if it is not an
                    // AddressableType the cast throws ClassCastException instead of producing
                    // null.
                    __addressableType = bundle.get("addressableType") as AddressableType?
                } else {
                    throw UnsupportedOperationException(AddressableType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The declared type allows null only so the cast can succeed; a null here means
                // the key was explicitly set to null.
                if (__addressableType == null) {
                    throw IllegalArgumentException("Argument \"addressableType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addressableType\" is missing and does not have an android:defaultValue")
            }
            val __unknownAddressable : Addressable?
            if (bundle.containsKey("unknownAddressable")) {
                if (Parcelable::class.java.isAssignableFrom(Addressable::class.java) ||
                        Serializable::class.java.isAssignableFrom(Addressable::class.java)) {
                    __unknownAddressable = bundle.get("unknownAddressable") as Addressable?
                } else {
                    throw UnsupportedOperationException(Addressable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__unknownAddressable == null) {
                    throw IllegalArgumentException("Argument \"unknownAddressable\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"unknownAddressable\" is missing and does not have an android:defaultValue")
            }
            // All three locals are proven non-null by the checks above, so the smart cast lets
            // them be passed to the non-null constructor.
            return NewAddressableCreatorFragmentArgs(__commonName, __addressableType, __unknownAddressable)
        }
    }
}
