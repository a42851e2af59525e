/*
 * Asks the sticker repository to turn an image key into a sticker, then shows a toast with the
 * outcome. Both toasts are posted through UICallbackExecutor so that they run on the UI thread.
 */
package com.ss.android.lark.chat.chatwindow.chat.menu.handler

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.AppComponents
import com.ss.android.lark.jxlh.R

/** Saves an image of a message as one of the user's stickers. */
class ImageToStickerHandler(private val context: Context) {
    fun saveAsSticker(imageKey: String, messageId: String?) {
        AppComponents.getInstance().stickerManager.repository()
            .createStickerByImageKey(imageKey, messageId ?: "", object : IGetDataCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    // Shown whatever the returned Boolean is, including null or false.
                    UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_Legacy_StickerAdded_Toast) }
                }

                override fun onError(err: ErrorResult?) {
                    UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast) }
                }
            })
    }
}
