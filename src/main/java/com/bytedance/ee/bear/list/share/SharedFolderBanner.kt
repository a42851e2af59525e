/*
 * Builds the shared-folder banner in code: a header with a title and a More button, above a
 * vertical container holding one text row per folder, all hidden at first. create pairs the banner
 * with a NewSharedBannerPresenter over a NewSharedBannerModel, keeps that presenter and starts it,
 * and destroy later passes on to it. The BannerContract.View setters fill the rows, show or hide
 * More, and show or hide the whole banner. Taps on More or on a row go to whichever callback was
 * last set.
 */
package com.bytedance.ee.bear.list.share

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.homepage.banner.BannerContract
import com.ss.android.lark.jxlh.R

/**
 * The shared-folder banner of the space home: a "Shared folders" line with its "More" button over
 * one line per folder; made with its model and presenter by [create].
 */
class SharedFolderBanner(context: Context) : LinearLayout(context), BannerContract.View<BannerContract.View.Callback> {
    private val header = LinearLayout(context)
    private val moreButton = TextView(context)
    private val rows = LinearLayout(context)
    private var callback: BannerContract.View.Callback? = null
    private var presenter: BaseBannerPresenter? = null

    init {
        orientation = VERTICAL
        header.orientation = HORIZONTAL
        // A width of 0 with a weight of 1 lets the title take all the spare width, which pushes
        // More to the right end.
        header.addView(TextView(context).apply { setText(R.string.Doc_List_SharedFolders) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        moreButton.setText(R.string.Doc_List_More)
        moreButton.setOnClickListener { callback?.onShareClick() }
        header.addView(moreButton)
        rows.orientation = VERTICAL
        addView(header)
        addView(rows)
        // The banner starts hidden, so it takes no space until setVisible(true) is called.
        visibility = GONE
    }

    override fun setCallback(callback: BannerContract.View.Callback?) {
        this.callback = callback
    }

    override fun setDocuments(documents: ArrayList<Document>) {
        // The rows are rebuilt on each call, so an empty list leaves the banner with no rows.
        rows.removeAllViews()
        documents.forEach { document ->
            rows.addView(TextView(context).apply {
                text = document.title()
                setOnClickListener { callback?.onDocumentClick(document) }
            })
        }
    }

    override fun setShowMore(showMore: Boolean) {
        moreButton.visibility = if (showMore) VISIBLE else GONE
    }

    override fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * This does nothing for a banner made by its constructor alone, because only create sets the
     * presenter.
     */
    fun destroy() {
        presenter?.destroy()
    }

    companion object {
        /** A banner for the page, with its model and presenter started. */
        @JvmStatic
        fun create(context: Context, facadeContext: FacadeContext, listContext: ListContext): SharedFolderBanner {
            val banner = SharedFolderBanner(context)
            val presenter = NewSharedBannerPresenter(facadeContext, context, NewSharedBannerModel(listContext), banner)
            banner.presenter = presenter
            presenter.create()
            return banner
        }
    }
}
