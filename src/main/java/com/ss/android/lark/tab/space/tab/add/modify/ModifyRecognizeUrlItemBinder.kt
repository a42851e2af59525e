/*
 * Binds URL rows for a RecyclerView. createViewHolder inflates the modify-item layout through the
 * timed inflateView helper, and bindViewHolder puts the UrlRecognizedViewData URL into the
 * holder's edit field. The binder-wide editable flag decides whether a tap on the field focuses it
 * and raises the keyboard, or whether the field is disabled. Row taps go to the optional click
 * listener.
 */
package com.ss.android.lark.tab.space.tab.add.modify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.norriren.framework.utils.KeyboardUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.tab.add.common.ItemBinder
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText
import com.ss.android.lark.utils.requireActivity
import com.ss.android.lark.widget.listener.OnSingleClickListener

class ModifyRecognizeUrlItemBinder(val context: Context,
                                   private val editable: Boolean,
                                   private val clickListener: ItemBinder.ItemClickListener<UrlRecognizedViewData>?) : ItemBinder<RecyclerView.ViewHolder, Any> {

    override fun createViewHolder(parent: ViewGroup): ModifyUrlViewHolder {
        val view = inflateView(LayoutInflater.from(this.context), R.layout.fragment_chat_tab_url_add_modify_item, parent, false)
        return ModifyUrlViewHolder(view)
    }

    /**
     * data is typed Any, so this binder must only receive ModifyUrlViewHolder instances and
     * UrlRecognizedViewData items, or a cast throws ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val vh = viewHolder as ModifyUrlViewHolder
        val urlRecognizedViewData = data as UrlRecognizedViewData
        vh.mUrlEdit.setText(urlRecognizedViewData.urlInlineEntity.url)

        if (editable){
            vh.mUrlEdit.setOnClickListener(FocusOnClickListener(vh, this))
        } else {
            // The URL stays visible but cannot be edited, and no focus listener is attached.
            vh.mUrlEdit.isEnabled = false
        }

        vh.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (null != clickListener) {
                    // A null clickListener makes row taps do nothing; otherwise it receives the
                    // same object given to bindViewHolder.
                    clickListener.onItemClick(data)
                }
            }
        })
    }

    private class FocusOnClickListener(private val holder: ModifyUrlViewHolder,
                                       private val binder: ModifyRecognizeUrlItemBinder) : View.OnClickListener {
        override fun onClick(view: View?) {
            // requestFocus does nothing on a non-focusable view, so both focus flags are set
            // before it.
            holder.mUrlEdit.setFocusable(true)
            holder.mUrlEdit.setFocusableInTouchMode(true)
            holder.mUrlEdit.requestFocus()
            // The keyboard is requested only when KeyboardUtils reports it hidden, so repeated
            // taps do not show it again.
            if (!KeyboardUtils.isSoftShowing(binder.context.requireActivity())){
                KeyboardUtils.showKeyboard(binder.context)
            }
        }

    }

    class ModifyUrlViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

        @BindView(R.id.url_edit)
        lateinit var mUrlEdit: SupportCopyPasteEditText

        init {
            // Fills the lateinit mUrlEdit from the inflated view; reading it before this runs
            // would throw.
            ButterKnife.bind(this, contentView)
        }
    }

    companion object {
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            // RecyclerView attaches item views itself, so callers pass false and the parent only
            // supplies layout parameters.
            val view = inflater.inflate(layoutId, parent, attachToRoot)
            // Hands the inflation start time and the inflated view to the inflate tracer
            InflateTracer.traceInflate(startTime, layoutId, view, inflater)
            return view
        }
    }
}
