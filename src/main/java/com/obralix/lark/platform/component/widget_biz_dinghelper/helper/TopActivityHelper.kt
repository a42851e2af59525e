package com.obralix.lark.platform.component.widget_biz_dinghelper.helper

import android.app.Activity
import androidx.core.util.Consumer
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle

/** Runs an action on the page on top, if there is one. */
object TopActivityHelper {
    @JvmStatic
    fun withActivity(action: Consumer<Activity>) {
        AppLifecycle.get().topActivity()?.let { action.accept(it) }
    }
}
