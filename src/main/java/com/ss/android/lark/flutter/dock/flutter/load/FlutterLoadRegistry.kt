/*
 * Keeps one BizLoader per business, created on first request. Each BizLoader records, by name, the
 * load scenes its business has reached. It runs the engine preload at most once, on the main
 * thread after a delay, and reports the preload's start and duration.
 */
package com.ss.android.lark.flutter.dock.flutter.load

import android.os.Handler
import android.os.Looper
import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.dock.FlutterLoadScene
import com.ss.android.lark.flutter.dock.flutter.FlutterEngineLoader
import com.ss.android.lark.flutter.dock.report.PreloadReporter
import com.ss.android.lark.meego.support.MeegoCommon
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/** The Flutter loading of each business: which scenes it has reached, and its engine preload. */
object FlutterLoadRegistry {
    private val loaders = ConcurrentHashMap<FlutterBiz, BizLoader>()

    /**
     * Keys compare by bizKey and bizId, so equal FlutterBiz instances share a loader. Under a
     * race, the lambda may build a spare BizLoader, but only the first stored one is kept and
     * returned to every caller.
     */
    @JvmStatic
    fun forBiz(biz: FlutterBiz): BizLoader = loaders.getOrPut(biz) { BizLoader(biz) }

    class BizLoader(private val biz: FlutterBiz) {
        private val loadedScenes = ConcurrentHashMap.newKeySet<String>()
        private val handler = Handler(Looper.getMainLooper())
        private val preloadScheduled = AtomicBoolean(false)

        fun isLoaded(scene: String): Boolean = scene in loadedScenes

        fun markLoaded(scene: FlutterLoadScene) {
            loadedScenes.add(scene.name)
        }

        /** Preloads the business's engine after the delay, once. */
        fun preload(delayMillis: Long) {
            // Returns at once if the preload has already run or is already scheduled;
            // compareAndSet lets only one of several concurrent callers schedule it.
            if (isLoaded(FlutterLoadScene.ENGINE_PRELOAD.name) || !preloadScheduled.compareAndSet(false, true)) return
            // Posted to the main looper, so the engine preload and its reports run on the main
            // thread.
            handler.postDelayed({
                val start = MeegoCommon.currentUptime()
                PreloadReporter.LoadEventReporter.reportLoadStart("preload")
                FlutterEngineLoader.preloadEngine(biz, biz.bizKey)
                markLoaded(FlutterLoadScene.ENGINE_PRELOAD)
                PreloadReporter.LoadEventReporter.reportLoadPreload(MeegoCommon.elapsedSince(start), "preload")
            }, delayMillis)
        }
    }
}
