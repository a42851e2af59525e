/*
 * Supplies the title, icon, message, button labels and request code of an authorization dialog,
 * and shows the dialog with a dismiss listener.
 */
package com.ss.android.lark.auditsdk.authorization

import android.content.Context
import android.content.DialogInterface

/**
 * 授权对话框配置
 */
interface AuthorizationDialogConfig {
    fun getTitle(): String

    fun getIconRes(): Int

    fun getMessage(): String

    fun getPositiveButtonRes(): Int

    fun getNegativeButtonRes(): Int

    fun showDialog(context: Context, message: String, listener: DialogInterface.OnDismissListener)

    fun getRequestCode(): Int

    fun getStringById(idRes: Int): String
}
