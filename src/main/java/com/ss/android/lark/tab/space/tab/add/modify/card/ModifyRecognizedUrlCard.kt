/*
 * Shows the editable row for a recognized URL when ModifyCardController is in mode 1. createView
 * inflates the URL modify layout and keeps the view. bindData fills that view through
 * ModifyRecognizeUrlItemBinder. getText2 reads back the URL field's current text from the same
 * view. Until createView has run, bindData does nothing and getText2 returns null.
 */
package com.ss.android.lark.tab.space.tab.add.modify.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyViewModel
import com.ss.android.lark.tab.space.tab.add.modify.ModifyRecognizeUrlItemBinder
import com.ss.android.lark.tab.space.tab.add.modify.ModifyUnRecognizeUrlItemBinder

class ModifyRecognizedUrlCard(private val viewModel: AddTabModifyViewModel) : IAddTabModifyCard, TextSource {

    /**
     * Each createView call replaces this, so bindData and getText2 work on the latest inflated
     * view.
     */
    private var view: View? = null

    override fun createView(context: Context): View {
        return inflateView(LayoutInflater.from(context), R.layout.fragment_chat_tab_url_add_modify_item, null).also {
            view = it
        }
    }

    override fun createLayoutParams(context: Context): ConstraintLayout.LayoutParams {
        return super.createLayoutParams(context)
    }

    override fun bindData(context: Context, data: AddTabBaseViewData<*>) {
        view?.let {
            // Any other data type is ignored, and the inflated view stays unbound.
            if (data !is UrlRecognizedViewData) {
                return
            }
            val vh = ModifyRecognizeUrlItemBinder.ModifyUrlViewHolder(it)
            // The flag is true only when the original tab exists and has type URL; a null
            // originData gives false.
            val binder = ModifyRecognizeUrlItemBinder(context, viewModel.originData?.type == ChatTab.ChatTabType.URL, null)
            binder.bindViewHolder(vh, data)
        }
    }

    override fun getCardType(): Int {
        // Key 2 matches the mode-1 branch in ModifyCardController for UrlRecognizedViewData.
        return 2
    }

    override fun getText2(): String? {
        // Returns null when no view exists; otherwise it returns the field's text as it stands,
        // which may be empty.
        return view?.let {
            ModifyUnRecognizeUrlItemBinder.ModifyUrlViewHolder(it).mUrlEdit.text.toString()
        }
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
