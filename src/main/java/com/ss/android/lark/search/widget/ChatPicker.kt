package com.ss.android.lark.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.ActionType
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.searchcommon.constant.SearchCommonConstants
import com.ss.android.lark.searchcommon.datasource.SearchDataSource
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.view.SearchResultView
import com.ss.android.lark.searchcommon.view.binder.SearchCustomBinder

/**
 * Picks chats and users from a list: the rows its data source recommends, under the header views
 * added. A tap picks a row (or toggles it when several may be picked), unless the business takes
 * the tap. Set it up with the setters, then build().
 */
class ChatPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val headers = LinearLayout(context).apply { orientation = VERTICAL }
    private val loading = ProgressBar(context).apply { visibility = View.GONE }
    private val list = RecyclerView(context)
    private val adapter = ResultAdapter()

    var scene: String? = null
        private set
    private var actionTypes: List<ActionType> = emptyList()
    private var multiSelectEnable = false
    private var selectMode = false
    private var chatPreviewEnable = false
    private var recommendViewEnable = false
    private var selectedBarVisible = false
    private var pickerSelectListener: BasePicker.PickerSelectListener? = null
    private var contextProvider: BasePicker.PickerContextProvider? = null
    private var notifyListener: BasePicker.PickerNotifyListener? = null
    private var resultListener: SearchResultView.SearchResultListener? = null
    private var dataSource: SearchDataSource? = null
    private var customBinder: SearchCustomBinder? = null
    private val selectedIds = HashSet<String>()

    init {
        orientation = VERTICAL
        addView(headers, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setScene(scene: String) = apply { this.scene = scene }
    fun setActionTypes(types: List<ActionType>) = apply { actionTypes = types }
    fun setMultiSelectEnable(enable: Boolean) = apply { multiSelectEnable = enable }
    fun setChatPreviewEnable(enable: Boolean) = apply { chatPreviewEnable = enable }
    fun setPickerSelectListener(listener: BasePicker.PickerSelectListener) = apply { pickerSelectListener = listener }
    fun setRecommendViewEnable(enable: Boolean) = apply { recommendViewEnable = enable }
    fun setContextProvider(provider: BasePicker.PickerContextProvider) = apply { contextProvider = provider }
    fun setNotifyListener(listener: BasePicker.PickerNotifyListener) = apply { notifyListener = listener }
    fun setResultListener(listener: SearchResultView.SearchResultListener) = apply { resultListener = listener }
    fun setDataSource(source: SearchDataSource) = apply { dataSource = source }

    /** Loads the recommended rows, when enabled. */
    fun build(): ChatPicker {
        val source = dataSource ?: return this
        if (recommendViewEnable && source.isRecommendEnable()) {
            source.loadRecommendData(object : IGetDataCallback<List<SearchBaseInfo>> {
                override fun onSuccess(data: List<SearchBaseInfo>?) {
                    post { adapter.submit(data ?: emptyList()) }
                }

                override fun onError(err: ErrorResult) {
                    post { adapter.submit(emptyList()) }
                }
            })
        }
        return this
    }

    fun addHeaderView(view: View) {
        headers.addView(view)
    }

    fun setCustomBinder(binder: SearchCustomBinder) {
        customBinder = binder
    }

    /** Several rows may be picked (true), or a tap picks one. */
    fun setSelectMode(multi: Boolean) {
        selectMode = multi
        if (!multi) selectedIds.clear()
        adapter.notifyDataSetChanged()
    }

    /** Marks the given rows picked (none for null). */
    fun updateSelectedItems(items: List<SearchBaseInfo>?) {
        selectedIds.clear()
        items?.forEach { selectedIds.add(it.id) }
        adapter.notifyDataSetChanged()
    }

    fun setSelectedBarVisible(visible: Boolean) {
        selectedBarVisible = visible
    }

    fun showSkeleton() {
        loading.visibility = View.VISIBLE
    }

    fun hideSkeleton() {
        loading.visibility = View.GONE
    }

    private fun onRowClick(info: SearchBaseInfo, enabled: Boolean) {
        if (resultListener?.isBusinessConsumeItem(info) == true) return
        if (!enabled) return
        if (selectMode) {
            if (selectedIds.remove(info.id)) {
                notifyListener?.onItemDeselected(info.id, info)
            } else {
                selectedIds.add(info.id)
                notifyListener?.onItemSelected(info.id, info)
            }
            adapter.notifyDataSetChanged()
        } else {
            notifyListener?.onItemSelected(info.id, info)
        }
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<SearchBaseInfo> = emptyList()

        fun submit(rows: List<SearchBaseInfo>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            val row = rows[position]
            val binder = customBinder
            return if (row.type == SearchCommonConstants.TYPE_CUSTOM && binder != null) binder.getItemViewType(row.type) else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binder = customBinder
            if (viewType != 0 && binder != null) return binder.onCreateViewHolder(parent, viewType)
            val text = TextView(parent.context)
            val padding = (12 * resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val binder = customBinder
            if (holder.itemViewType != 0 && binder != null) {
                binder.onBindViewHolder(holder, row, holder.itemViewType)
                return
            }
            val text = holder.itemView as TextView
            text.text = if (selectMode && selectedIds.contains(row.id)) "\u2713 ${row.title}" else row.title
            val state = resultListener?.getItemState(row)
            text.alpha = if (state == null || state.isEnable) 1f else 0.4f
            text.setOnClickListener { onRowClick(row, state == null || state.isEnable) }
        }

        override fun getItemCount(): Int = rows.size
    }
}
