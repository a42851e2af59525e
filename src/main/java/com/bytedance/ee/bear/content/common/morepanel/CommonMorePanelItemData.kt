/*
 * Describes one entry of the more panel and writes itself to a Parcel field by field: title, id,
 * detail, order, key, then enabled as 1 or 0.
 */
package com.bytedance.ee.bear.content.common.morepanel

import android.os.Parcel
import android.os.Parcelable

class CommonMorePanelItemData() : Parcelable {
    var title: String = ""

    /**
     * id and order default to -1 until a caller sets them.
     */
    var id: Int = -1

    var detail: String = ""

    var order: Int = -1

    var key: String = ""

    var enabled: Boolean = true

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value. Null strings come back as empty strings.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        id = parcel.readInt()
        detail = parcel.readString() ?: ""
        order = parcel.readInt()
        key = parcel.readString() ?: ""
        enabled = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(id)
        parcel.writeString(detail)
        parcel.writeInt(order)
        parcel.writeString(key)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CommonMorePanelItemDataCreator()
    }

    class CommonMorePanelItemDataCreator : Parcelable.Creator<CommonMorePanelItemData> {
        override fun createFromParcel(parcel: Parcel): CommonMorePanelItemData {
            return CommonMorePanelItemData(parcel)
        }

        override fun newArray(size: Int): Array<CommonMorePanelItemData?> {
            return arrayOfNulls(size)
        }
    }
}
