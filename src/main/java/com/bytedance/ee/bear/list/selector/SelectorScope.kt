package com.bytedance.ee.bear.list.selector

import android.os.Parcel
import android.os.Parcelable

/**
 * Which spaces a space selector offers.
 */
enum class SelectorScope : Parcelable {
    ALL;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectorScope> {
            override fun createFromParcel(source: Parcel): SelectorScope = values()[source.readInt()]

            override fun newArray(size: Int): Array<SelectorScope?> = arrayOfNulls(size)
        }
    }
}
