/*
 * Converts the arguments of the communication screen to and from an Android Bundle: a required
 * addressable reference, an input type that defaults to NONE and an unread count that defaults to
 * 0. toBundle stores each value under a fixed string key, and fromBundle reads the same keys back,
 * so the key strings in the two methods must stay identical. Storage is chosen at runtime by
 * checking whether the declared type is Parcelable or Serializable. A missing or null reference
 * makes fromBundle throw IllegalArgumentException, while a missing optional key falls back to its
 * default.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.restclient.model.AddressableReference
import java.io.Serializable

data class AddressableCommunicationFragmentArgs(
  val addressableReference: AddressableReference,
  val communicationInputType: CommunicationInputType = CommunicationInputType.NONE,
  val unreadMessagesCount: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the instance. Parcelable is tried first, so
    // a type that implements both interfaces is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java)) {
      result.putParcelable("addressableReference", this.addressableReference as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
      result.putSerializable("addressableReference", this.addressableReference as
          Serializable)
    } else {
      throw UnsupportedOperationException(AddressableReference::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike the reference, a type that is neither Parcelable nor Serializable is skipped here
    // without an exception. No key is written, so fromBundle would then return NONE.
    if (Parcelable::class.java.isAssignableFrom(CommunicationInputType::class.java)) {
      result.putParcelable("communicationInputType", this.communicationInputType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CommunicationInputType::class.java)) {
      result.putSerializable("communicationInputType", this.communicationInputType as
          Serializable)
    }
    result.putInt("unreadMessagesCount", this.unreadMessagesCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressableCommunicationFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel app classes such as
      // AddressableReference.
      bundle.classLoader = AddressableCommunicationFragmentArgs::class.java.classLoader
      val __addressableReference : AddressableReference?
      if (bundle.containsKey("addressableReference")) {
        if (Parcelable::class.java.isAssignableFrom(AddressableReference::class.java) ||
            Serializable::class.java.isAssignableFrom(AddressableReference::class.java)) {
          // Bundle.get returns whichever form toBundle stored, so one read covers both the
          // Parcelable and the Serializable branch.
          __addressableReference = bundle.get("addressableReference") as AddressableReference?
        } else {
          throw UnsupportedOperationException(AddressableReference::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addressableReference == null) {
          throw IllegalArgumentException("Argument \"addressableReference\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addressableReference\" is missing and does not have an android:defaultValue")
      }
      val __communicationInputType : CommunicationInputType?
      if (bundle.containsKey("communicationInputType")) {
        if (Parcelable::class.java.isAssignableFrom(CommunicationInputType::class.java) ||
            Serializable::class.java.isAssignableFrom(CommunicationInputType::class.java)) {
          __communicationInputType = bundle.get("communicationInputType") as CommunicationInputType?
        } else {
          throw UnsupportedOperationException(CommunicationInputType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__communicationInputType == null) {
          throw IllegalArgumentException("Argument \"communicationInputType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only an absent key gives the default. A key that is present but holds null is rejected
        // above.
        __communicationInputType = CommunicationInputType.NONE
      }
      val __unreadMessagesCount : Int
      // For example, a bundle without this key yields 0, and one holding 5 yields 5.
      if (bundle.containsKey("unreadMessagesCount")) {
        __unreadMessagesCount = bundle.getInt("unreadMessagesCount")
      } else {
        __unreadMessagesCount = 0
      }
      return AddressableCommunicationFragmentArgs(__addressableReference, __communicationInputType, __unreadMessagesCount)
    }
  }
}
