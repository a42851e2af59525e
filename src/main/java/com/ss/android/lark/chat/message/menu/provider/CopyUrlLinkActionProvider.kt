/*
 * Adds a "copy link" entry to the message action menu on chat, thread and reply-in-thread pages.
 * When the entry is bound as enabled, it copies the URL of the first link preview in a text or
 * rich-text message to the clipboard. The provider creates one CopyUrlLinkAction per
 * MessageActionContext, and each action reads the gate value its outer provider cached. The action
 * shows only when the gate is on, the message has a preview and card mode is off. The copy path
 * checks chat copy restrictions before reading the URL, then writes through the clipboard wrapper
 * using the companion token and reports the outcome with toasts.
 */
package com.ss.android.lark.chat.message.menu.provider

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.clipboard.ClipboardWrapper
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.core.api.ChatCoreApi
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.BaseTextContent
import com.ss.android.lark.chat.utils.ChatRestrictionHelper
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.ClipboardTextUtils
import com.ss.android.lark.utils.UIHelper

/**
 * URL 卡片预览 - 复制链接功能 Provider
 *
 * 提供"复制链接"功能，允许用户复制消息中的链接到剪贴板。
 *
 * ## Feature Gate
 * - Key: `im.messenger.url_card`
 */
class CopyUrlLinkActionProvider : MessageActionProvider {

    /**
     * URL 卡片功能开关
     *
     * 使用 lazy 确保只在首次访问时调用 gating API。
     */
    val isUrlCardEnabled: Boolean by lazy {
        // Because the value is lazy, the gate is queried once per provider instance, and later
        // gate changes are not seen by that instance.
        ChatCoreApi.getDependency()
            .getFeatureGatingDependency()
            .isEnabled(FEATURE_GATE_KEY)
    }

    /**
     * 适用页面
     *
     * 聊天窗口、话题及话题内回复页可用
     */
    private val pageTypes by lazy {
        // Built once and returned as the same list on every getPages call.
        listOf(
            PageType.CHAT_WINDOW,
            PageType.CHAT_THREAD,
            PageType.REPLY_IN_THREAD
        )
    }

    /**
     * 适用页面
     */
    override fun getPages(): List<PageType> = pageTypes

    /**
     * 创建复制链接操作
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        // Each call returns a new action tied to this context; being an inner class, it can read
        // the outer isUrlCardEnabled.
        return CopyUrlLinkAction(actionContext)
    }

    /**
     * Provider 名称
     */
    override fun getProviderName(): String = "ChatCopyUrlLinkActionProvider"

