/*
 * Holds a day's instances with their layouts behind a private list and can be written to a Parcel
 * and read back. The parcel layout is an int flag, three strings only when the flag is 1, the item
 * count, and then two encoded byte arrays per item: the instance, then the layout.
 * createFromParcel reads the fields in exactly that order, so any change to writeToParcel must be
 * mirrored there.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.repository

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.InstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.diskcache.DiskDataInfo

/**
 * A day's instances with their layouts, kept on disk as a parcel with whose data they are.
 */
class InstanceWithLayoutList(initialCapacity: Int) : Iterable<InstanceWithLayout>, Parcelable {
    private val items = ArrayList<InstanceWithLayout>(initialCapacity)

    var diskDataInfo: DiskDataInfo? = null

    fun add(item: InstanceWithLayout): Boolean = items.add(item)

    fun size(): Int = items.size

    /**
     * Gives the same value as size(); both read the backing list.
     */
    val size: Int get() = items.size

    override fun iterator(): Iterator<InstanceWithLayout> = items.iterator()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val info = diskDataInfo
        // 1 means the three disk-data strings follow; 0 means none do.
        parcel.writeInt(if (info == null) 0 else 1)
        if (info != null) {
            parcel.writeString(info.tenantId)
            parcel.writeString(info.userId)
            parcel.writeString(info.timeZoneId)
        }
        parcel.writeInt(items.size)
        items.forEach {
            parcel.writeByteArray(it.instance.encode())
            parcel.writeByteArray(it.layout.encode())
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstanceWithLayoutList> {
        override fun createFromParcel(parcel: Parcel): InstanceWithLayoutList {
            val info = if (parcel.readInt() == 1) {
                // A null string read back becomes "".
                DiskDataInfo(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
            } else {
                null
            }
            val count = parcel.readInt()
            // The list is made with room for exactly the stored count of items.
            val list = InstanceWithLayoutList(count)
            repeat(count) {
                val instance = CalendarEventInstance.ADAPTER.decode(parcel.createByteArray())
                val layout = InstanceLayout.ADAPTER.decode(parcel.createByteArray())
                list.add(InstanceWithLayout(instance, layout))
            }
            list.diskDataInfo = info
            return list
        }

        override fun newArray(size: Int): Array<InstanceWithLayoutList?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): InstanceWithLayoutList = createFromParcel(parcel)
    }
}
