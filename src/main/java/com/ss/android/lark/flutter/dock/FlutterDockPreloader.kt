/*
 * Collects static entry points for the dock. These are feature-gate checks, URL routing and page
 * opening (passed on to FlutterRouter and FlutterPageRouter), scene-load queries against
 * FlutterLoadRegistry, and bulk preloading of every business in FlutterBiz.bizList. The
 * companion's init block starts the plugin API and schedules PreloadTask to run after language
 * loading, so callers never trigger preloading themselves.
 */
package com.ss.android.lark.flutter.dock

import android.content.Context
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.dock.flutter.load.FlutterLoadRegistry
import com.ss.android.lark.flutter.dock.page.BaseFlutterActivity
import com.ss.android.lark.flutter.dock.page.FlutterPageRouter
import com.ss.android.lark.flutter.dock.route.FlutterRouter
import com.ss.android.lark.meego.support.MeegoCommon

class FlutterDockPreloader {

    companion object PreloadController {

        /**
         * Each gate check reads its flag through isCurrentEnabled at call time and keeps no cached
         * value here, so results can differ between calls.
         */
        fun isEnginePreloadEnabled(): Boolean {
            return MeegoCommon.FeatureGate.isCurrentEnabled("lark.meego.flutter.engine.preload.android")
        }

        @JvmStatic
        fun isEngineTtlEnabled(): Boolean {
            return MeegoCommon.FeatureGate.isCurrentEnabled("lark.meego.flutter.engine.ttl.android")
        }

        fun isPreloadProcessEnabled(): Boolean {
            return MeegoCommon.FeatureGate.isCurrentEnabled("lark.meego.process.preload")
        }

        @JvmStatic
        fun isRunInMainEnabled(): Boolean {
            return MeegoCommon.FeatureGate.isCurrentEnabled("lark.meego.process.run_in_main")
        }

        @JvmStatic
        fun openUrl(context: Context, url: String, urlParams: UrlParams): Boolean {
            return FlutterRouter.openRouteUrl(context, url, urlParams)
        }

        @JvmStatic
        fun isFlutterUrl(url: String): Boolean {
            return FlutterRouter.isRouteUrl(url)
        }

        @JvmStatic
        fun isSceneLoaded(biz: FlutterBiz, scene: FlutterLoadScene): Boolean {
            // The registry is queried with the enum constant's name, so renaming a
            // FlutterLoadScene constant changes the key that is looked up.
            return FlutterLoadRegistry.forBiz(biz).isLoaded(scene.name)
        }

        @JvmStatic
        fun preloadAllBiz() {
            for (biz in FlutterBiz.bizList) { // 预加载各个业务
                // Every business receives the same 1000L argument, in bizList order.
                FlutterLoadRegistry.forBiz(biz).preload(1000L)
            }
        }

        @JvmStatic
        fun openPage(
            context: Context,
            flutterPageParams: FlutterPageParams,
            mainProcessPageClazz: Class<out BaseFlutterActivity>,
            meegoProcessPageClazz: Class<out BaseFlutterActivity>
        ) {
            // Both page classes are handed over, and the choice between the main-process class and
            // the other-process class is left to FlutterPageRouter.
            FlutterPageRouter.route(
                context,
                flutterPageParams,
                mainProcessPageClazz,
                meegoProcessPageClazz
            )
        }

        /**
         * A single Runnable instance is passed to runAfterLanguageLoaded. Its call back into
         * preloadAllBiz does not re-run init, because the companion is already initialized by
         * then.
         */
        private object PreloadTask : Runnable {
            override fun run() {
                FlutterDockPreloader.preloadAllBiz()
            }
        }

        /**
         * 初始化插件，并安排各业务的预加载
         */
        init {
            // play() is called before the preload task is scheduled, and this block runs only once
            // per class load.
            MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().play()
            MeegoCommon.LanguageHelper.runAfterLanguageLoaded(PreloadTask)
        }
    }
}
