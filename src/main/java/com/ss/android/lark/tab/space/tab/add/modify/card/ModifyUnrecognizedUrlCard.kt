/*
 * Shows the editable row for a URL that was not recognized, when ModifyCardController is in mode
 * 1. createView inflates and keeps the view. bindData binds it through
 * ModifyUnRecognizeUrlItemBinder with a PasteListener attached, and getText2 reads the URL field
 * back. If a paste would make the field's text a doc URL, the listener asks the view model to turn
 * it into a doc result.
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
import com.ss.android.lark.AppComponents
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyViewModel
import com.ss.android.lark.tab.space.tab.add.modify.ModifyUnRecognizeUrlItemBinder
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText

/**
 * viewModel is not private, so PasteListener can reach it through the card.
 */
class ModifyUnrecognizedUrlCard(val viewModel: AddTabModifyViewModel) : IAddTabModifyCard, TextSource {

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
            // Any other data type is ignored, and no paste listener is attached.
            if (data !is UrlUnRecognizedViewData) {
                return
            }
            val vh = ModifyUnRecognizeUrlItemBinder.ModifyUrlViewHolder(it)
            // The listener gets the same holder the binder fills, so pastes read the field bound
            // here. The URL flag is true only when originData exists and has type URL.
            val binder = ModifyUnRecognizeUrlItemBinder(context, viewModel.originData?.type == ChatTab.ChatTabType.URL,
                    null, PasteListener(vh, this))
            binder.bindViewHolder(vh, data)
        }
    }

    override fun getCardType(): Int {
        // ModifyCardController picks key 1 only in mode 1, and only for UrlUnRecognizedViewData.
        return 1
    }

    override fun getText2(): String? {
        // A new holder is built over the kept view on each call; it returns null before
        // createView.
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

    /** Turns a pasted doc link into a doc result. */
    internal class PasteListener(private val holder: ModifyUnRecognizeUrlItemBinder.ModifyUrlViewHolder,
                                 private val card: ModifyUnrecognizedUrlCard)
        : SupportCopyPasteEditText.PasteCallback {

        /**
         * The check uses the field's current text with the range from start to end replaced by the
         * pasted content. For example, an empty field plus a pasted doc link checks just
         * that link.
         */
        override fun onPaste(content: CharSequence, start: Int, end: Int) {
            // minOf and maxOf let start and end arrive in either order. For example, a field
            // holding "ab" with "x" pasted at start 2, end 0 becomes "x".
            val originContent = holder.mUrlEdit.text.toString().replaceRange(minOf(start, end), maxOf(start, end), content)
            // Only text the doc URL checker accepts is passed on; any other paste leaves the view
            // model untouched.
            if (AppComponents.get().docUrlChecker.isDocUrl(originContent)) {
                card.viewModel.transformDocUrlToDocResult(originContent)
            }
        }
    }
}
