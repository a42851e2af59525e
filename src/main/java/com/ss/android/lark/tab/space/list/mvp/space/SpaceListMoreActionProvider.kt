/*
 * Builds the two actions offered for an item in a chat's space list: jumping back to where the doc
 * was shared, and opening the add-tab page for that doc. Each action is an anonymous PanelAction.
 * Its getAction returns a lambda that is called with a Context and the clicked item, and its
 * getLabel supplies the button text. The jump path navigates through viewDependency on the calling
 * thread. The add-tab path builds SpaceSelectViewData on a pool thread, then posts the page launch
 * back through UICallbackExecutor. Both paths send a click event keyed by the item's docId.
 */
package com.ss.android.lark.tab.space.list.mvp.space

import android.content.Context
import android.text.TextUtils
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.chat.api.service.impl.ChatterNameServiceImpl
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.space.list.SpaceListModule.SpaceListViewDependency
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.tab.add.common.AddTabPageLauncher
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.utils.StringUtils

class SpaceListMoreActionProvider(val chatId: String, val viewDependency: SpaceListViewDependency) {

    fun createJumpToChatAction(): SpaceItemActionPresenter.PanelAction{
        return object : SpaceItemActionPresenter.PanelAction {
            override fun getAction(): (context: Context, data: SpaceListViewData) -> Unit {
                return action@{ context, data->
                    if (TextUtils.isEmpty(data.threadId)) {
                        viewDependency.openChat(context, chatId, data.position)
                    } else {
                        // The let only narrows the nullable type, because isEmpty has already
                        // ruled out null here.
                        data.threadId?.let { viewDependency.openThread(context, it, data.threadPosition) }
                    }
                    //埋点
                    trackJumpToChatClick(data)
                    return@action
                }
            }

            override fun getLabel(context: Context): String {
                return UIUtils.getString(context, R.string.Lark_Legacy_JumpToChat)
            }
        }
    }

    fun createAddTabAction(): SpaceItemActionPresenter.PanelAction{
        return object : SpaceItemActionPresenter.PanelAction {
            override fun getAction(): (context: Context, data: SpaceListViewData) -> Unit {
                return action@{ context,data->
                    CoreThreadPool.getDefault().fixedThreadPool.submit {
                        val spaceSelectViewData = buildAddTabData(data)
                        // Null comes back when the item has no docId or docUrl. In that case no
                        // page opens, but the click is still tracked below.
                        if (spaceSelectViewData == null){
                            Log.e(TAG, "transform to add data is invalid!")
                        }else {
                            UICallbackExecutor.execute {
                                AddTabPageLauncher.launch(context, chatId, spaceSelectViewData)
                            }
                        }
                        // This runs after either branch, so an invalid item is counted as a click
                        // too.
                        trackAddTabClick(data)
                    }
                }
            }

            override fun getLabel(context: Context): String {
                return UIUtils.getString(context, R.string.Lark_IM_AddTab_Button )
            }
        }
    }

    fun trackJumpToChatClick(data: SpaceListViewData) {
        // The event name is the click constant joined with the target constant. A null docId is
        // sent as an empty string.
        ChatTabHitPoint.sendClickEvent(
            (ChatTabHitPoint.ChatTabExtraParam.Click.JUMP_TO_CHAT + ChatTabHitPoint.ChatTabExtraParam.Target.IM_CHAT_MAIN_VIEW),
            StringUtils.nullToEmpty(
                data.docId
            )
        )
    }

    fun trackAddTabClick(data: SpaceListViewData) {
        ChatTabHitPoint.sendClickEvent(
            (ChatTabHitPoint.ChatTabExtraParam.Click.TAB_ADD + ChatTabHitPoint.ChatTabExtraParam.Target.IM_CHAT_DOC_PAGE_ADD_VIEW),
            StringUtils.nullToEmpty(data.docId)
        )
    }

    /**
     * Returns null unless both docId and docUrl are set, which is what makes the !! below hold.
     * Otherwise it copies the item's fields into the builder. When the owner is found as a
     * chatter, it also sets the avatar key and replaces ownerName with the rule-based display
     * name.
     */
    fun buildAddTabData(data: SpaceListViewData):SpaceSelectViewData?{
        if (data.docId == null || data.docUrl == null) return null
        // filterNotNull drops a null ownerId, leaving an empty list. The lookup then finds no
        // chatter, and the copied fields are used unchanged.
        val allChatters: Map<String, Chatter?> = ChatService.getChatterService().getChattersByIds(mutableListOf(data.ownerId).filterNotNull())
        val chatter = allChatters[data.ownerId]

        return SpaceSelectViewData.builder()
            .setDocId(data.docId!!)
            .setOwnerId(data.ownerId)
            .setDocUrl(data.docUrl!!)
            .setDocType(data.docType)
            .setOwnerName(data.ownerName)
            .setTitle(data.title)
            .setShowCrossTenantTag(data.isShowCrossTenantTag)
            .setTagData(data.tagData)
            .setUpdateTime(data.updateTime)
            .let {
                // If chatter is null, the apply block is skipped and ownerName stays as copied
                // from data.
                chatter?.apply {
                    it.setAvatarKey(this.avatarKey)
                    // 导入面板，ownerName由规则决定
                    it.setOwnerName(getChatterDisplayName(data.ownerId, allChatters))
                }
                // The same builder is returned whether or not a chatter was found, so build()
                // always runs on it.
                return@let it
            }.build()
    }

    /**
     * A null chatterId gives null without calling the name service.
     */
    private fun getChatterDisplayName(chatterId: String?, allChatters: Map<String, Chatter?>): String? {
        return if (chatterId != null) {
            ChatterNameServiceImpl().getDisplayName(allChatters[chatterId], ChatterNameDisplayRule.NAME)
        } else null
    }

    companion object {
        private const val TAG = "SpaceListMoreProvider"
    }
}
