/*
 * Carries a panel title, a reset-button flag and a list of item entries across a Parcel, for
 * example in fragment arguments. writeToParcel and the Parcel constructor must handle the fields
 * in the same order: title, then the reset flag as 1 or 0, then the typed item list.
 */
package com.bytedance.ee.bear.content.common.morepanel

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.lark.monitor.collection.ListMonitor

class CommonMorePanelData() : Parcelable {
    var title: String = ""

    var items = ArrayList<CommonMorePanelItemData>()

    var showReset: Boolean = false


    constructor(parcel: Parcel) : this() {
        // A null title is read back as an empty string.
        title = parcel.readString() ?: ""
        showReset = parcel.readInt() == 1
        val array = parcel.createTypedArrayList(CommonMorePanelItemData.CREATOR)
        // A null array leaves items empty; each entry goes through addItem, which calls
        // ListMonitor.record on the list before adding.
        array?.forEach { item ->
            addItem(items, item)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (showReset) 1 else 0)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CommonMorePanelDataCreator()

        @JvmStatic
        fun <T> addItem(list: ArrayList<T>, item: T): Boolean {
            ListMonitor.record(list, null)
            return list.add(item)
        }
    }

    class CommonMorePanelDataCreator : Parcelable.Creator<CommonMorePanelData> {
        override fun createFromParcel(parcel: Parcel): CommonMorePanelData {
            return CommonMorePanelData(parcel)
        }

        override fun newArray(size: Int): Array<CommonMorePanelData?> {
            return arrayOfNulls(size)
        }
    }
}
