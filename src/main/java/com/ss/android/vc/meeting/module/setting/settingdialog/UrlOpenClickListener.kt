/*
 * Single-click handler that opens a fixed URL through the router dependency, using the application
 * context.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.text.TextUtils
import android.view.View
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder

/**
 * Url跳转响应
 *
 */
class UrlOpenClickListener(private val url: String?) : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        // A null or empty URL, or a missing router dependency, makes the click a no-op.
        if (!TextUtils.isEmpty(url)) {
            if (DependencyHolder.getRouterDependency() != null) {
                DependencyHolder.getRouterDependency().openUrl(AppContextProvider.getAppContext(), url)
            }
        }
    }
}
