package com.bytedance.lark.webview.container.impl.plugin

import com.ss.android.lark.quicklaunchbar.model.QuickLaunchBarItem

/** One item of the web container's quick launch bar: its id, what clicking it does, and its look. */
class EasterEggPlayer(val id: String, val load: () -> Unit, val item: QuickLaunchBarItem)
