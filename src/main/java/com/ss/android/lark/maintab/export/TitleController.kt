package com.ss.android.lark.maintab.export

import android.graphics.Bitmap

/** The title bar that a tab's page shows: a picture of it, and its text. */
interface TitleController {
    fun getTitleBitmap(): Bitmap?

    fun getTitleInfo(): String?
}

/** The menu of a tab's title bar. */
interface MenuController

/** How a tab's page wants its title shown. */
interface ITabTitleConfig
