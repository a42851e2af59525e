/*
 * Binds rows for URLs that were not recognized, using the same layout and the same timed inflation
 * as the recognized-URL binder. bindViewHolder puts the UrlUnRecognizedViewData URL into the edit
 * field. When the binder is editable, it also hands the optional paste callback to the field and
 * makes a tap focus the field and raise the keyboard. Otherwise it disables the field. Whole-row
 * taps go to the optional click listener.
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
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText
import com.ss.android.lark.utils.requireActivity
import com.ss.android.lark.widget.listener.OnSingleClickListener

class ModifyUnRecognizeUrlItemBinder(val context: Context,
                                     private val editable: Boolean,
                                     private val clickListener: ItemBinder.ItemClickListener<UrlUnRecognizedViewData>?,
                                     private val pasteListener: SupportCopyPasteEditText.PasteCallback?) : ItemBinder<RecyclerView.ViewHolder, Any> {

    override fun createViewHolder(parent: ViewGroup): ModifyUrlViewHolder {
        val view = inflateView(LayoutInflater.from(this.context), R.layout.fragment_chat_tab_url_add_modify_item, parent, false)
        return ModifyUrlViewHolder(view)
    }

    /**
     * Both casts throw ClassCastException unless the caller pairs this binder with its own
     * ModifyUrlViewHolder and UrlUnRecognizedViewData items.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val vh = viewHolder as ModifyUrlViewHolder
        val urlRecognizedViewData = data as UrlUnRecognizedViewData
        vh.mUrlEdit.setText(urlRecognizedViewData.url)

        if (editable) {
            // pasteListener may be null; it is attached only in editable mode, so a disabled field
            // never gets it.
            vh.mUrlEdit.setMPasteListener(pasteListener)
            vh.mUrlEdit.setOnClickListener(FocusOnClickListener(vh, this))
        } else {
            // The disabled field still shows the URL but gets neither the paste callback nor the
            // focus listener.
            vh.mUrlEdit.isEnabled = false
        }

        vh.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (null != clickListener) {
                    // The listener receives the same object passed to bindViewHolder; when
                    // clickListener is null, row taps are ignored.
                    clickListener.onItemClick(data)
                }
            }
        })
    }

    private class FocusOnClickListener(private val holder: ModifyUrlViewHolder,
                                       private val binder: ModifyUnRecognizeUrlItemBinder) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The field is made focusable before requestFocus, which has no effect on a
            // non-focusable view.
            holder.mUrlEdit.setFocusable(true)
            holder.mUrlEdit.setFocusableInTouchMode(true)
            holder.mUrlEdit.requestFocus()
            // requireActivity is applied to the binder's context so KeyboardUtils can check
            // whether the soft keyboard is already showing, and the keyboard is shown only if it
            // is not.
            if (!KeyboardUtils.isSoftShowing(binder.context.requireActivity())) {
                KeyboardUtils.showKeyboard(binder.context)
            }
        }
    }

    class ModifyUrlViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

        @BindView(R.id.url_edit)
        lateinit var mUrlEdit: SupportCopyPasteEditText

        init {
            // Binds mUrlEdit from the inflated row; the lateinit field is unusable until this
            // runs.
            ButterKnife.bind(this, contentView)
        }
    }

    companion object {
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            // attachToRoot is false from createViewHolder because RecyclerView adds item views
            // itself; the parent only provides layout parameters.
            val view = inflater.inflate(layoutId, parent, attachToRoot)
            // Hands the inflation start time and the inflated view to the inflate tracer
            InflateTracer.traceInflate(startTime, layoutId, view, inflater)
            return view
        }
    }
}
