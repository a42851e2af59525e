package com.bytedance.ee.bear.wikiv2.wikitreev2.scroll

import androidx.recyclerview.widget.RecyclerView

/** The decoration kind of the tree's header rows (a tree view adds at most one). */
open class HeaderItemDecoration : RecyclerView.ItemDecoration()
