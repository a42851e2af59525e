/*
 * Runs a one-time preload of a single mail image referenced by content id, and later answers
 * whether a load hit that preload. doPreload wraps the image in an ImageCidHelper and skips the
 * work if either kind of cache already exists. Otherwise it starts a download whose callbacks
 * report the outcome to the event monitor and tell MailCidImagePreloadManager the key is finished.
 * On success they also record the key with the hit recorder under sourceType. isPreloadHit later
 * checks that same key against the hit recorder and reports hit and first-hit metrics.
 */
package com.ss.android.lark.mail.impl.message.preloadimage

import android.os.SystemClock
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.appreciablelib.Biz
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.entity.MailImage
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor
import com.ss.android.lark.mail.impl.monitor.event.MailCidImagePreloadEvent
import com.ss.android.lark.mail.impl.monitor.event.detail.MessageImageLoadDetailMonitor
import com.ss.android.lark.mail.impl.uiframework.view.webview.ImageCidHelper
import com.ss.android.lark.preload.v2.task.OneTimeTask

class MailCidImagePreloadTask(source: String) : OneTimeTask<MailImage, Boolean>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val sourceType: String = source

    /**
     * Asks hasCache with both true and false. A cache in either form makes the preload
     * unnecessary, so this returns true only when neither reports one.
     */
    private fun shouldPreload(imageCidHelper: ImageCidHelper): Boolean {
        val result = PatchProxy.proxy(arrayOf(imageCidHelper), this, quickRedirect, false, 232091)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !(imageCidHelper.hasCache(true) || imageCidHelper.hasCache(false))
    }

    override fun doPreload(image: MailImage?) {
        if (PatchProxy.proxy(arrayOf(image), this, quickRedirect, false, 232089).isSupported) {
            return
        }
        // A null image is reported with code 1, the same code the download-failure callback uses.
        if (image == null) {
            Log.i("CidImagePreloadTask", "doPreload params null")
            EventMonitor.get(MailCidImagePreloadEvent::class.java, getTaskKey()).report(0, 1)
            return
        }

        val imageCidHelper = ImageCidHelper(image)

        // An existing cache is reported with code 2 and zero duration. No start time or task-start
        // event is recorded in that case.
        if (!shouldPreload(imageCidHelper)) {
            Log.i("CidImagePreloadTask", "doPreload has cache")
            EventMonitor.get(MailCidImagePreloadEvent::class.java, getTaskKey()).report(0, 2)
            return
        }

        // This start time is read again for executeTime below and for first_hit_interval in
        // isPreloadHit.
        setStartTime(SystemClock.elapsedRealtime())
        getTaskMonitor()?.onTaskStart(this, 1)

        imageCidHelper.download(
                ImageCidHelper.Options.Builder()
                        .setPreload(true)
                        .setCallback(object : ImageCidHelper.DownloadCallback {
                            override fun onFailure(
                                    url: String?,
                                    errCode: Int,
                                    errMsg: String?,
                                    downloadType: MessageImageLoadDetailMonitor.DownloadType,
                            ) {
                                if (PatchProxy.proxy(arrayOf(url, errCode, errMsg, downloadType), this, quickRedirect, false, 232087).isSupported) {
                                    return
                                }
                                // Failure and success both notify the manager with the image's
                                // cacheKey, so the manager sees the key as finished either way.
                                MailCidImagePreloadManager.getInstance().onPreloadFinished(image.cacheKey)
                                EventMonitor.get(MailCidImagePreloadEvent::class.java, getTaskKey()).report(0, 1)
                            }

                            override fun onDownloadStart() {
                                if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 232088).isSupported) {
                                    return
                                }
                                EventMonitor.get(MailCidImagePreloadEvent::class.java, getTaskKey()).markDownloadStart()
                            }

                            override fun onSuccess(durationMs: Long, downloadType: MessageImageLoadDetailMonitor.DownloadType) {
                                if (PatchProxy.proxy(arrayOf(durationMs, downloadType), this, quickRedirect, false, 232086).isSupported) {
                                    return
                                }
                                // Only this success path records the key as preloaded, so a failed
                                // download adds nothing for isPreloadHit to find.
                                getHitRecorder()?.recordPreloaded(this@MailCidImagePreloadTask, setOf(image.cacheKey), sourceType)
                                MailCidImagePreloadManager.getInstance().onPreloadFinished(image.cacheKey)
                                EventMonitor.get(MailCidImagePreloadEvent::class.java, getTaskKey()).report(durationMs, 0)
                            }
                        })
                        .build()
        )

        // executeTime covers only the time until download returns. Whether the callbacks have run
        // by then depends on ImageCidHelper.
        getTaskMonitor()?.onTaskFinish(this, 1, mapOf(
                "executeTime" to (SystemClock.elapsedRealtime() - getStartTime())
        ))
    }

    /**
     * Adds a log line and otherwise behaves exactly like doPreload.
     */
    override fun doPreloadExt(params: MailImage?) {
        if (PatchProxy.proxy(arrayOf(params), this, quickRedirect, false, 232092).isSupported) {
            return
        }
        Log.i("CidImagePreloadTask", "doPreloadExt")
        doPreload(params)
    }

    override fun isPreloadHitExt(params: MailImage?, future: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(params, future), this, quickRedirect, false, 232093)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isPreloadHit(params, future)
    }

    override fun getBiz(): Biz {
        return Biz.Mail
    }

    override fun isPreloadHit(params: MailImage?, future: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(params, future), this, quickRedirect, false, 232090)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (future == null) {
            return false
        }
        // future must be the cache key String, matching the cacheKey recorded on success. Any
        // other type makes this cast throw.
        val key = setOf(future as String)

        val hitCache = getHitRecorder()?.isHit(this, key) == true
        getTaskMonitor()?.onTaskHit(this, 1, hitCache, mapOf(
                "source_type" to sourceType
        ))

        // 如果命中缓存是否命中过？
        val hasHit = getHitRecorder()?.hasHit(this, key) == true
        // The first-hit event is sent only when both isHit and hasHit are true. Its interval is
        // measured from the start time set in doPreload.
        if (hitCache && hasHit) {
            Log.i("CidImagePreloadTask", "hitCache and hasHit")
            getTaskMonitor()?.onTaskFirstHit(this, 1, mapOf(
                    "source_type" to sourceType,
                    "first_hit_interval" to (SystemClock.elapsedRealtime() - getStartTime())
            ))
        }
        // The result depends on isHit alone; hasHit only controls the extra first-hit event.
        return hitCache
    }
}
