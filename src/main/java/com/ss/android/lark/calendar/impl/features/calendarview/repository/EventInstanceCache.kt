/*
 * Keeps one on-disk file per calendar day holding that day's event instance list, under a
 * calendar_view/day_instances directory, with each file named by the day number. putDayInstances
 * stamps the list with the current tenant, user and time zone, flattens it through an Android
 * Parcel and writes the bytes. getDayInstances reads those bytes back and rebuilds the list,
 * returning it only if the stamped user and tenant match the current ones from the service.
 * getDayInstancesDir makes sure the directory exists, and clearDayInstancesBefore deletes files
 * whose names fall below a cutoff day. Every method first lets PatchProxy supply its result and
 * skip the body.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.repository

import android.content.Context
import android.os.Parcel
import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.features.calendarview.diskcache.DiskDataInfo
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.calendar.impl.framework.CalendarFramework
import com.ss.android.lark.calendar.impl.framework.storage.CalendarPathProvider
import com.ss.android.lark.calendar.impl.framework.storage.CalendarStorage
import com.ss.android.lark.log.Log
import com.ss.android.lark.vfs.VFSPath
import com.obralix.lark.component.logger.location.LogLocation
import com.obralix.lark.component.storage.ext.createNewFile
import com.obralix.lark.component.storage.ext.delete
import com.obralix.lark.component.storage.ext.exists
import com.obralix.lark.component.storage.ext.isDirectory
import com.obralix.lark.component.storage.ext.listFiles
import com.obralix.lark.component.storage.ext.mkdirs
import com.obralix.lark.component.storage.ext.readBytes
import com.obralix.lark.component.storage.ext.writeBytes
import com.obralix.lark.platform.component.storage.file.dirs.StorageDirs
import java.util.TimeZone

/**
 * The service is read on every save and every validity check, so a change of user or tenant makes
 * older day files stop validating.
 */
class EventInstanceCache(private val service: MainViewModelService) {

    companion object {
        private const val TAG = "EventInstanceCache"

        // Source module reported together with each log line
        private const val LOG_MODULE = "modules/biz/calendar/calendar-impl/"

        /**
         * Passed to each PatchProxy.proxy call in this class; when the proxy reports isSupported,
         * its result replaces the method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(68504)
        }
    }

    /**
     * Resolved once at construction and used only to root the storage directory in
     * getDayInstancesDir.
     */
    private val appContext: Context = CalendarFramework().get().getApplicationContext()

    /**
     * 获取按天实例缓存文件
     */
    private fun getDayInstancesCacheFile(julianDay: Int, createIfNecessary: Boolean): VFSPath? {
        // The boolean travels to the proxy as a byte, 1 for true and 0 for false.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(julianDay, (if (createIfNecessary) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            129190
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as VFSPath?
        }
        var result: VFSPath? = null
        try {
            LogLocation.record(LOG_MODULE, TAG, "101")
            Log.i(
                TAG,
                "getDayInstancesCacheFile $julianDay: $createIfNecessary"
            )
            val dir = getDayInstancesDir()
            val file =
                dir.subPath(julianDay.toString())
            if (!file.exists()) {
                // Reads pass false, so a day that was never saved yields null without leaving an
                // empty file behind.
                if (!createIfNecessary) {
                    return null
                }
                file.createNewFile()
            }
            result = file
        } catch (e: Exception) {
            LogLocation.record(LOG_MODULE, TAG, "114")
            Log.e(
                TAG,
                "getDayInstancesCacheFile",
                e
            )
        }
        return result
    }

