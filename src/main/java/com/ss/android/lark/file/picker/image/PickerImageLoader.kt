/*
 * Makes an IPickerImageLoader that can be passed through a Parcel but carries no state:
 * writeToParcel writes nothing and the Parcel constructor reads nothing, so CREATOR always
 * rebuilds an empty instance. Before doing their own work, writeToParcel and createFromParcel each
 * hand their arguments to PatchProxy with their own redirect field, and return early when it
 * reports the call supported.
 */
package com.ss.android.lark.file.picker.image

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.covode.number.Covode
import com.bytedance.ee.android.file.picker.lib.dependency.IPickerImageLoader
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class PickerImageLoader : IPickerImageLoader {
    constructor()

    /**
     * Reads nothing from inParcel, matching writeToParcel, which writes nothing.
     */
    constructor(inParcel: Parcel) {
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Lets an installed hotfix patch take over this method.
        if (PatchProxy.proxy(arrayOf<Any>(dest, flags), this, hotfixRedirect, false, 190074).isSupported) {
            return
        }
    }

    companion object {
        init {
            Covode.recordClassIndex(90815)
            Covode.recordClassIndex(90816)
        }

        @JvmField
        var hotfixRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickerImageLoader> {
            // This is separate from the outer hotfixRedirect, and only createFromParcel reads it.
            var hotfixRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(90817)
            }

            override fun createFromParcel(parcel: Parcel): PickerImageLoader {
                // Lets an installed hotfix patch take over this method.
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, hotfixRedirect, false, 190066)
                if (proxy.isSupported) {
                    // A patch result of another type throws ClassCastException here.
                    return proxy.result as PickerImageLoader
                }
                return PickerImageLoader(parcel)
            }

            override fun newArray(size: Int): Array<PickerImageLoader?> {
                // Every slot starts null for the caller to fill.
                return arrayOfNulls<PickerImageLoader>(size)
            }
        }
    }
}
