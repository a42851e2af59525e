package com.ss.android.lark.widget.photopicker.gallery.callback

import android.view.ViewGroup
import com.ss.android.lark.widget.previewanimation.toolkit.DragScaleView

/** Told when the user drags a preview page down to close it. */
interface DragScaleCallback {
    fun onDragScaleBegin(container: ViewGroup, pos: Int, dragStateInfo: DragScaleView.DragStateInfo)

    fun onDragScaleEnd(dragScaleView: DragScaleView, pos: Int, dragStateInfo: DragScaleView.DragStateInfo)

    /** The drag was let go far enough to close; true when the callback closes the page. */
    fun onDragScaleRelease(container: ViewGroup, position: Int, dragStateInfo: DragScaleView.DragStateInfo): Boolean
}
