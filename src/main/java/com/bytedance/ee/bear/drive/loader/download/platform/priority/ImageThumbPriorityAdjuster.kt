/*
 * Reorders the thumbnail types to try for an image file, working on the caller's list in place and
 * returning that same list. Non-images are returned untouched. For big or origin images -4 is
 * removed. Otherwise, if type 11 or 12 is both listed and has a meta entry with status 0, the list
 * stays as it is; if not, -4 is put first. The helpers only read the file model and only change
 * the list.
 */
package com.bytedance.ee.bear.drive.loader.download.platform.priority

import androidx.annotation.Keep
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.drive.config.fg.DriveConfig
import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.core.model.PreviewMeta
import com.bytedance.ee.bear.drive.mimetype.MimeTypeManager
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ImageThumbPriorityAdjuster(private val mimeTypeManager: MimeTypeManager,
                                 private val driveConfig: DriveConfig) : PriorityAdjuster {
    companion object {
        @Keep
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "DrivePlatform_ImageThumbPriorityAdjuster"

        init {
            Covode.recordClassIndex(19029)
        }
    }

    /**
     * Returns true only when thumbType is in the list and the model's meta map holds an entry for
     * it with status 0. A type that is not listed fails before the map is read.
     */
    private fun isThumbReady(thumbType: Int,
                             fileModel: DriveFileModel<*>,
                             thumbTypes: MutableList<Int>): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(thumbType,
                    fileModel,
                    thumbTypes), this, redirect, false, 35091)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        if (!thumbTypes.contains(thumbType)) {
            Logger.info(TAG, "image thumb type=$thumbType not found")
            return false
        }
        if (fileModel.getMetaMap() == null) {
            Logger.error(TAG, "image thumb type=$thumbType metaMap is null")
            return false
        }
        val meta = fileModel.getMetaMap()?.get(thumbType)
        // A missing entry makes meta null, so the comparison is false; status 1, for example, logs
        // "running" and returns false, just like a missing entry.
        if (meta?.status == 0) {
            Logger.info(TAG, "image thumb type=$thumbType, linear is ready")
            return true
        }
        Logger.info(TAG, "image thumb type=$thumbType, linear is running")
        return false
    }

    /**
     * Inserts -4 at index 0 so it is tried first; if -4 is already present anywhere, its position
     * is kept and no duplicate is added. Example: [11, 12] becomes [-4, 11, 12].
     */
    private fun addAutoThumbType(thumbTypes: MutableList<Int>) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(thumbTypes), this, redirect, false, 35090)
            if (proxy.isSupported) {
                return
            }
        }
        if (!thumbTypes.contains(-4)) {
            thumbTypes.add(0, -4)
        }
    }

    private fun removeAutoThumbType(thumbTypes: MutableList<Int>) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(thumbTypes), this, redirect, false, 35088)
            if (proxy.isSupported) {
                return
            }
        }
        // With an Int argument this removes the element -4, not the item at an index, and only its
        // first occurrence; if -4 is absent the list is unchanged.
        thumbTypes.remove(-4)
    }

    /**
     * The big-or-origin check comes before readiness, so such images never get -4. Example: for a
     * normal image with source [11, 12], where 11 has status 1 and 12 has no meta entry, the
     * result is [-4, 11, 12]; if 12 had status 0 it stays [11, 12]. With source [13] neither 11
     * nor 12 is listed, so it becomes [-4, 13].
     */
    override fun adjustThumbPriority(fileModel: DriveFileModel<*>,
                                     source: MutableList<Int>): MutableList<Int> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(fileModel,
                    source), this, redirect, false, 35089)
            if (proxy.isSupported) {
                return proxy.result as MutableList<Int>
            }
        }
        if (!mimeTypeManager.isImage(fileModel.getFileType(), null)) {
            return source
        }

        // these images never use the auto thumb type
        if (fileModel.isBigImage() || fileModel.isOriginImage()) {
            removeAutoThumbType(source)
        } else if (isThumbReady(11, fileModel, source)
                || isThumbReady(12, fileModel, source)) {
            // do nothing
        } else {
            // neither thumb is ready: fall back to the auto type
            addAutoThumbType(source)
        }
        return source
    }
}
