package com.ss.android.lark.meego.export.push

import android.os.Parcel
import android.os.Parcelable

/** A Meego push topic: its key and the version of it that the subscriber has. */
class Topic(val key: String, val version: Long = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeLong(version)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is Topic && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "Topic($key, $version)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(source: Parcel): Topic = Topic(source.readString() ?: "", source.readLong())

            override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
        }
    }
}
