/*
 * Keeps the forward page's state for one template. This covers the selection mode and picked
 * results as LiveData, the recent-target recommendations, and the targets and message builders
 * used for sending. Recent targets from RecentTargetsModel are mapped to search rows, either
 * posted to recommendData or served as the picker's data source. Sending depends on call order:
 * prepareChatBeforeForward stores the targets that performForward sends to, and
 * asyncLoadMessageParams fills the builders that loadedMessageParams returns.
 */
package com.ss.android.lark.forwardv3.viewmodel

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.forwardv2.impl.model.recent.RecentTargetsModel
import com.ss.android.lark.forwardv2.impl.view.adapter.RecentTargetItem
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.data.ForwardResult
import com.ss.android.lark.forwardv3.data.ForwardTargetBaseInfoNew
import com.ss.android.lark.forwardv3.data.ForwardTargetChatterInfo
import com.ss.android.lark.forwardv3.data.ForwardTargetGroupChatInfo
import com.ss.android.lark.forwardv3.data.RecommendData
import com.ss.android.lark.forwardv3.data.TitleBarShowInfo
import com.ss.android.lark.forwardv3.data.result.RecommendResult
import com.ss.android.lark.forwardv3.data.services.ForwardSendServices
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.picker.config.NavPickerConfig
import com.ss.android.lark.searchcommon.constant.SearchCommonConstants
import com.ss.android.lark.searchcommon.datasource.SearchDataSource
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.richtext.RichText

/**
 * The state of a forward page: whether one or several targets are picked and which, the
 * recommendations, the title bar, and the forward itself, all as its template says.
 */
class ForwardNewViewModel(private val template: ForwardTemplateNew) : ViewModel() {
    companion object {
        private const val TAG = "NewForward"
        const val SELECT_MODE_SINGLE = 0
        const val SELECT_MODE_MULTI = 1
    }

    val selectMode = MutableLiveData(SELECT_MODE_SINGLE)
    /**
     * The map is keyed by result id and keeps insertion order, so selectedItemList follows the
     * picking order. Picking the same id again replaces the earlier entry.
     */
    val selectedItem = MutableLiveData<MutableMap<String, SearchBaseInfo>>(LinkedHashMap())
    /**
     * Unset until loadRecommendData first posts; after that it holds Loading, Empty, Success or
     * Error.
     */
    val recommendData = MutableLiveData<RecommendResult<RecommendData, Throwable>>()

    /** The targets of the forward, once prepareChatBeforeForward has resolved the picked results. */
    var forwardTargets: List<ForwardTargetBaseInfoNew> = emptyList()
        /**
         * Written only by prepareChatBeforeForward; until then, performForward sends to an empty
         * list.
         */
        private set

    /** The content's messages to send, for content the server does not forward itself. */
    private var messageParams: List<MessageParams.Builder<*, *>> = emptyList()

    /**
     * Each of these getters reads the template on every access; the view model stores none of the
     * values.
     */
    val forwardContent get() = template.forwardContent
    val displayMessage get() = template.displayMessage
    val dialogContent get() = template.dialogContent
    val showTitleBar get() = template.showTitleBar
    val titleBarText get() = template.titleBarText
    val dialogTitleBarText get() = template.dialogTitleBarText
    val confirmButtonText get() = template.confirmButtonText
    val cancelButtonText get() = template.cancelButtonText
    val enableAdditionNote get() = template.enableAdditionNote
    val enableAdditionNoteAT get() = template.enableAdditionNoteAT
    val enableChatPreview get() = template.enableChatPreview
    val enableRecentForward get() = template.enableRecentForward
    val enableCreateGroupChat get() = template.enableCreateGroupChat
    val enableBackOriginalApplication get() = template.enableBackOriginalApplication
    val defaultSingleSelectMode get() = template.defaultSingleSelectMode
    val maxLimitSelectNum get() = template.maxLimitSelectNum
    val resultCode get() = template.resultCode
    val searchPickerParams get() = template.pickerArgs
    val forwardContentListener get() = template.forwardContentListener
    val forwardNoteListener get() = template.forwardNoteListener
    val confirmDialogListener get() = template.confirmDialogListener
    val cancelMultiSelectListener get() = template.cancelMultiSelectListener
    val closeForwardListener get() = template.closeForwardListener
    val customConfirmDialogContentView get() = template.customConfirmDialogContentView

