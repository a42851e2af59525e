/*
 * Builds and drives the forward confirm dialog: it fills the dialog with default or custom
 * content, passes confirm and cancel clicks to the view model's listener, and sends the forward.
 * All data comes from fragment.viewModel, so displayMessage, dialogContent, forwardContent,
 * forwardTargets and the listeners must be set before the dialog calls in. A send shows a loading
 * toast, notifies onConvertSend, starts chat preparation for selectedItems, and then picks a send
 * service by the runtime type of forwardContent. Every send path reports to one shared
 * ForwardCallback. ForwardImageCallback answers image requests from the custom content view using
 * the same dialogContent.
 */
package com.ss.android.lark.forwardv3

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.forwardv3.confirm.dialog.ForwardConfirmListener
import com.ss.android.lark.forwardv3.configuration.dto.StickImage
import com.ss.android.lark.forwardv3.configuration.listener.OnCustomForwardConfirmDialogContentView
import com.ss.android.lark.forwardv3.data.services.ForwardSendServices
import com.ss.android.lark.forwardv3.messageforward.MergeMessageForwardContent
import com.ss.android.lark.forwardv3.messageforward.OneByOneMessageForwardContent
import com.ss.android.lark.forwardv3.messageforward.SingleMessageForwardContent
import com.ss.android.lark.forwardv3.utils.ForwardContentBinder
import com.ss.android.lark.forwardv3.utils.ForwardDialogImageUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.ui.utils.UiColorUtils
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextUtils
import com.obralix.lark.component.logger.trace.LarkLogger
import kotlinx.coroutines.launch

/**
 * selectedItems goes to prepareChatBeforeForward and to ForwardCallback, while the send services
 * take their targets from viewModel.forwardTargets.
 */
