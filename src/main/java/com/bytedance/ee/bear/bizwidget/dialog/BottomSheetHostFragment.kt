/*
 * Adds a shared show listener to the dialog that the superclass creates. When the dialog is shown
 * and is a BottomSheetDialog, the listener finds the sheet container and sets the collapsed (peek)
 * height to the sheet's measured height. It then asks the coordinator's parent to lay out again.
 * The listener is a stateless singleton, so one instance serves every fragment. It must be
 * installed before the dialog is shown, which is why it is set in onCreateDialog.
 */
package com.bytedance.ee.bear.bizwidget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ss.android.lark.jxlh.R

/**
 * 通过接管Dialog的Show事件，用bottomSheet当前的高度配置其BottomSheetBehavior，
 * 并在父容器为CoordinatorLayout时请求重新布局。
 *
 * 具体代码，见onShowListener
 */
open class BottomSheetHostFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The superclass decides the dialog type, and the listener only acts when that type is
        // BottomSheetDialog.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // 通过BottomSheetDialog的初始OnShow事件，重设BottomSheetBehavior的行为
        dialog.setOnShowListener(BottomSheetShowListener)

        return dialog
    }

    /**
     * Holds no fields, so it can be shared by every dialog without one dialog's state leaking into
     * another.
     */
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {

            // Any other dialog type, or a null interface, is ignored and shows with its default
            // behavior.
            if (di is BottomSheetDialog) {

                // If the layout has no view with this id, nothing is reconfigured.
                val bottomSheet = di.findViewById<ViewGroup>(R.id.design_bottom_sheet)

                if (bottomSheet != null) {

                    val coordinator = bottomSheet.parent

                    // BottomSheetBehavior.from throws IllegalArgumentException if the view's
                    // layout params are not CoordinatorLayout params or carry no
                    // BottomSheetBehavior.
                    val behavior = BottomSheetBehavior.from(bottomSheet)

                    // 用bottomSheet当前的高度配置behavior
                    behavior.setPeekHeight(bottomSheet.getHeight())

                    // 父容器是CoordinatorLayout时，请求其父布局重新layout
                    if (coordinator is CoordinatorLayout) {

                        coordinator.getParent().requestLayout()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
