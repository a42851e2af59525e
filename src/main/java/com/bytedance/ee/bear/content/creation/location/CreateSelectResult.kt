/*
 * Holds the chosen place for creating a new document: a location string, a selected flag and
 * whether offline creation is allowed. It carries that choice through Parcel and through JSON.
 * writeToParcel and readFromParcel must use the same field order: the selected byte, then the
 * location string, then the offline byte. The nested creator builds instances from parcels or from
 * JSON. When the JSON is missing or cannot be parsed, it falls back to CreateLocationSelector's
 * default result. The companion's static toJson and createDefault only pass the call on to the
 * shared CREATOR.
 */
package com.bytedance.ee.bear.content.creation.location

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.bytedance.covode.number.Covode
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.Gson

/**
 * 新建位置的选择结果
 */
open class CreateSelectResult(createLocation: String?, enableOfflineCreate: Boolean = true) : Parcelable {
    /**
     * A new instance starts unselected; only setSelected or readFromParcel changes this flag.
     */
    private var selected = false
    /**
     * Offline creation defaults to true when the constructor argument is left out.
     */
    private var offlineCreateEnabled = enableOfflineCreate
    private var createLocation: String? = createLocation

    /**
     * Gives a null location with offline creation enabled; createFromParcel starts from this and
     * then overwrites all three fields.
     */
    constructor() : this(null)

    fun isSelected(): Boolean {
        return selected
    }

    fun getCreateLocation(): String? {
        return createLocation
    }

    fun isOfflineCreateEnabled(): Boolean {
        return offlineCreateEnabled
    }

    fun isMyDocumentLibrary(): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22541)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // Plain string equality, so a null location or any other value gives false.
        return createLocation == "my_document_library"
    }

    fun isDocumentLibraryOrCustomDir(): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22547)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // For example, "custom_dir" gives true, while a null location or an empty location gives
        // false.
        return createLocation == "my_document_library" || createLocation == "custom_dir"
    }

    fun isCreateLocationEmpty(): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22542)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // True for both a null location and an empty string.
        return TextUtils.isEmpty(createLocation)
    }

    fun readFromParcel(parcel: Parcel) {
        val patchProxy = PatchProxy.proxy(arrayOf(parcel), this, patchRedirect, false, 22543)
        if (patchProxy.isSupported) {
            return Unit
        }
        // Any nonzero byte reads as true; the order of the reads must mirror writeToParcel, or the
        // fields are swapped or misread.
        selected = parcel.readByte().toInt() != 0
        createLocation = parcel.readString()
        offlineCreateEnabled = parcel.readByte().toInt() != 0
    }

    fun setOfflineCreateEnabled(d: Boolean) {
        offlineCreateEnabled = d
    }

    fun setCreateLocation(c: String?) {
        createLocation = c
    }

    fun setSelected(b: Boolean) {
        selected = b
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val patchProxy = PatchProxy.proxy(arrayOf(dest, flags), this, patchRedirect, false, 22545)
        if (patchProxy.isSupported) {
            return Unit
        }
        // The booleans are written as single bytes, 1 or 0, which readFromParcel turns back into
        // booleans.
        dest.writeByte((if (selected) 1 else 0).toByte())
        dest.writeString(createLocation)
        dest.writeByte((if (offlineCreateEnabled) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(14363)
        }

        /**
         * Android finds this static CREATOR field by name when it rebuilds the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR = CreateSelectResultCreator()

        @JvmStatic
        fun toJson(result: CreateSelectResult): String {
            val patchProxy = PatchProxy.proxy(arrayOf(result), null, patchRedirect, true, 22548)
            if (patchProxy.isSupported) {
                return patchProxy.result as String
            }
            return CREATOR.toJson(result)
        }

        /**
         * 文件来源的默认值
         */
        @JvmStatic
        fun createDefault(): CreateSelectResult {
            val patchProxy = PatchProxy.proxy(arrayOf(), null, patchRedirect, true, 22546)
            if (patchProxy.isSupported) {
                return patchProxy.result as CreateSelectResult
            }
            return CREATOR.createDefault()
        }
    }

    class CreateSelectResultCreator : Parcelable.Creator<CreateSelectResult> {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(14364)
            }
        }

        override fun createFromParcel(parcel: Parcel): CreateSelectResult {
            val patchProxy = PatchProxy.proxy(arrayOf(parcel), this, patchRedirect, false, 22537)
            if (patchProxy.isSupported) {
                return patchProxy.result as CreateSelectResult
            }
            // Starts from the no-argument instance, whose three fields readFromParcel then
            // replaces.
            val result = CreateSelectResult()
            result.readFromParcel(parcel)
            return result
        }

        override fun newArray(size: Int): Array<CreateSelectResult?> {
            return arrayOfNulls(size)
        }

        /**
         * 文件来源的默认值
         */
        fun createDefault(): CreateSelectResult {
            val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22539)
            if (patchProxy.isSupported) {
                return patchProxy.result as CreateSelectResult
            }
            return CreateLocationSelector.getDefaultCreateResult()
        }

        fun fromJson(s: String?): CreateSelectResult {
            val patchProxy = PatchProxy.proxy(arrayOf(s), this, patchRedirect, false, 22538)
            if (patchProxy.isSupported) {
                return patchProxy.result as CreateSelectResult
            }
            // Null or empty input returns the default without calling Gson.
            if (s.isNullOrEmpty()) {
                return createDefault()
            }
            try {
                // Gson fills the private fields by reflection, using the field names as JSON keys.
                return Gson().fromJson(s, CreateSelectResult::class.java)
            } catch (e: Exception) {
                // A parse failure is logged and turned into the default result rather than thrown.
                Logger.e("CreateSelectResult", "fromJson fail: $e")
                return createDefault()
            }

        }

        fun toJson(result: CreateSelectResult): String {
            val patchProxy = PatchProxy.proxy(arrayOf(result), this, patchRedirect, false, 22540)
            if (patchProxy.isSupported) {
                return patchProxy.result as String
            }
            try {
                // For example, selected=false, offline=true and location "custom_dir" serialize to
                // {"selected":false,"offlineCreateEnabled":true,"createLocation":"custom_dir"}.
                return Gson().toJson(result)
            } catch (e: Exception) {
                Logger.e("CreateSelectResult", "toJson fail: $e")
                // An empty string on failure; if it is passed back into fromJson, it returns the
                // default result.
                return ""
            }
        }
    }
}
