package com.ss.android.lark.feed.cardcomponent.titleright

import android.content.Context
import android.widget.LinearLayout

/**
 * The view right of a feed card's title, which its TitleRightComponent fills.
 */
class TitleRightView(context: Context) : LinearLayout(context)
