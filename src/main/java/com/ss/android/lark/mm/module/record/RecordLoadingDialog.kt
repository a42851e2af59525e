/*
 * Shows a non-cancelable loading dialog with a transparent, undimmed window that closes through
 * its cross icon. Views are looked up through findCachedView, whose id-to-view cache is filled
 * lazily and emptied in onDestroyView.
 */
package com.ss.android.lark.mm.module.record

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.mm.utils.ktextensions.expandTouchArea
import com.ss.android.lark.mm.utils.ktextensions.setClickListener

class RecordLoadingDialog : DialogFragment() {
    companion object {
        // Inflates the layout and reports how long the inflation took
        @JvmStatic
        fun inflateWithTrace(inflater: LayoutInflater, res: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The start time is read before inflating so the trace covers the inflate call itself.
            val before = System.currentTimeMillis()
            return inflater.inflate(res, root, attachToRoot).apply {
                InflateTracer.trace(before, res, this, inflater)
            }
        }
    }

    @JvmField
    val cachedViews = mutableMapOf<Int, View>()
    var dismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches no longer close the dialog.
        isCancelable = false
        return inflateWithTrace(inflater, R.layout.mm_record_loading_dialog, container, false)
    }

    override fun onStart() {
        try {
            super.onStart()
            val window = dialog?.window
            // A dimAmount of 0 leaves the screen behind undarkened, and assigning the attributes
            // back to the window applies the change. Throwables here, including any from
            // super.onStart, are swallowed.
            window?.attributes?.let {
                it.dimAmount = 0f
                window.attributes = it
            }

        } catch (t: Throwable) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (findCachedView(R.id.crossIcon) as AppCompatImageView).expandTouchArea(UIUtils.dp2px(context, 16f))

        (findCachedView(R.id.crossIcon) as AppCompatImageView).setClickListener {
            // The listener runs before dismiss is requested.
            dismissListener?.invoke()
            dismiss()
        }
    }

    fun findCachedView(id: Int): View? {
        // A cache hit returns at once. A miss searches the current view and caches only non-null
        // results, so the method returns null while no view exists.
        cachedViews[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so that a recreated view is not served stale
        // ones.
        clearCachedViews()
    }

    override fun dismissAllowingStateLoss() {
        try {
            // Exceptions from dismissing are swallowed.
            super.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }
}