    private fun createDiskDataInfo(): DiskDataInfo {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129195)
        if (proxyResult.isSupported) {
            return proxyResult.result as DiskDataInfo
        }
        var tzid = service.getTimeZoneSource().getTimeZone().getID()
        // An empty zone ID from the service falls back to the device default zone.
        if (TextUtils.isEmpty(tzid)) {
            tzid = TimeZone.getDefault().getID()
        }
        val userId = service.getUserId()
        // A null tenant is stored as an empty string, and isValidDiskDataInfo rejects an empty
        // tenant, so such entries are never returned on read.
        val tenantId = service.getTenantId() ?: ""
        return DiskDataInfo(
            tenantId,
            userId,
            tzid
        )
    }

    /**
     * 获取按天实例缓存
     */
    fun getDayInstances(julianDay: Int): InstanceWithLayoutList? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(julianDay),
            this,
            changeQuickRedirect,
            false,
            129198
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as InstanceWithLayoutList?
        }
        LogLocation.record(LOG_MODULE, TAG, "60")
        Log.i(
            TAG,
            "getDayInstances $julianDay"
        )
        // A missing file returns before a Parcel is obtained, so there is nothing to recycle.
        val file = getDayInstancesCacheFile(julianDay, createIfNecessary = false) ?: return null
        var result: InstanceWithLayoutList? = null
        val parcel = Parcel.obtain()
        try {
            val bytes: ByteArray = file.readBytes()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data; rewinding to 0 lets
            // CREATOR read from the start.
            parcel.setDataPosition(0)
            val list =
                InstanceWithLayoutList.CREATOR.fromParcel(parcel)
            // Only user and tenant are compared; the stored time zone is not checked here.
            if (isValidDiskDataInfo(list.diskDataInfo)) {
                result = list
            }
        } catch (e: Exception) {
            LogLocation.record(LOG_MODULE, TAG, "75")
            Log.e(
                TAG,
                "getDayInstances $julianDay",
                e
            )
        }
        // Recycled after the try block so the Parcel goes back to the pool on both the success and
        // failure paths.
        parcel.recycle()
        return result
    }

    /**
     * 缓存按天实例
     */
    fun putDayInstances(
        julianDay: Int,
        instanceWithLayoutList: InstanceWithLayoutList
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(julianDay, instanceWithLayoutList),
                this,
                changeQuickRedirect,
                false,
                129197
            ).isSupported
        ) {
            return
        }
        LogLocation.record(LOG_MODULE, TAG, "42")
        Log.i(
            TAG,
            "putDayInstances $julianDay: ${instanceWithLayoutList.size()}"
        )
        // The file is created before the data is serialized.
        val file = getDayInstancesCacheFile(julianDay, createIfNecessary = true) ?: return
        // This sets diskDataInfo on the caller's own list object before it is written.
        instanceWithLayoutList.diskDataInfo = createDiskDataInfo()
        val parcel: Parcel = Parcel.obtain()
        try {
            instanceWithLayoutList.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            LogLocation.record(LOG_MODULE, TAG, "50")
            Log.e(
                TAG,
                "putDayInstances $julianDay",
                e
            )
        }
        parcel.recycle()
    }

    /**
     * Both stored IDs must be non-empty and equal to the current ones; for example, stored user u1
     * and tenant t1 against current u1 and t2 gives false.
     */
    fun isValidDiskDataInfo(diskDataInfo: DiskDataInfo?): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(diskDataInfo),
            this,
            changeQuickRedirect,
            false,
            129196
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (diskDataInfo == null) {
            return false
        }
        val userId = service.getUserId()
        var sameAccountId =
            !TextUtils.isEmpty(diskDataInfo.userId) && userId == diskDataInfo.userId
        val tenantId = service.getTenantId() ?: ""
        var sameTenantId =
            !TextUtils.isEmpty(diskDataInfo.tenantId) && tenantId == diskDataInfo.tenantId
        return sameAccountId && sameTenantId
    }


    /**
     * The path is rebuilt on each call, and the directory is repaired if needed, so callers can
     * use the result directly.
     */
    fun getDayInstancesDir(): VFSPath {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129193)
        if (proxyResult.isSupported) {
            return proxyResult.result as VFSPath
        }
        val dayInstancesDir = StorageDirs
            .forContext(appContext)
            .base(CalendarStorage.baseDir())
            .provider(CalendarPathProvider.get())
            .sub("calendar_view")
            .sub("day_instances")
            .build()
        if (dayInstancesDir.exists()) {
            // If a plain file occupies the directory path, it is removed and replaced by a
            // directory.
            if (!dayInstancesDir.isDirectory) {
                dayInstancesDir.delete()
                dayInstancesDir.mkdirs()
            }
        } else {
            dayInstancesDir.mkdirs()
        }
        return dayInstancesDir
    }

    /**
     * 清理早于指定日期的按天实例缓存
     */
    fun clearDayInstancesBefore(julianDay: Int): Unit? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(julianDay),
            this,
            changeQuickRedirect,
            false,
            129192
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Unit?
        }
        try {
            LogLocation.record(LOG_MODULE, TAG, "87")
            Log.i(
                TAG,
                "clearDayInstancesBefore $julianDay"
            )
            val dayInstancesDir = getDayInstancesDir()
            val files = dayInstancesDir.listFiles()
            for (file in files) {
                // Names that are not integers count as -1, so they are deleted for any cutoff
                // above -1; with cutoff 100, files 99 and tmp are deleted while 100 is kept.
                if ((file.name.toIntOrNull() ?: -1) < julianDay) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            // A failure partway through the loop stops it, so files not yet visited remain on
            // disk.
            LogLocation.record(LOG_MODULE, TAG, "97")
            Log.e(
                TAG,
                "clearDayInstancesBefore $julianDay",
                e
            )
        }
        return Unit
    }
}
