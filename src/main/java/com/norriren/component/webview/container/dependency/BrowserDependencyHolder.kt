package com.norriren.component.webview.container.dependency

import com.ss.android.lark.browser.interfaces.IBrowserDependency

/** Holds what the browser needs from the app, set at start. */
object BrowserDependencyHolder {
    @Volatile
    private var dependency: IBrowserDependency? = null

    @JvmStatic
    fun getDependency(): IBrowserDependency? = dependency

    @JvmStatic
    fun setDependency(dependency: IBrowserDependency?) {
        this.dependency = dependency
    }
}
