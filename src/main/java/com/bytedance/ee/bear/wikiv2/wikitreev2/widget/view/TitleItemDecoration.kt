package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import androidx.recyclerview.widget.RecyclerView

/** The decoration kind of the tree's title rows (a tree view adds at most one). */
open class TitleItemDecoration : RecyclerView.ItemDecoration()