    val selectedItemList: List<SearchBaseInfo>
        get() = selectedItem.value?.values?.toList() ?: emptyList()

    val titleBarShowInfo: TitleBarShowInfo
        get() {
            // In single mode it shows the multi-select entry. In multi mode with nothing picked it
            // shows plain Send; with picks it shows the count, for example "Send (3)".
            val multi = selectMode.value == SELECT_MODE_MULTI
            val count = selectedItem.value?.size ?: 0
            return when {
                !multi -> TitleBarShowInfo(
                    0, UIHelper.getString(R.string.chat_forward_multi_select), R.color.chat_text_title,
                    !defaultSingleSelectMode, true, false
                )
                count == 0 -> TitleBarShowInfo(3, UIHelper.getString(R.string.Lark_Legacy_Send), R.color.chat_text_title, true, false, true)
                else -> TitleBarShowInfo(2, UIHelper.getString(R.string.Lark_Legacy_Send) + " ($count)", R.color.chat_text_title, true, true, true)
            }
        }

    /**
     * Resets to single mode with a new map, but unlike clearSelectedItem it leaves the old
     * results' selected flags as they were.
     */
    fun init() {
        selectMode.value = SELECT_MODE_SINGLE
        selectedItem.value = LinkedHashMap()
    }

    /**
     * Switching in either direction drops every pick, so a selection never carries over between
     * modes.
     */
    fun switchSelectMode() {
        selectMode.value = if (selectMode.value == SELECT_MODE_MULTI) SELECT_MODE_SINGLE else SELECT_MODE_MULTI
        clearSelectedItem()
    }

    /**
     * Updates the result's own selected flag together with the map entry, so the two stay in step.
     */
    fun updateMultiItemSelect(info: SearchBaseInfo, selected: Boolean) {
        val map = selectedItem.value ?: LinkedHashMap()
        info.selected(selected)
        if (selected) map[info.id] = info else map.remove(info.id)
        // Writes the same map back so observers see the in-place change; a null map is replaced
        // with a new one.
        selectedItem.value = map
    }

    /**
     * Clears each picked result's flag before swapping in an empty map, so rows built from those
     * objects show as not picked.
     */
    fun clearSelectedItem() {
        selectedItem.value?.values?.forEach { it.selected(false) }
        selectedItem.value = LinkedHashMap()
    }

    /** Whether the result is of a kind this forward cannot go to. */
    fun disable(info: SearchBaseInfo): Boolean = template.disabledTypes.contains(info.type)

    /** Whether the business's own rule rules the result out. */
    fun customDisable(info: SearchBaseInfo): Boolean = template.customDisable?.invoke(info) == true

    fun customDisableToastText(): String = template.customDisableToastText

    /** Whether the result is of a kind the forward's recent targets include (users and groups). */
    fun disableByInclude(info: SearchBaseInfo): Boolean =
        info.type != SearchCommonConstants.TYPE_CHAT && info.type != SearchCommonConstants.TYPE_CHATTER

    /** The recent targets as the navigation picker's rows. */
    fun getSearchPickerV2Params(searcher: NavPickerConfig.Searcher) {
        // Recommendations only: loading more is off, and loadMoreData never calls its callback.
        searcher.dataSource = object : SearchDataSource {
            override fun isRecommendEnable() = true

            override fun isLoadMoreEnable() = false

            override fun loadRecommendData(callback: IGetDataCallback<List<SearchBaseInfo>>) {
                // Always asks with the current time and fromLocal false, and maps the items the
                // same way loadRecommendData does.
                RecentTargetsModel.fetchRecentTransmitTargets(SystemClock.elapsedRealtime(), false, template.recentTemplate,
                    object : IGetDataCallback<List<RecentTargetItem>> {
                        override fun onSuccess(data: List<RecentTargetItem>?) = callback.onSuccess(toSearchInfos(data))

                        override fun onError(err: ErrorResult) = callback.onError(err)
                    })
            }

            override fun loadMoreData(callback: IGetDataCallback<List<SearchBaseInfo>>) {}
        }
    }

