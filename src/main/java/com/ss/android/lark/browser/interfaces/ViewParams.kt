package com.ss.android.lark.browser.interfaces

/** How the container's view is shown: in a panel or full page. */
class ViewParams(val isPanel: Boolean = false)
