/*
 * Decides what a tap on the insert-image button does. A present permission response takes
 * priority: if it allows, the picker is opened or a refresh scheduled, and its callback runs
 * either way. Otherwise the CAC result decides: an authorization denial shows an admin toast, an
 * allowed result behaves like the permitted case, and a file-policy denial hands off to the
 * attachment uploader.
 */
package com.bytedance.ee.bear.middleground.comment.input

import android.content.Context
import android.view.View
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground_permission_export.model.policy.CacCheckResult
import com.bytedance.ee.bear.middleground_permission_export.model.policy.AttachmentUploader
import com.bytedance.ee.log.Logger
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent.get

/**
 * Description: Click to insert image.
 */
internal class InsertImageClickListener(
    private val fromPermissionResponse: Boolean,
    private val permissionResponse: Ref.ObjectRef<PermissionResponse?>,
    private val delegate: CommentInputDelegate,
    private val cacCheck: CacCheckResult
): View.OnClickListener {
    override fun onClick(v: View) {
        Logger.info("Comment#InputComment", "Click insertImage.")
        // A null response falls through to the CAC check even when fromPermissionResponse is true.
        if (fromPermissionResponse && permissionResponse.element != null) {
            val response = permissionResponse.element!!
            if (permissionResponse.element!!.allow) {
                if (delegate.imageEntry.isSelected) {
                    delegate.scheduleRefresh()
                } else {
                    delegate.openImagePicker()
                }
                delegate.updateInsertButton()
            }
            // Runs for allowed and denied responses alike, and the CAC check is then skipped.
            response.callback.onResult(delegate.host.activity() as Context, response)
            return
        }
        if (!cacCheck.isAllowed() && cacCheck.resultFrom() == FileAuthResultFrom.COME_FROM_AUTHZ) {
            Toast.showText(
                delegate.host.activity() as Context,
                R.string.CreationMobile_ECM_AdminDisableToast
            )
            return
        }

        if (cacCheck.isAllowed()) {
            // A selected image entry only gets a refresh, otherwise the picker opens, and the
            // button state is updated in both cases.
            if (delegate.imageEntry.isSelected) {
                delegate.scheduleRefresh()
            } else {
                delegate.openImagePicker()
            }
            delegate.updateInsertButton()
        } else if (cacCheck.resultFrom() == FileAuthResultFrom.COME_FROM_FILE_POLICY) {
            val uploader: AttachmentUploader = get(AttachmentUploader::class.java)
            uploader.upload("CCM_ATTACHMENT_UPLOAD",
                            FileBizDomain.FileBizDomainCCM,
                            12,
                            "")
        }
    }
}