    /**
     * Loads the recommendations (the chats forwarded to lately), from the local copy or the
     * server, and posts them to recommendData.
     */
    fun loadRecommendData(startTime: Long, fromLocal: Boolean, dataOptimization: Boolean) {
        // A success already shown is not replaced by Loading, so a second load (for example the
        // server's after the local copy) updates the list without a loading state in between.
        if (recommendData.value !is RecommendResult.RecommendSuccess) {
            recommendData.postValue(RecommendResult.RecommendLoading())
        }
        // Times the fetch on the monotonic clock.
        val begin = SystemClock.elapsedRealtime()
        RecentTargetsModel.fetchRecentTransmitTargets(startTime, fromLocal, template.recentTemplate,
            object : IGetDataCallback<List<RecentTargetItem>> {
                override fun onSuccess(data: List<RecentTargetItem>?) {
                    val infos = toSearchInfos(data)
                    // A null or empty answer posts Empty rather than a Success with no rows.
                    if (infos.isEmpty()) {
                        recommendData.postValue(RecommendResult.RecommendEmpty())
                        return
                    }
                    // Passes a mutable copy and the mapped list, whether the data is local, and
                    // the elapsed time; for example, a begin of 1000 and a callback at 1250 give
                    // 250.
                    recommendData.postValue(RecommendResult.RecommendSuccess(RecommendData(
                        infos.toMutableList(), infos, enableRecentForward, fromLocal,
                        SystemClock.elapsedRealtime() - begin, dataOptimization
                    )))
                }

                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "load recommend data failed: $err")
                    recommendData.postValue(RecommendResult.RecommendError(err))
                }
            })
    }

    /**
     * An item with a chatter id that isn't cipher becomes a user row, which keeps its chat id in
     * extra for prepareChatBeforeForward. Every other item, cipher ones included, becomes a group
     * chat row keyed by chat id.
     */
    private fun toSearchInfos(items: List<RecentTargetItem>?): List<SearchBaseInfo> = items.orEmpty().map { item ->
        if (item.chatterId.isNotEmpty() && !item.isCipher) {
            SearchChatterInfo().apply {
                id = item.chatterId
                type = SearchCommonConstants.TYPE_CHATTER
                title = item.name
                avatarKey = item.avatarKey
                isCrossTenant = item.isCrossTenant
                extra["chatId"] = item.chatId
            }
        } else {
            SearchChatInfo().apply {
                id = item.chatId
                type = SearchCommonConstants.TYPE_CHAT
                title = item.name
                avatarKey = item.avatarKey
                chatType = Chat.Type.GROUP
            }
        }
    }

    /** Turns the picked results into forward targets; the callback gets them. */
    fun prepareChatBeforeForward(items: List<SearchBaseInfo>, callback: IGetDataCallback<List<ForwardTargetBaseInfoNew>>) {
        // A P2P chat with a known chatter and a user row both become user targets. A user row uses
        // the chat id it carries, or an empty one. Everything else becomes a group target, so a
        // cipher recent item goes to ForwardTargetGroupChatInfo(chatId).
        val targets = items.map { info ->
            when {
                info is SearchChatInfo && info.chatType == Chat.Type.P2P && !info.p2pChatterId.isNullOrEmpty() ->
                    ForwardTargetChatterInfo(info.p2pChatterId, info.id)
                info is SearchChatterInfo -> ForwardTargetChatterInfo(info.id, info.extra["chatId"].orEmpty())
                else -> ForwardTargetGroupChatInfo(info.id)
            }
        }
        // Stored before the callback runs, so a performForward started from the callback sees
        // these targets. The callback is called synchronously and never with an error.
        forwardTargets = targets
        callback.onSuccess(targets)
    }

    /** Builds the messages of content the server does not forward itself. */
    suspend fun asyncLoadMessageParams() {
        // Null content gives an empty list; loadedMessageParams returns whatever this call last
        // stored.
        messageParams = forwardContent?.loadMessageParams() ?: emptyList()
    }

    /** Sends the content's messages (with the note) to the targets. */
    suspend fun performForward(context: Context, note: String, richText: RichText, callback: IGetDataCallback<ForwardResult>) {
        // Without content it returns and never calls the callback.
        val content = forwardContent ?: return
        ForwardSendServices.sendForwardAsync(content, forwardTargets, note, richText, context, callback, forwardNoteListener)
    }

    internal fun loadedMessageParams(): List<MessageParams.Builder<*, *>> = messageParams

    /**
     * Releases the template once the view model's owner is gone for good.
     */
    override fun onCleared() {
        template.release()
    }
}
