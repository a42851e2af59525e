package com.ss.android.lark.chat.utils

import android.content.Context
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.LarkContext

/**
 * Whether the user may open a received file: its authorisation (files from outside the tenant may
 * wait for an admin's approval) and the file policy of the device.
 */
object MessagePermissionUtil {
    enum class ReceiveAuthorizationState {
        NO_NEED_AUTHORIZATION,
        MIDDLE_AUTHORIZATION_STATE,
        FINAL_AUTHORIZATION_STATE_PASS,
        FINAL_AUTHORIZATION_STATE_DENY
    }

    /** The outcome of the file policy check. */
    class FilePolicyResult(val isPassed: Boolean)

    @JvmStatic
    fun getReceiveAuthorizationState(message: Message?): ReceiveAuthorizationState =
        message?.receiveAuthorizationState ?: ReceiveAuthorizationState.NO_NEED_AUTHORIZATION

    /** No file policy is set on this device, so every file passes. */
    @JvmStatic
    fun checkFilePolicy(): FilePolicyResult = FilePolicyResult(true)

    @JvmStatic
    fun showAuthorizingDialog(context: Context) {
        UDDialogBuilder(context).title(R.string.Lark_IM_FileAuthorizing_Title)
            .message(R.string.Lark_IM_FileAuthorizing_Desc)
            .addActionButton(R.id.ud_dialog_btn_primary, R.string.Lark_IM_SuperApp_UnpinCancel_WindowButton, null)
            .show()
    }

    @JvmStatic
    fun showAuthorizationDeniedToast() {
        UDToast.show(LarkContext.getApplication(), R.string.Lark_IM_FileAuthorizationDenied_Toast)
    }

    @JvmStatic
    fun showFilePolicyDeniedDialog(context: Context, messageRes: Int, result: FilePolicyResult) {
        UDDialogBuilder(context).message(messageRes)
            .addActionButton(R.id.ud_dialog_btn_primary, R.string.Lark_IM_SuperApp_UnpinCancel_WindowButton, null)
            .show()
    }
}
