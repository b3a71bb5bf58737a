// Stand-in for Play services Credentials API (com.google.android.gms.auth.api.credentials.Credential):
// the picked identifier (e.g. a phone number), Parcelable so it can come back in an Intent.
package com.google.android.gms.auth.api.credentials

import android.os.Parcel
import android.os.Parcelable

class Credential(val id: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        const val EXTRA_KEY = "com.google.android.gms.credentials.Credential"

        @JvmField
        val CREATOR: Parcelable.Creator<Credential> = object : Parcelable.Creator<Credential> {
            override fun createFromParcel(source: Parcel): Credential = Credential(source.readString().orEmpty())
            override fun newArray(size: Int): Array<Credential?> = arrayOfNulls(size)
        }
    }
}
