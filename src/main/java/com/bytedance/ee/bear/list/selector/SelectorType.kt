package com.bytedance.ee.bear.list.selector

import android.os.Parcel
import android.os.Parcelable

/**
 * What a space selector is opened for (moving a document to a folder).
 */
enum class SelectorType : Parcelable {
    SPACE_MOVE_TO;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectorType> {
            override fun createFromParcel(source: Parcel): SelectorType = values()[source.readInt()]

            override fun newArray(size: Int): Array<SelectorType?> = arrayOfNulls(size)
        }
    }
}
