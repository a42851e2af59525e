package com.ss.android.vc.framework.module

/** A module event that switches the page's main content. */
interface ContentSwitcher<T> : com.ss.android.vc.framework.event.ModuleEvent<T>
