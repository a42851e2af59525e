/*
 * Shows a recognized URL row, which ModifyCardController chooses when the mode is not 1.
 * createView inflates the recognize layout and keeps it. bindData fills that view through
 * UrlRecognizedItemBinder. bindData does nothing before createView, or when the data is not
 * UrlRecognizedViewData.
 */
package com.ss.android.lark.tab.space.tab.add.modify.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.tab.space.tab.add.common.UrlRecognizedItemBinder
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData

class UrlRecognizedModifyCard : IAddTabModifyCard {

    /**
     * Each createView call overwrites this, and bindData binds whichever view was inflated last.
     */
    private var view: View? = null

    override fun createView(context: Context): View {
        return inflateView(LayoutInflater.from(context), R.layout.fragment_chat_tab_url_recognize_item, null).also {
            view = it
        }
    }

    override fun createLayoutParams(context: Context): ConstraintLayout.LayoutParams {
        return super.createLayoutParams(context)
    }

    override fun bindData(context: Context, data: AddTabBaseViewData<*>) {
        view?.let {
            if (data !is UrlRecognizedViewData) {
                return
            }
            // A new binder and holder are built on each call around the kept view.
            val binder = UrlRecognizedItemBinder(context, null)
            val vh = UrlRecognizedItemBinder.UrlRecognizedViewHolder(it)
            binder.bindViewHolder(vh, data)
        }
    }

    override fun getCardType(): Int {
        // ModifyCardController picks key 3 for UrlRecognizedViewData in any mode other than 1.
        return 3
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
