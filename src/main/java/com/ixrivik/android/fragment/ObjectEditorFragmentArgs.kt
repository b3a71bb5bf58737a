/*
 * Converts between a Bundle and the single required X1Object argument stored under the "x1object"
 * key. toBundle picks putParcelable or putSerializable after checking at runtime which interface
 * X1Object implements. fromBundle reads the value back and throws if it is missing, null or of an
 * unsupported kind.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.ixrivik.restclient.model.X1Object

import java.io.Serializable

data class ObjectEditorFragmentArgs(
  val x1object: X1Object
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(X1Object::class.java)) {
            result.putParcelable("x1object", this.x1object as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(X1Object::class.java)) {
            result.putSerializable("x1object", this.x1object as Serializable)
        } else {
            throw UnsupportedOperationException(X1Object::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObjectEditorFragmentArgs {
            // Sets the class loader so the bundle can rebuild an X1Object when it unparcels its
            // contents.
            bundle.classLoader = ObjectEditorFragmentArgs::class.java.classLoader
            val __x1object : X1Object?
            if (bundle.containsKey("x1object")) {
                if (Parcelable::class.java.isAssignableFrom(X1Object::class.java) ||
                    Serializable::class.java.isAssignableFrom(X1Object::class.java)) {
                    __x1object = bundle.get("x1object") as X1Object?
                } else {
                    throw UnsupportedOperationException(X1Object::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected as well, so the constructed
                // args never hold a null x1object.
                if (__x1object == null) {
                    throw IllegalArgumentException("Argument \"x1object\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"x1object\" is missing and does not have an android:defaultValue")
            }
            return ObjectEditorFragmentArgs(__x1object)
        }
    }
}
