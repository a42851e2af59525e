/*
 * Logs, then forwards engine preload and destroy requests for a business to the engine handler of
 * the Flutter container that LKFlutterUtils.getFlutter picks.
 */
package com.ss.android.lark.flutter.dock.flutter

import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.container.api.LKFlutterUtils
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.support.MeegoLogger

/** Preloads and destroys the Flutter engines of businesses, in this process. */
object FlutterEngineLoader {
    @JvmStatic
    fun preloadEngine(biz: FlutterBiz, entryUri: String?) {
        MeegoLogger.info("FlutterEngineLoader", "preload $biz at $entryUri")
        // The preload is given the application from MeegoCommon, not an Activity.
        LKFlutterUtils.getFlutter().getFlutterEngineHandler().preloadEngine(MeegoCommon.getApplication2(), biz)
    }

    @JvmStatic
    fun destroyEngine(biz: FlutterBiz, engineId: Long) {
        MeegoLogger.info("FlutterEngineLoader", "destroy $biz engine $engineId")
        LKFlutterUtils.getFlutter().getFlutterEngineHandler().destroyEngine(biz)
    }
}
