/*
 * The page is a vertical layout with a title bar above a ChatPicker that takes the rest of the
 * height. setConfig connects the config's navigation listeners to the bar's back and confirm
 * actions. It also passes the extra settings, action types, data source and select mode to the
 * picker, then builds it. Picks and un-picks update the map of picked items, and each change is
 * reported to the config's pick listener.
 */
package com.ss.android.lark.picker

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.picker.config.NavPickerConfig
import com.ss.android.lark.search.widget.BasePicker
import com.ss.android.lark.search.widget.ChatPicker
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.UIHelper

/**
 * A picker page: a title bar (leave, confirm) over a list of chats and users to pick from, set up
 * by its config.
 */
class NavPicker(context: Context) : LinearLayout(context) {
    private val titleBar = CommonTitleBar(context)
    private val chatPicker = ChatPicker(context)
    /**
     * Picked items are keyed by id. The LinkedHashMap keeps pick order, and an id picked again
     * keeps its first place but takes the new value.
     */
    private val picked = LinkedHashMap<String, SearchBaseInfo>()

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 makes the picker fill whatever height the title bar leaves.
        addView(chatPicker, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setConfig(config: NavPickerConfig) {
        // A null title shows as empty text.
        titleBar.setTitle(config.navigation.title ?: "")
        titleBar.setLeftClickListener { config.navigation.onFinishListener?.onFinish() }
        titleBar.addAction(object : IActionTitlebar.TextAction(UIHelper.getString(R.string.chat_picker_confirm)) {
            override fun performAction(view: View?) {
                config.navigation.onConfirmListener?.onConfirm()
            }
        })
        val extra = config.extra
        chatPicker.setScene(extra.scene ?: "")
            .setActionTypes(config.permissions.actionTypes)
            .setMultiSelectEnable(extra.isMultiSelect)
            .setChatPreviewEnable(extra.isEnableChatPreview)
            .setRecommendViewEnable(true)
            .setNotifyListener(object : BasePicker.PickerNotifyListener {
                override fun onItemSelected(id: String, result: SearchBaseInfo) {
                    picked[id] = result
                    extra.onPickListener?.onItemPicked(id, result)
                    // After each change, the whole picked set is reported as two lists in the same
                    // order, so index i in the ids matches index i in the results.
                    extra.onPickListener?.onItemsPicked(picked.keys.toList(), picked.values.toList())
                }

                // A deselection sends no single-item callback, only the updated whole set.
                override fun onItemDeselected(id: String, result: SearchBaseInfo) {
                    picked.remove(id)
                    extra.onPickListener?.onItemsPicked(picked.keys.toList(), picked.values.toList())
                }
            })
        extra.resultListener?.let { chatPicker.setResultListener(it) }
        config.searcher.dataSource?.let { chatPicker.setDataSource(it) }
        chatPicker.setSelectMode(extra.isMultiSelect)
        chatPicker.build()
    }
}
