/*
 * Identifies a Flutter business by bizKey and bizId, with equality on both, and is Parcelable so
 * it can travel in an intent.
 */
package com.ss.android.lark.flutter.container.api

import android.os.Parcel
import android.os.Parcelable

/** A business that runs Flutter pages: its entry (bizKey) and its id (version or entry point). */
class FlutterBiz(val bizKey: String, val bizId: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: bizKey first, then bizId.
        dest.writeString(bizKey)
        dest.writeString(bizId)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is FlutterBiz && other.bizKey == bizKey && other.bizId == bizId

    /**
     * Consistent with equals: equal pairs give equal hashes, as HashMap keys need.
     */
    override fun hashCode(): Int = bizKey.hashCode() * 31 + bizId.hashCode()

    override fun toString(): String = "FlutterBiz($bizKey, $bizId)"

    companion object {
        @JvmField
        val meego = FlutterBiz("package:meego_app/main.dart", "main")

        /** The businesses whose engines are preloaded. */
        @JvmField
        val bizList = listOf(meego)

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlutterBiz> {
            // A null string read back becomes an empty one, so the constructor's non-null
            // parameters never receive null.
            override fun createFromParcel(source: Parcel): FlutterBiz = FlutterBiz(source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int): Array<FlutterBiz?> = arrayOfNulls(size)
        }
    }
}
