package com.bytedance.ee.bear.more.moreprotocol

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.contract.NetErrorUtils
import com.bytedance.ee.bear.contract.net.NetErrorMatcher
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.list.DocumentDeleter
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.middleground.permission.setting.sharepermset.SharePermSetView
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.share.export.ShareParams
import com.bytedance.ee.log.Logger
import com.ss.android.lark.jxlh.R
import java.util.Locale

/**
 * A shared item, known by its id's name in lower case and shown by the id's title. On a panel for
 * a document (its provider's document) the share settings item opens the document's share settings,
 * and the delete item deletes the document on the server, tells how it went and, once deleted,
 * leaves the page.
 */
class CommonMoreItem(val activity: FragmentActivity?, val itemId: CommonMoreItemId) :
    MoreItem(itemId.name.lowercase(Locale.ROOT), itemId.title) {

    override fun acts(panel: MorePanel): Boolean =
        (itemId == CommonMoreItemId.PERMISSION || itemId == CommonMoreItemId.DELETE) && panel.provider?.document() != null

    override fun onClick(panel: MorePanel, view: View?) {
        val document = panel.provider?.document() ?: return
        val page = panel.requireActivity()
        when (itemId) {
            CommonMoreItemId.PERMISSION -> SharePermSetView(page).apply {
                setShareParams(ShareParams(document.token ?: "", document.type, DocumentUtils.getDocumentUrl(document)))
            }.openShareSettings()
            CommonMoreItemId.DELETE -> DocumentDeleter().delete(document, DeleteCallback(page))
            else -> return
        }
        panel.dismiss()
    }

    /** The delete's result toasts, as the shared folders' list shows them; a deleted document's page closes. */
    private class DeleteCallback(private val page: FragmentActivity) : DocumentDeleter.Callback {
        override fun onSuccess(token: String) {
            Toast.showSuccessText(page, page.getString(R.string.Doc_Facade_DeleteSuccessfullyToastTip), 0)
            page.finish()
        }

        override fun onAuthorityFail(token: String, listInfo: DocumentListInfo) {
            Toast.showFailureText(page, page.getString(R.string.Doc_Facade_OperateFailedNoPermission), 0)
        }

        override fun onFail(token: String, message: String, code: Int, throwable: Throwable) {
            Logger.info(TAG, "delete failed: $throwable")
            if (NetErrorUtils.isHandled(throwable)) return
            when {
                NetErrorMatcher.hasErrorCode(throwable, 4202) -> Toast.showFailureText(page, R.string.CreationMobile_DataUpgrade_Locked_toast)
                NetErrorMatcher.hasErrorCode(throwable, 4) ->
                    Toast.showFailureText(page, page.getString(R.string.Doc_Facade_OperateFailedNoPermission), 0)
                !NetErrorMatcher.hasErrorCode(throwable, 900099011) ->
                    Toast.showFailureText(page, page.getString(R.string.Doc_Facade_DeleteFailToastTip), 0)
            }
        }
    }

    private companion object {
        const val TAG = "CommonMoreItem"
    }
}