class ForwardConfirmCallback(private val context: Context,
                             private val fragment: ForwardNewFragment,
                             private val selectedItems: List<SearchBaseInfo>) : ForwardConfirmListener {

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
         * method returns without running its own body.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(91734)
        }
    }

    // 设置转发文本
    override fun setupBaseContent(layout: ConstraintLayout) {
        if (PatchProxy.proxy(arrayOf(layout), this, patchRedirect, false, 192504).isSupported) {
            return
        }
        LarkLogger.tracePoint("modules/platform-feature/forward-new/",
                "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1", "848")
        Log.i("NewForward", "setup base forward content")

        // The default preview uses the view model's displayMessage together with dialogContent,
        // not the items passed to this class.
        ForwardContentBinder.bindView(
                context,
                layout,
                fragment.viewModel.displayMessage,
                fragment.viewModel.dialogContent
        )
    }

    // 设置自定义的转发文本
    override fun setupCustomContent(layout: ConstraintLayout) {
        if (PatchProxy.proxy(arrayOf(layout), this, patchRedirect, false, 192501).isSupported) {
            return
        }
        LarkLogger.tracePoint("modules/platform-feature/forward-new/",
                "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1", "858")
        Log.i("NewForward", "setup custom forward content")
        // The callback keeps a reference to the fragment, so images are resolved from
        // dialogContent when the custom view asks for them, not when this line runs.
        val imageCallback = ForwardImageCallback(context, fragment)

        // fragment.activity is null when the fragment is not attached; the custom view needs an
        // Activity, so in that case nothing is set up and an error is logged.
        val activity = fragment.activity
        if (activity != null) {
            // With no customConfirmDialogContentView the ?. call does nothing, but the click
            // listener below is still attached to the layout.
            fragment.viewModel.customConfirmDialogContentView?.setup(
                activity,
                layout,
                fragment.viewModel.dialogContent,
                imageCallback
            )
            //点击事件监听
            layout.setOnClickListener(CustomContentClickListener(fragment, activity))
        } else {
            LarkLogger.tracePoint("modules/platform-feature/forward-new/",
                    "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1", "902")
            Log.e("NewForward", "activity is null")
        }
    }

    override fun onConfirmClicked() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 192500).isSupported) {
            return
        }
        // With no confirmDialogListener set, the click has no effect here.
        fragment.viewModel.confirmDialogListener?.onConfirm()
    }

    override fun onCancelClicked() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 192503).isSupported) {
            return
        }
        fragment.viewModel.confirmDialogListener?.onCancel()
    }

    override fun sendForward(extraMessage: String, extraParagraph: RichText) {
        if (PatchProxy.proxy(arrayOf(extraMessage, extraParagraph), this, patchRedirect, false, 192502).isSupported) {
            return
        }
        // The loading toast appears before any send work starts; nothing in this method hides it.
        val sending = UiColorUtils.getString(R.string.Lark_Legacy_Sending)
        UDToast.showLoadingWithBg(context, sending, true)
        // The listener gets the extra paragraph converted by RichTextUtils, while the send
        // services below get the original RichText.
        fragment.viewModel.confirmDialogListener?.onConvertSend(extraMessage, RichTextUtils.convert(extraParagraph))

        val prepareCallback = PrepareChatCallback(fragment)
        // The send below is issued as soon as this call returns; prepareCallback's outcome is not
        // checked first.
        fragment.viewModel.prepareChatBeforeForward(selectedItems, prepareCallback)

        // One callback instance is shared by whichever send branch runs.
        val callback = ForwardCallback(fragment, selectedItems)

        // Branches on the runtime type of forwardContent; any type not listed goes to the async
        // generic path.
        when (fragment.viewModel.forwardContent) {
            is SingleMessageForwardContent -> {
                val forwardMessageContent = fragment.viewModel.forwardContent as SingleMessageForwardContent
                // With no originMessage the method returns and nothing is sent, although the toast
                // and onConvertSend above have already run.
                val originMessage = forwardMessageContent.originMessage ?: return
                // A non-empty parentId marks a message taken from a merged forward, and the
                // parent's id is sent instead: parentId "p1" gives messageId "p1" and
                // fromMergeForward true, while a null or empty parentId gives originMessage.id and
                // false.
                val fromMergeForward = !TextUtils.isEmpty(forwardMessageContent.parentId)
                val messageId = if (fromMergeForward) {
                    forwardMessageContent.parentId
                } else {
                    originMessage.id
                }
                ForwardSendServices.forwardSingleMessage(
                    context,
                    messageId,
                    fragment.viewModel.forwardTargets,
                    forwardMessageContent.chatId,
                    fromMergeForward,
                    extraMessage,
                    extraParagraph,
                    callback,
                    fragment.viewModel.forwardContentListener,
                    fragment.viewModel.forwardNoteListener
                )
            }
            is MergeMessageForwardContent -> {
                val messageContent = fragment.viewModel.forwardContent as MergeMessageForwardContent
                // The whole messageList is passed in one call, along with the sender, chat, thread
                // and root ids.
                ForwardSendServices.forwardMergeMessage(
                    context,
                    messageContent.messageList,
                    fragment.viewModel.forwardTargets,
                    messageContent.senderName,
                    messageContent.senderId,
                    messageContent.chatId,
                    messageContent.threadId,
                    messageContent.rootId,
                    extraMessage,
                    extraParagraph,
                    callback,
                    fragment.viewModel.forwardContentListener,
                    fragment.viewModel.forwardNoteListener
                )
            }
            is OneByOneMessageForwardContent -> {
                val messageContent = fragment.viewModel.forwardContent as OneByOneMessageForwardContent
                // All messageForwardInfos go in one call with the shared rootId.
                ForwardSendServices.forwardOneByOne(
                    context,
                    messageContent.messageForwardInfos,
                    fragment.viewModel.forwardTargets,
                    messageContent.rootId,
                    extraMessage,
                    extraParagraph,
                    callback,
                    fragment.viewModel.forwardContentListener,
                    fragment.viewModel.forwardNoteListener
                )
            }
            else -> {
                // Only this path runs in a coroutine; lifecycleScope cancels it when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    ForwardSendServices.sendForwardAsync(
                        fragment.viewModel.forwardContent!!,
                        fragment.viewModel.forwardTargets,
                        extraMessage,
                        extraParagraph,
                        context,
                        callback,
                        fragment.viewModel.forwardNoteListener
                    )
                }
            }
        }
    }

    /**
     * Serves image loads for the custom content view: sticker thumbnails go through
     * SquareStickerProvider, and other images are resolved from the view model's dialogContent.
     */
    class ForwardImageCallback(
        private val context: Context,
        private val fragment: ForwardNewFragment) : OnCustomForwardConfirmDialogContentView.ContentViewCallback {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(91744)
            }
        }

        override fun loadStickerThumb(imageView: ImageView, image: StickImage) {
            if (PatchProxy.proxy(arrayOf(imageView, image), this, patchRedirect, false, 192498).isSupported) {
                return
            }
            SquareStickerProvider.getDependency().showSquareMessageStickerThumb(context, imageView, image)
        }

        override fun showDialogImage(
            imageView: ImageView,
            isCenter: Boolean,
            isOriginImage: Boolean,
            imageWidth: Int, imageHeight: Int
        ) {
            // 布尔参数以 Byte 形式传给补丁系统
            if (PatchProxy.proxy(arrayOf<Any>(imageView, (if (isCenter) 1 else 0).toByte(), (if (isOriginImage) 1 else 0).toByte(), imageWidth, imageHeight), this, patchRedirect, false, 192499).isSupported) {
                return
            }
            // isImage is read from dialogContent at call time and tells loadImage how to treat the
            // chosen image.
            val isImage = fragment.viewModel.dialogContent.isImage()
            // isCenter picks getCenterImage and otherwise getImage; the same flag is also passed
            // on to loadImage.
            val image = if (isCenter) fragment.viewModel.dialogContent.getCenterImage() else fragment.viewModel.dialogContent.getImage()
            ForwardDialogImageUtils.loadImage(
                context,
                imageView,
                isImage,
                image,
                isCenter,
                isOriginImage,
                imageWidth,
                imageHeight
            )
        }
    }
}
