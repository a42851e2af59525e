/*
 * Shows one row for a selected space item on the modify screen. createView inflates the row and
 * keeps it. createLayoutParams makes the row full width and 70dp tall. bindData then fills the
 * kept view through AddSpaceItemBinder. createView must run first, or bindData does nothing.
 */
package com.ss.android.lark.tab.space.tab.add.modify.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.piece.utils.DimenUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.tab.space.tab.add.common.AddSpaceItemBinder
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData

class AddSpaceModifyCard : IAddTabModifyCard {

    private var view: View? = null

    override fun createView(context: Context): View {
        // The view is inflated with no parent; ModifyCardController attaches it later with this
        // card's layout params.
        return inflateView(LayoutInflater.from(context), R.layout.fragment_chat_tab_space_add_list_item, null).also {
            view = it
        }
    }

    override fun createLayoutParams(context: Context): ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.dp2px(70f, context))

    override fun bindData(context: Context, data: AddTabBaseViewData<*>) {
        view?.let {
            // Each call builds a new binder and holder around the kept view.
            val binder = AddSpaceItemBinder(context, null, false)
            val vh = AddSpaceItemBinder.AddSpaceViewHolder(it)
            binder.bind(vh, data)
            // This is set after binding, so the status view ends up gone whatever bind left it as.
            vh.statusView.visibility = View.GONE
        }
    }

    override fun getCardType(): Int {
        // ModifyCardController picks key 0 for a space selection in any mode, and also for an
        // unrecognized URL when the mode is not 1.
        return 0
    }

    companion object {
        /** Inflates the layout and reports how long the inflation took. */
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, root: ViewGroup?): View {
            // The start time is taken just before inflate, so the traced duration covers only the
            // inflation.
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(layoutId, root)
            InflateTracer.traceInflate(startTime, layoutId, view, inflater)
            return view
        }
    }
}
