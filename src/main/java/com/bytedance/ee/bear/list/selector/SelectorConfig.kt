/*
 * Holds the selector's settings and moves them between components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order, storing booleans as single bytes
 * and replacing nulls with defaults when reading. A selection callback can be kept in the
 * companion, held only through a WeakReference.
 */
package com.bytedance.ee.bear.list.selector

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import java.lang.ref.WeakReference

/**
 *
 * 文件选择器的配置
 */
class SelectorConfig() : Parcelable {

    /**
     * Every setter with a PatchProxy check leaves its field unchanged when the proxy reports the
     * call as supported; this also applies to assignments made by the Parcel constructor.
     */
    var selectorType: SelectorType = SelectorType.SPACE_MOVE_TO
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45517).isSupported) {
                return
            }
            field = value
        }
    var selectorTitle: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45521).isSupported) {
                return
            }
            field = value
        }

    /**
     * 是否可以选择当前文件夹
     */
    var enableSelectCurrent: Boolean = false
    var enableShowRecent: Boolean = false
    var enableShowRecentV1: Boolean = false

    var selectorScope: SelectorScope =
        SelectorScope.ALL
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45519).isSupported) {
                return
            }
            field = value
        }

    /**
     * Stays -1 unless a caller sets it, and is written and read as a plain int.
     */
    var requestCode: Int = -1

    var enableCreateFolder: Boolean = true

    var enableSelectMySpace: Boolean = true

    var enableSelectAll: Boolean = true

    companion object {

        @JvmField
        val CREATOR: SelectorConfigCreator =
            SelectorConfigCreator()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The callback is referenced weakly, so it can be collected once nothing else holds it,
         * and get() then returns null.
         */
        var listenerRef: WeakReference<SelectorCallback>? = null

        init {
            Covode.recordClassIndex(22123)
        }
    }

    /**
     * createFromParcel and newArray only delegate to parseFromParcel and newConfigArray.
     */
    class SelectorConfigCreator : Parcelable.Creator<SelectorConfig> {

        fun parseFromParcel(parcel: Parcel): SelectorConfig {

            val proxy = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 45516)
            if (proxy.isSupported) {
                return proxy.result as SelectorConfig
            }
            return SelectorConfig(parcel)
        }

        fun newConfigArray(size: Int): Array<SelectorConfig?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SelectorConfig {
            return parseFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SelectorConfig?> {
            return newConfigArray(size)
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(22124)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method but not the other shifts every later read. The primary-constructor defaults are
     * set first and then overwritten here.
     */
    constructor(parcel: Parcel) : this() {
        // A null Parcelable falls back to SPACE_MOVE_TO, and likewise to ALL for the scope; a null
        // title becomes an empty string.
        selectorType = parcel.readParcelable<SelectorType>(SelectorType::class.java.classLoader) ?: SelectorType.SPACE_MOVE_TO
        selectorTitle = parcel.readString() ?: ""
        // Any nonzero byte reads as true, so a byte written as 1 gives true and 0 gives false.
        enableSelectCurrent = parcel.readByte().toInt() != 0
        enableShowRecent = parcel.readByte().toInt() != 0
        enableShowRecentV1 = parcel.readByte().toInt() != 0
        selectorScope = parcel.readParcelable<SelectorScope>(SelectorScope::class.java.classLoader) ?: SelectorScope.ALL
        requestCode = parcel.readInt()
        enableCreateFolder = parcel.readByte().toInt() != 0
        enableSelectMySpace = parcel.readByte().toInt() != 0
        enableSelectAll = parcel.readByte().toInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 45520).isSupported) {
            return
        }
        // The Parcelable fields are written with the caller's flags; the order here is the
        // contract that the Parcel constructor reads by.
        parcel.writeParcelable(selectorType, flags)
        parcel.writeString(selectorTitle)
        parcel.writeByte((if (enableSelectCurrent) 1 else 0).toByte())
        parcel.writeByte((if (enableShowRecent) 1 else 0).toByte())
        parcel.writeByte((if (enableShowRecentV1) 1 else 0).toByte())
        parcel.writeParcelable(selectorScope, flags)
        parcel.writeInt(requestCode)
        parcel.writeByte((if (enableCreateFolder) 1 else 0).toByte())
        parcel.writeByte((if (enableSelectMySpace) 1 else 0).toByte())
        parcel.writeByte((if (enableSelectAll) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        var proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45518)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "SelectorConfig(selectorType='" +
                "$selectorType"+"', selectorTitle='"+selectorTitle+"', enableSelectCurrent="+enableSelectCurrent+", enableShowRecent=" +
                "$enableShowRecent"+", enableShowRecentV1="+enableShowRecentV1+", selectorScope=" + selectorScope.toString() +
                "), requestCode=" + requestCode +
                "), enableCreateFolder="+enableCreateFolder+"), enableSelectMySpace="+enableSelectMySpace+"), "
    }
}
