package com.ss.android.lark.maintab.view.bar.sheet

import android.view.View

/** A page's content as the bottom sheet shows it. */
class SheetContentView(val view: View)
