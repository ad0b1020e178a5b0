/*
 * Wraps a nullable path so it can be carried in an Android Parcel, where it is written and read
 * back as a single string.
 */
package it.lornero.prontoeasy.data.model.activities_index

import android.os.Parcel
import android.os.Parcelable

data class File(val path: String?) : Parcelable {
    /**
     * Reading accepts null, matching a null path written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    /**
     * Writes only the path, so the Parcel constructor must read exactly one string in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<File> {
        override fun createFromParcel(source: Parcel): File {
            return File(source)
        }

        override fun newArray(size: Int): Array<File?> {
            return arrayOfNulls(size)
        }
    }
}