    /**
     * 复制链接操作
     *
     * ## 可用条件
     * 1. Feature gate 开启
     * 2. 消息有预览
     * 3. 非卡片模式
     *
     * 点击时仅处理 POST（富文本）或 TEXT（文本）消息。
     */
    inner class CopyUrlLinkAction(
        private val actionContext: MessageActionContext
    ) : MessageAction {

        override fun getType(): MessageActionType = MessageActionType.COPY_URL_LINK

        /**
         * 可见条件：使用默认实现
         */
        override fun isHighlighted(): Boolean = super.isHighlighted()

        /**
         * 可用条件（核心逻辑）
         *
         * 检查以下条件：
         * 1. Feature gate 开启
         * 2. 消息有预览
         * 3. 非卡片模式
         */
        override fun isVisible(): Boolean {
            // 有预览卡片
            val hasPreview = actionContext.messageInfo.hasPreview()
            // 非卡片模式
            val isCardMode = actionContext.messageInfo.isCardMode

            // All three must hold; for example, a message with a preview that is in card mode
            // gives true && true && false, so the entry is hidden.
            return isUrlCardEnabled && hasPreview && !isCardMode
        }

        override fun isEnabled(): Boolean = super.isEnabled()

        override fun isChecked(): Boolean = super.isChecked()

        override fun onPressDown() = super.onPressDown()

        override fun onPressUp() = super.onPressUp()

        /**
         * 追踪参数
         */
        override fun getStatisticsParams(): Map<String, Any> {
            // Fixed values with no per-message data, so every click reports the same parameters.
            return mutableMapOf(
                "click" to "copy_link",
                "target" to "none"
            )
        }

        override fun getStatisticsEvent(): StatisticsEvent {
            return super.getStatisticsEvent()
        }

        /**
         * 图标：本地资源 ud_icon_copy_outlined
         */
        override fun getIcon(context: Context): Drawable {
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_copy_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }

        /**
         * 标题：复制链接
         */
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Chat_CopyLink)
        }

        override fun createView(context: Context): View {
            return super.createView(context)
        }

        override fun setCallback(callback: MessageActionCallback?) {
            super.setCallback(callback)
        }

        /**
         * 执行复制操作
         */
        override fun bindView(view: View, isEnabled: Boolean) {
            // The copy runs during binding itself; when bound as disabled, it returns before the
            // restriction check, so no toast appears.
            if (!isEnabled) return

            // 1. 管控检查
            val chat = actionContext.chat
            // The restriction check comes before the message content is read, so a restricted chat
            // gets a toast and nothing is copied.
            if (!ChatRestrictionHelper.isCopyAllowed(chat)) {
                ChatRestrictionHelper.showRestrictedToast(actionContext.context)
                return
            }

            // 2. 获取 URL：从消息的第一个 previewHangPoint 中获取
            var url: String? = null
            // The message is reached through a nullable chain, and only a Message instance goes on
            // to the type check.
            when (val message = actionContext.message?.message) {
                is Message -> {
                    // Messages of other types, and a context without a message, fall through
                    // with no copy and no feedback.
                    if (message.type == Message.Type.POST || message.type == Message.Type.TEXT) {
                        val content = message.getContent<BaseTextContent<*>>()
                        val previews = content.previewHangPoints
                        // The preview is the first entry of the map's values in iteration order;
                        // if any field on the way to the URL is null, url stays null and
                        // copyToClipboard returns silently.
                        if (previews.values.isNotEmpty()) {
                            url = previews.values.toMutableList()[0].urlCardPreviewEntity?.inlineEntity?.url?.url
                            copyToClipboard(actionContext.context, url)
                        }
                    }
                }
            }
        }

        /**
         * 复制到剪贴板并显示 Toast
         */
        private fun copyToClipboard(context: Context, content: CharSequence?) {
            // A null or empty URL ends here with no clipboard write and no toast.
            if (TextUtils.isEmpty(content))
                return
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                // The clip label is empty, and the text is passed through
                // ClipboardTextUtils.format before being stored.
                val clipData = ClipData.newPlainText("", ClipboardTextUtils.format(content))
                // The write goes through the wrapper with copyToken rather than straight to
                // ClipboardManager, so a refusal arrives as SensitiveAPIException.
                ClipboardWrapper.setPrimaryClip(clipboard, clipData, copyToken)
                UDToast.show(context, R.string.Lark_Legacy_CopyReady)
            } catch (e: SensitiveAPIException) {
                // The more specific SensitiveAPIException is caught first, so a refused write
                // tells the user that copying is forbidden instead of showing the success toast.
                UDToast.show(
                    context,
                    R.string.Lark_IM_CopyContent_CopyingIsForbidden_Toast
                )
                val msg = "Copy failed: " + e.message
                Log.e("[URLPreview]PreviewTitleComponent", msg)
            }catch (ex: Exception){
                // Any other failure is only logged, so the user sees no toast at all.
                Log.e("[URLPreview]PreviewTitleComponent", "Copy failed", ex, true)
            }
        }
    }

    /**
     * Holds the gate key and clipboard token, which are shared by every provider and action
     * instance.
     */
    companion object {
        /**
         * Feature Gate Key
         */
        private const val FEATURE_GATE_KEY = "im.messenger.url_card"

        /**
         * Clipboard sensitive-API token for CopyUrlLinkActionProvider
         */
        @JvmField
        val copyToken: Token = Token("LARK-PSDA-messenger-android-copy-url-preview-card")
    }
}
