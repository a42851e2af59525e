/*
 * Renders a link that was not recognized as a single text row offering to add it, and passes the
 * row's data to the optional listener on click. onCreateViewHolder inflates and traces the layout,
 * and the ViewHolder binds its text view through ButterKnife when it is built.
 */
package com.ss.android.lark.tab.space.tab.add.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.utils.UIHelper

class UrlUnRecognizedItemBinder(private val context: Context, val listener: ItemBinder.ItemClickListener<UrlUnRecognizedViewData>?) : ItemBinder<UrlUnRecognizedItemBinder.UrlUnRecognizedViewHolder, UrlUnRecognizedViewData> {
    override fun onCreateViewHolder(parent: ViewGroup): UrlUnRecognizedViewHolder {
        val itemView = inflate(
            LayoutInflater.from(context),
            R.layout.fragment_chat_tab_url_add_list_item,
            parent,
            false
        )
        return UrlUnRecognizedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UrlUnRecognizedViewHolder, data: UrlUnRecognizedViewData) {
        // The localized template's "link" placeholder is replaced with the raw URL, which, unlike
        // in the recognized row, is not trimmed.
        holder.mUrlText.text = UIHelper.mustacheFormat(R.string.Lark_IM_Tabs_AddLink_Button_Mobile, "link", data.url)
        // Set again on each bind so a recycled row reports its current data; a null listener makes
        // the click a no-op.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    /**
     * Records the start time before inflating so InflateTracer can measure how long the inflation
     * took.
     */
    private fun inflate(inflater: LayoutInflater, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        val currentTimeMillis = System.currentTimeMillis()
        val view = inflater.inflate(resource, root, attachToRoot)
        InflateTracer.recordInflate(currentTimeMillis, resource, view, inflater)
        return view
    }

    class UrlUnRecognizedViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        @BindView(R.id.text)
        lateinit var mUrlText: TextView

        init {
            ButterKnife.bind(this, contentView)
        }
    }
}
