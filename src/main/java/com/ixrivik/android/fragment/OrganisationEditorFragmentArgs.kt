/*
 * Carries the organisation to edit in a Bundle under the key "organisation". toBundle stores it as
 * Parcelable or Serializable, depending on which interface the class implements. fromBundle reads
 * it back and throws IllegalArgumentException when the key is missing or its value is null.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.ixrivik.restclient.model.Organisation

import java.io.Serializable

data class OrganisationEditorFragmentArgs(
  val organisation: Organisation
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable. A class implementing neither makes this throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(Organisation::class.java)) {
      result.putParcelable("organisation", this.organisation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Organisation::class.java)) {
      result.putSerializable("organisation", this.organisation as Serializable)
    } else {
      throw UnsupportedOperationException(Organisation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrganisationEditorFragmentArgs {
      // Sets this class's loader on the bundle so the Organisation class can be resolved when its
      // contents are read.
      bundle.setClassLoader(OrganisationEditorFragmentArgs::class.java.getClassLoader())
      val __organisation : Organisation?
      if (bundle.containsKey("organisation")) {
        if (Parcelable::class.java.isAssignableFrom(Organisation::class.java) ||
            Serializable::class.java.isAssignableFrom(Organisation::class.java)) {
          __organisation = bundle.get("organisation") as Organisation?
        } else {
          throw UnsupportedOperationException(Organisation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__organisation == null) {
          throw IllegalArgumentException("Argument \"organisation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"organisation\" is missing and does not have an android:defaultValue")
      }
      return OrganisationEditorFragmentArgs(__organisation)
    }
  }
}
