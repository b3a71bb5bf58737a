/*
 * Carries the single required Person navigation argument and moves it in and out of a Bundle under
 * the key "person". The storage form depends on the Person type: Parcelable is tried first, then
 * Serializable. Any other type throws UnsupportedOperationException in both directions.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.ixrivik.restclient.model.Person

import java.io.Serializable

data class PersonEditorFragmentArgs(
    val person: Person,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when Person implements both interfaces, so the value is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Person::class.java)) {
            result.putParcelable("person", this.person as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Person::class.java)) {
            result.putSerializable("person", this.person as Serializable)
        } else {
            throw UnsupportedOperationException(Person::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonEditorFragmentArgs {
            // The bundle gets this class's loader so the stored Person class can be resolved when
            // its contents are read back.
            bundle.classLoader = PersonEditorFragmentArgs::class.java.classLoader
            val __person : Person?
            if (bundle.containsKey("person")) {
                if (Parcelable::class.java.isAssignableFrom(Person::class.java) ||
                		Serializable::class.java.isAssignableFrom(Person::class.java)) {
                    __person = bundle.get("person") as Person?
                } else {
                    throw UnsupportedOperationException(Person::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key, so
                // the returned args always hold a non-null Person.
                if (__person == null) {
                    throw IllegalArgumentException("Argument \"person\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists for "person", so a bundle without that key cannot produce
                // args.
                throw IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue")
            }
            return PersonEditorFragmentArgs(__person)
        }
    }
}
