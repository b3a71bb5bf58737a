/*
 * Carries the search type argument for the search fragment through a Bundle. If it is not given,
 * it is PHONE. toBundle and fromBundle use the same key, so a round trip gives back an equal
 * instance. A bundle without that key is read as the PHONE default.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixrivik.android.enums.IxrivikSearchType
import java.io.Serializable

data class SearchFragmentArgs(
  val ixrivikSearchType: IxrivikSearchType = IxrivikSearchType.PHONE
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Enum classes are Serializable on the JVM, so the second branch is taken unless the type is
    // also Parcelable.
    if (Parcelable::class.java.isAssignableFrom(IxrivikSearchType::class.java)) {
      result.putParcelable("ixrivikSearchType", this.ixrivikSearchType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IxrivikSearchType::class.java)) {
      result.putSerializable("ixrivikSearchType", this.ixrivikSearchType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // The class loader must be set before the read so the bundle can unmarshal the stored value
      // using this app's classes.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __ixrivikSearchType : IxrivikSearchType?
      if (bundle.containsKey("ixrivikSearchType")) {
        if (Parcelable::class.java.isAssignableFrom(IxrivikSearchType::class.java) ||
            Serializable::class.java.isAssignableFrom(IxrivikSearchType::class.java)) {
          __ixrivikSearchType = bundle.get("ixrivikSearchType") as IxrivikSearchType?
          if (__ixrivikSearchType == null) {
            throw IllegalArgumentException("Argument \"ixrivikSearchType\" is marked as non-null but was passed a null value.")
          }
        } else
          throw UnsupportedOperationException(IxrivikSearchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      } else {
        __ixrivikSearchType = IxrivikSearchType.PHONE
      }
      return SearchFragmentArgs(__ixrivikSearchType)
    }
  }
}
