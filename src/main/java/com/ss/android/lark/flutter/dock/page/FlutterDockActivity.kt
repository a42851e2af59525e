/*
 * Opens the dock page through FlutterDockPreloader's openPage, passing FlutterDockActivity as the
 * main-process page and FlutterDockOfMeegoProcessActivity as the meego-process one, and the
 * preloader picks between them.
 */
package com.ss.android.lark.flutter.dock.page

import android.content.Context
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.dock.FlutterDockPreloader

open class FlutterDockActivity : BaseFlutterActivity() {
    companion object FlutterDockLauncher {
        @JvmStatic
        fun launch(context: Context, flutterPageParams: FlutterPageParams) {
            FlutterDockPreloader.PreloadController.openPage(
                context, flutterPageParams, FlutterDockActivity::class.java,
                FlutterDockOfMeegoProcessActivity::class.java
            )
        }
    }
}
