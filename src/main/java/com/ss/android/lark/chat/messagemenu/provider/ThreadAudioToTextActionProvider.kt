/*
 * Provides the audio-to-text toggle entry of the message menu on the two thread pages.
 * createAction builds an inner AudioToTextAction per context. Its init reads an AudioTextState
 * once from an anonymous AudioTextStateSource and caches showText as toShow, which then drives the
 * title, icon and statistics click value. isVisible requires the suite_voice2text feature gate and
 * an audio message. bindView, when exposed, hands the state source to the context as
 * IToggleAudioTextMenuHandler and, in one case, reports and starts translation through
 * TranslateActionDependency. Nearly every method first consults PatchProxy.proxy with a companion
 * redirect and a numeric id and returns its result when isSupported.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.base.view.vo.message.AudioContentVO
import com.ss.android.lark.chat.base.view.vo.message.TranslatableContentVO
import com.ss.android.lark.chat.chatwindow.chat.menu.TranslateActionDependency
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.chatwindow.ChatWindowHelper
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.statistics.translate.TranslateStatistics
import com.ss.android.lark.threaddetail.view.menu.handler.IToggleAudioTextMenuHandler
import com.ss.android.lark.threaddetail.view.menu.handler.IToggleAudioTextMenuHandler.AudioTextState
import com.ss.android.lark.threaddetail.view.menu.handler.IToggleAudioTextMenuHandler.AudioTextStateSource
import com.ss.android.lark.utils.UIHelper

class ThreadAudioToTextActionProvider : MessageActionProvider {
    /**
     * Returns a fixed name without going through PatchProxy.
     */
    override fun getProviderName(): String {
        return "ThreadAudioToTextActionProvider";
    }

    /**
     * Limits the entry to THREAD_WINDOW and THREAD_DETAIL pages.
     */
    override fun getPages(): List<PageType>
    {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.quickRedirect, false, 162823)
        if (result.isSupported)
            return result.result as List<PageType>;
        return listOf(PageType.THREAD_WINDOW, PageType.THREAD_DETAIL);
    }

    /**
     * Each call yields a new action whose init immediately reads the current audio text state of
     * the message.
     */
    override fun createAction(actionContext: MessageActionContext): AudioToTextAction {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(actionContext), this, ThreadAudioToTextActionProvider.quickRedirect, false, 162824)
        if (result.isSupported)
            return result.result as AudioToTextAction;
        return AudioToTextAction(actionContext);
    }

    /**
     * Holds the context publicly; all state and handler casts in this action derive from it.
     */
    inner class AudioToTextAction(val actionContext: MessageActionContext) : MessageAction {
        /**
         * State source built in init; its state() recomputes from the message on every call,
         * unlike toShow.
         */
        private val toggleState: AudioTextStateSource
        /**
         * Snapshot of showText taken once in init; within this class nothing assigns it again, so
         * title, icon and statistics reflect the state at creation.
         */
        private var toShow: Boolean



        override fun getType(): MessageActionType = MessageActionType.TOGGLE_AUDIO_TO_TEXT

        override fun isEnabled(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162813)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isEnabled();
            }

        /**
         * Both checks must pass: with the suite_voice2text gate off the entry is hidden even for
         * audio messages, and with it on only Message.Type.AUDIO is shown.
         */
        override fun isVisible(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162817)
                if (result.isSupported)
                    return result.result as Boolean;
                if (!FeatureGatingModule.getFeatureGatingService().isEnable("suite_voice2text")) {
                    return false;
                }
                return actionContext.messageType == Message.Type.AUDIO;
            }

        override fun isHighlighted(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162819)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isHighlighted();
            }

        override fun isChecked(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162816)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isChecked();
            }

        override fun onPressDown() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162812).isSupported)
                return;
            super.onPressDown();
        }

        override fun onPressUp() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162822).isSupported)
                return;
            super.onPressUp();
        }

        /**
         * The click value follows the cached flag, for example toShow true gives
         * audio_convert_to_text and false gives audio_hide_text, with target always none.
         */
        override fun getStatisticsParams(): MutableMap<String, Any>? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162810)
            if (result.isSupported)
                return result.result as MutableMap<String, Any>?;
            return mutableMapOf<String, Any>("click" to (if(toShow) "audio_convert_to_text" else "audio_hide_text"), "target" to "none")
        }

        override fun getStatisticsEvent(): StatisticsEvent? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162811)
            if (result.isSupported)
                return result.result as StatisticsEvent?;
            return super.getStatisticsEvent()
        }

        /**
         * Icon choice comes from iconResId, tinted with the shared chat operation colour selector.
         */
        override fun getIcon(context: Context): Drawable? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162814)
            if (result.isSupported)
                return result.result as Drawable?;
            return UDIconUtils.getIconDrawable(context, iconResId, UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector));
        }

        /**
         * Title follows toShow: true selects the ConvertToText button string and false the
         * HideText one.
         */
        override fun getTitle(context: Context): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162821)
            if (result.isSupported)
                return result.result as String;
            return UIHelper.getString(if (toShow) R.string.Lark_IM_MessageMenu_ConvertToText_Button else R.string.Lark_IM_MessageMenu_HideText_Button);
        }

        override fun createView(context: Context): View? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162815)
            if (result.isSupported)
                return result.result as View?;
            return super.createView(context);
        }

        override fun setCallback(callback: MessageActionCallback?) {
            if (PatchProxy.proxy(arrayOf<Any?>(callback), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162820).isSupported)
                return;
            super.setCallback(callback)
        }

        /**
         * The Boolean is passed to the proxy as byte 1 or 0; an unexposed bind does nothing.
         */
        override fun bindView(view: View, exposed: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(view, if (exposed) 1.toByte() else 0.toByte()), this, ThreadAudioToTextActionProvider.actionQuickRedirect, false, 162818).isSupported) return;
            if (!exposed) {
                return;
            }
            val handler = actionContext as IToggleAudioTextMenuHandler;
            // The context must implement IToggleAudioTextMenuHandler; binding the state source
            // lets the handler query fresh state later instead of the cached toShow.
            handler.bindToggleState(toggleState);
            // Unlike the safe cast in state(), this cast throws if the content is not an
            // AudioContentVO.
            val content = (actionContext.chatMessage.content) as AudioContentVO;
            // Translation starts only when the cached flag is false and the content reports
            // isConvertible; the context must then also implement TranslateActionDependency. The
            // report is sent before translate runs with the context's anchorView and adapter.
            if (!toShow && content.isConvertible()) {
                TranslateStatistics.tracker.report();
                (actionContext as TranslateActionDependency).translate(actionContext.anchorView, actionContext.adapter, actionContext.chatMessage as AbsMessageVO<TranslatableContentVO<*>>)
            }
        }

        /**
         * Maps toShow to the text icon when true and the untext icon when false.
         */
        private val iconResId: Int
            private get() = if (toShow) R.drawable.ud_icon_text_aa_outlined else R.drawable.ud_icon_untext_outlined

        /**
         * toggleState must be assigned before toShow, since toShow is computed by calling
         * toggleState.state().
         */
        init {
            toggleState = object : AudioTextStateSource {
                override fun state(): AudioTextState
                {
                    // The state source uses its own redirect, stateSourceQuickRedirect, separate
                    // from the action's.
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAudioToTextActionProvider.stateSourceQuickRedirect, false, 162809)
                    if (result.isSupported)
                        return result.result as AudioTextState;
                    val state = AudioTextState();
                    // The safe cast yields null for non-audio content instead of throwing, and
                    // that null is what isAudioTextHidden receives.
                    val content: AudioContentVO? = actionContext.chatMessage.content as? AudioContentVO;
                    // Inverts isAudioTextHidden: if it returns false, showText is true, so toShow,
                    // title, icon and click value take their true branches.
                    state.showText = !ChatWindowHelper.isAudioTextHidden(content);
                    state.messageId = actionContext.chatMessage.messageId;
                    return state;
                }
            }
            // Reads the state once at construction; later changes to the message do not update
            // this flag for this action.
            toShow = toggleState.state().showText;
        }
    }

    companion object {
                /**
                 * Read by the provider's getPages and createAction; the action methods use
                 * actionQuickRedirect instead.
                 */
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null

                // hotfix redirect used by AudioToTextAction
                @JvmField
                var actionQuickRedirect: ChangeQuickRedirect? = null

                // hotfix redirect used by the action's audio text state source
                @JvmField
                var stateSourceQuickRedirect: ChangeQuickRedirect? = null
    }
}
