package com.bytedance.ee.bear.middleground.comment.input

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.bytedance.ee.bear.contract.imageviewer.api.ImageViewer
import com.bytedance.ee.bear.contract.imageviewer.callback.ImageViewerListener
import com.bytedance.ee.bear.middleground.comment.CommentDocument
import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest
import com.bytedance.ee.bear.middleground.comment.export.draft.CommentDraft
import com.bytedance.ee.bear.middleground.permission.PermissionFeatures
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BaseEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground_permission_export.model.policy.CacCheckResult
import com.bytedance.ee.util.ui.UiHandler
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import org.koin.java.KoinJavaComponent.get
import com.bytedance.ee.bear.middleground_permission_export.model.cac.AttachmentUploader as CacCheck

/**
 * The comment panel's input: the text box with its mentions, the image entry and the send button.
 * Typing goes to ContentChangeHandler, a mention to MentionInsertRunnable, the image entry to
 * InsertImageClickListener (with the permission to upload attachments) and an image viewer's
 * events to ImageViewerCallback; a send hands the request to the presenter's handlers.
 */
class CommentInputDelegate(
    val host: CommentHost,
    val document: CommentDocument,
    private val mentionPresenter: MentionPresenter,
    val atEditText: EditText,
    val imageEntry: View,
    private val sendButton: View
) {
    var isAttached = false
        private set
    var isLoadingMention = false
    var isDraftLocked = false
    var loading = false
        set(value) {
            field = value
            updateInsertButton()
        }
    val loadingTimeoutRunnable = Runnable { loading = false }
    var imageViewer: ImageViewer? = null
    val imageViewerListener: ImageViewerListener = ImageViewerCallback(this)

    /** The comment replied in and the reply answered, if any. */
    var commentId: String? = null
    var directionalReplyId: String? = null

    var submitHandler: ((CommentInputRequest) -> Unit)? = null
    var directionalReplyHandler: ((CommentInputRequest) -> Unit)? = null
    var reloadHandler: (() -> Unit)? = null

    private val pending: CommentDraft = get(CommentDraft::class.java)
    private var hasContent = false
    private val refresh = Runnable {
        imageEntry.isSelected = false
        updateInsertButton()
    }

    /** Shows the input for the document: its typing, sending, and the image entry as its permissions allow. */
    fun attach(token: String, type: DocIconType) {
        isAttached = true
        val contentChange = ContentChangeHandler(this)
        atEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = contentChange(s?.toString() ?: "")
        })
        sendButton.setOnClickListener { send() }
        // the permission SDK answers when it is on; else the CAC check of attachment uploads does
        val response = kotlin.jvm.internal.Ref.ObjectRef<PermissionResponse?>()
        var cac = CacCheckResult(true, FileAuthResultFrom.COME_FROM_UNKNOWN)
        if (PermissionFeatures.isCorePermissionEnabled()) {
            val sdk = get(PermSdkHandler::class.java)
            response.element = sdk.validate(sdk.createRequest(BaseEntity(token, type), "ccm_comment", "ATTACHMENT_UPLOAD"), null)
        } else {
            val result = get(CacCheck::class.java).checkCac("CCM_ATTACHMENT_UPLOAD", FileBizDomain.FileBizDomainCCM, type.toCode(), token)
            cac = CacCheckResult(result.allowed(), result.fromSource())
        }
        imageEntry.setOnClickListener(InsertImageClickListener(response.element != null, response, this, cac))
        updateInsertButton()
    }

    fun detach() {
        isAttached = false
    }

    fun mentionPresenter(): MentionPresenter = mentionPresenter

    fun pendingComment(): CommentDraft = pending

    /** Mentions what the picker finds for the text; resolving replaces that text (a pasted link) with the mention. */
    fun mention(content: String, resolving: Boolean) {
        isLoadingMention = resolving
        UiHandler.post(MentionInsertRunnable(this, content))
    }

    fun setHasContent(hasContent: Boolean) {
        this.hasContent = hasContent
        updateInsertButton()
    }

    fun hasContent(): Boolean = hasContent

    fun request(): CommentInputRequest = CommentInputRequest(atEditText.text.toString(), commentId, directionalReplyId)

    /** Sends the input: a directional reply or a plain one, then empties the box and reloads the comments. */
    fun send() {
        val request = request()
        if (request.directional_reply_id != null) {
            directionalReplyHandler?.invoke(request)
        } else {
            submitHandler?.invoke(request)
        }
        atEditText.setText("")
        reloadHandler?.invoke()
    }

    fun openImagePicker() {
        imageEntry.isSelected = true
        host.activity().startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    /** Closes the image picker state and updates the buttons, after the current event. */
    fun scheduleRefresh() {
        UiHandler.removeCallbacks(refresh)
        UiHandler.post(refresh)
    }

    /** The send button works when there is something to send and no mention is loading. */
    fun updateInsertButton() {
        sendButton.isEnabled = !loading && (hasContent || imageEntry.isSelected)
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 3101
    }
}
