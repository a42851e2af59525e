package com.ss.android.lark.maintab.view.bar.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The bottom-sheet behaviour of the navigation's sheets (the panel, the editor). */
open class NavBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs)
