package com.ss.android.lark.meego.wrapper.page

/** The Meego page when Meego runs in its own process. */
class MeegoOfMeegoProcessActivity : MeegoActivity()
