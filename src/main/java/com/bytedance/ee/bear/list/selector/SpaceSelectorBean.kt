/*
 * Carries one space entry for the selector and moves it through a Parcel: its type, title, token,
 * owner, avatar and subtitle texts, five enable flags and two extra strings. writeToParcel and the
 * Parcel constructor use the same fixed order: type, five strings, five flag bytes, then the two
 * extras. The nested creator lets Android rebuild instances from that stream.
 */
package com.bytedance.ee.bear.list.selector

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SpaceSelectorBean() : Parcelable {
    /**
     * Selection is enabled by default; the other four flags start false.
     */
    var enableSelect: Boolean = true

    var enableShowRecent: Boolean = false
    var enableCreate: Boolean = false
    var enableMySpace: Boolean = false
    var enableCurrent: Boolean = false

    /**
     * The guarded setters leave the value unchanged when PatchProxy reports the call as supported,
     * including during Parcel reads.
     */
    var extraA: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45536).isSupported) {
                return
            }
            field = value
        }
    var extraB: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45534).isSupported) {
                return
            }
            field = value
        }

    /**
     * This body runs only after the primary constructor has initialized every property, including
     * those declared further down, so the values read here are not reset by their defaults.
     */
    constructor(parcel: Parcel) : this() {
        spaceType = parcel.readInt()
        title = parcel.readString() ?: ""
        // objToken is nullable, but a null written by writeToParcel comes back as an empty string.
        objToken = parcel.readString() ?: ""
        ownerName = parcel.readString() ?: ""
        avatarUrl = parcel.readString() ?: ""
        subtitle = parcel.readString() ?: ""
        // A flag is true for any nonzero byte; writeToParcel stores 1 for true and 0 for false.
        enableSelect = parcel.readByte() != 0.toByte()
        enableShowRecent = parcel.readByte() != 0.toByte()
        enableCreate = parcel.readByte() != 0.toByte()
        enableMySpace = parcel.readByte() != 0.toByte()
        enableCurrent = parcel.readByte() != 0.toByte()
        extraA = parcel.readString() ?: ""
        extraB = parcel.readString() ?: ""
    }

    var subtitle: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45535).isSupported) {
                return
            }
            field = value
        }
    var avatarUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45539).isSupported) {
                return
            }
            field = value
        }
    var ownerName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45533).isSupported) {
                return
            }
            field = value
        }
    var spaceType: Int = 0
    var objToken: String? = null
    var title:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 45537).isSupported) {
                return
            }
            field = value
        }

    companion object {

        @JvmField
        val CREATOR: SpaceSelectorBeanCreator =
            SpaceSelectorBeanCreator()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(22131)
        }
    }

    class SpaceSelectorBeanCreator : Parcelable.Creator<SpaceSelectorBean> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(22132)
            }
        }

        fun parseFromParcel(parcel: Parcel): SpaceSelectorBean {
            val proxy = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 45532)
            // A supported proxy result replaces parsing; otherwise the Parcel constructor reads
            // the stream.
            return if (proxy.isSupported) {
                proxy.result as SpaceSelectorBean
            } else SpaceSelectorBean(parcel)
        }

        /**
         * newArray delegates here, and the returned array holds only nulls.
         */
        fun newBeanArray(size: Int): Array<SpaceSelectorBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SpaceSelectorBean {
            return parseFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SpaceSelectorBean?> {
            return newBeanArray(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 45538).isSupported) {
            return
        }
        // Each write must stay in the same position as the matching read in the Parcel
        // constructor; for example, swapping title and objToken here would load each into the
        // other's field.
        parcel.writeInt(spaceType)
        parcel.writeString(title)
        parcel.writeString(objToken)
        parcel.writeString(ownerName)
        parcel.writeString(avatarUrl)
        parcel.writeString(subtitle)
        parcel.writeByte(if (enableSelect) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enableShowRecent) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enableCreate) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enableMySpace) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enableCurrent) 1.toByte() else 0.toByte())
        parcel.writeString(extraA)
        parcel.writeString(extraB)
    }

    override fun describeContents(): Int {
        return 0
    }
}
