package com.ss.android.lark.widget.light.span

import android.os.Bundle

/** What a clicked image of a light text view carries, in its extras. */
class ImageClickInfo(val extras: Bundle)
