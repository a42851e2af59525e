package com.ss.android.lark.browser.interfaces

/** The browser page that a web view belongs to. */
interface IBrowserDelegate : BrowserContext
