/*
 * Adds a "play on mute" entry to the message menu on thread window and thread detail pages, shown
 * only for media messages. When selected, the action checks receive authorization and then file
 * policy, and if both pass it plays the video through VideoPlayUtil using the media cell's image
 * view and a MediaBinder. The action reads its checks and binder by casting the
 * MessageActionContext to MutePlayActionDependency, and casts the view holder to
 * MediaMessageCell.MediaMessageViewHolder, so pages using this provider must supply both. As in
 * the other providers, each patchable method consults PatchProxy with its class's
 * changeQuickRedirect and uses a supported patch result before its own default.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.base.view.vo.message.MediaContentVO
import com.ss.android.lark.chat.chatwindow.chat.menu.dependency.FilePolicyDependency
import com.ss.android.lark.chat.chatwindow.chat.menu.dependency.ReceiveAuthorizationDependency
import com.ss.android.lark.chat.chatwindow.chat.message.binder.MediaBinder
import com.ss.android.lark.chat.chatwindow.chat.message.cell.media.MediaMessageCell
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.utils.MessagePermissionUtil
import com.ss.android.lark.chat.utils.VideoPlayUtil
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper

class ThreadMutePlayActionProvider : MessageActionProvider {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(80786)
            Covode.recordClassIndex(80787)
        }
    }

    /**
     * Unpatched, the provider is registered only for THREAD_WINDOW and THREAD_DETAIL pages.
     */
    override fun getPages(): List<PageType>? {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162932)
        return if (patch.isSupported) {
            patch.result as List<PageType>
        } else {
            listOf(PageType.THREAD_WINDOW, PageType.THREAD_DETAIL)
        }
    }

    override fun getProviderName(): String? {
        return "ThreadMutePlayActionProvider"

    }

    /**
     * Delegates to newMutePlayAction so a patch can substitute the action that is built.
     */
    override fun createAction(messageActionContext: MessageActionContext): MessageAction? {
        return newMutePlayAction(messageActionContext)
    }

    fun newMutePlayAction(messageActionContext: MessageActionContext): ThreadMutePlayActionProvider.MutePlayAction {
        val patch = PatchProxy.proxy(arrayOf<Any>(messageActionContext), this, changeQuickRedirect, false, 162931)
        return if (patch.isSupported) {
            patch.result as ThreadMutePlayActionProvider.MutePlayAction
        } else ThreadMutePlayActionProvider.MutePlayAction(messageActionContext)
    }

    /**
     * Contract the MessageActionContext must also fulfil: the inherited interfaces supply
     * interceptByReceiveAuthorization and isValidatePassed, used as the two gates in bindView, and
     * getMediaBinder supplies the binder handed to playback.
     */
    interface MutePlayActionDependency : ReceiveAuthorizationDependency, FilePolicyDependency {
        fun getMediaBinder(): MediaBinder

        companion object {
            init {
                Covode.recordClassIndex(80788)
            }
        }
    }

    /**
     * All inputs, including message, view holder, launch context and dependency, come from the
     * wrapped context at the moment of selection.
     */
    class MutePlayAction(private val actionContext: MessageActionContext) : MessageAction {
        override fun getType(): MessageActionType {
            return MessageActionType.MUTE_PLAY_VIDEO
        }

        override fun isHighlighted(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162921)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isHighlighted()
        }

        /**
         * Visibility checks only that the message type is MEDIA; authorization and file policy are
         * not consulted until the entry is selected.
         */
        override fun isVisible(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162925)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else actionContext.getMessageType() == Message.Type.MEDIA
        }

        override fun isEnabled(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162927)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isEnabled()
        }

        override fun isChecked(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162924)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isChecked()
        }

        override fun onPressDown() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162920)
            if (patch.isSupported) {
                return
            }
            super.onPressDown()
        }

        override fun onPressUp() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162930)
            if (patch.isSupported) {
                return
            }
            super.onPressUp()
        }

        /**
         * A new mutable map is returned on every call, tagging clicks as "mute_play_video" with no
         * target.
         */
        override fun getStatisticsParams(): Map<String, Any>? {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162918)
            return if (patch.isSupported) {
                patch.result as Map<String, Any>
            } else mutableMapOf("click" to "mute_play_video", "target" to "none")
        }

        override fun getStatisticsEvent(): StatisticsEvent? {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162919)
            return if (patch.isSupported) {
                patch.result as StatisticsEvent
            } else super.getStatisticsEvent()
        }

        override fun getIcon(context: Context): Drawable? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162922)
            return if (patch.isSupported) {
                patch.result as Drawable
            } else UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_speaker_mute_outlined,
                    UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector))
        }

        override fun getTitle(context: Context): String? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162929)
            return if (patch.isSupported) {
                patch.result as String
            } else UIHelper.getString(R.string.Lark_IM_MessageMenu_PlayOnMute_Button)
        }

        override fun createView(context: Context): View? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162923)
            return if (patch.isSupported) {
                patch.result as View
            } else super.createView(context)
        }

        override fun setCallback(messageActionCallback: MessageActionCallback) {
            val patch = PatchProxy.proxy(arrayOf<Any>(messageActionCallback), this, changeQuickRedirect, false, 162928)
            if (patch.isSupported) {
                return
            }
            super.setCallback(messageActionCallback)
        }

        override fun bindView(view: View, selected: Boolean) {
            // The selected flag is boxed as a Byte, 1 or 0, so it fits PatchProxy's Object
            // argument array.
            val patch = PatchProxy.proxy(arrayOf<Any>(view, java.lang.Byte.valueOf(if (selected) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 162926)
            if (patch.isSupported) {
                return
            }
            // Deselection is a no-op; only a selected bind triggers the checks and playback below.
            if (!selected) return
            val dependency = actionContext as MutePlayActionDependency
            // Only the raw AbsMessageVO type is checked at runtime, since the MediaContentVO
            // argument is erased.
            val message = (actionContext.getMessageVO() as AbsMessageVO<MediaContentVO>)
            // The cell's mImageView taken from this holder is the view handed to
            // VideoPlayUtil.playVideo.
            val cellViewHolder = actionContext.getViewHolder() as MediaMessageCell.MediaMessageViewHolder
            // Authorization state comes from the underlying Message, not the VO, and is fed to the
            // dependency's interception check.
            val authorizationState = MessagePermissionUtil.getReceiveAuthorizationState(message.getMessage())
            // When interception applies, a middle state shows the authorizing dialog, a final deny
            // shows a toast, and any other intercepted state simply returns; in every case
            // playback is skipped.
            if ((actionContext as MutePlayActionDependency).interceptByReceiveAuthorization(authorizationState)) {
                if (authorizationState === MessagePermissionUtil.ReceiveAuthorizationState.MIDDLE_AUTHORIZATION_STATE) {
                    MessagePermissionUtil.showAuthorizingDialog(actionContext.getContext())
                } else if (authorizationState === MessagePermissionUtil.ReceiveAuthorizationState.FINAL_AUTHORIZATION_STATE_DENY) {
                    MessagePermissionUtil.showAuthorizationDeniedToast()
                }
                return
            }
            // File policy is checked only after authorization passes, so a message blocked both
            // ways shows only the authorization feedback.
            val validateResult = MessagePermissionUtil.checkFilePolicy()
            if (!(actionContext as MutePlayActionDependency).isValidatePassed(validateResult)) {
                // A failed policy check shows the unable-to-preview dialog with the validation
                // result and stops before playback.
                MessagePermissionUtil.showFilePolicyDeniedDialog(actionContext.getContext(), R.string.Lark_IM_UnableToPreviewVideo_PopUpDesc, validateResult)
                return
            }
            // Reached only when both gates pass; the dependency's binder and the literal true are
            // passed along with the view and message.
            VideoPlayUtil.playVideo(actionContext.getContext(), cellViewHolder.mImageView, message, true, dependency.getMediaBinder())
        }

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(80789)
            }
        }
    }
}
