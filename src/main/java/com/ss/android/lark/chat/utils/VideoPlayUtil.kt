/*
 * Builds a view intent for a message's video and hands it to whatever app plays it, marking the
 * message as playing on the binder first.
 */
package com.ss.android.lark.chat.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import com.ss.android.lark.chat.base.view.vo.message.MediaContentVO
import com.ss.android.lark.chat.chatwindow.chat.message.binder.MediaBinder
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.log.Log
import java.io.File

/** Plays the video of a message in the device's video player (its local file where a file URI may leave the app, else its URL). */
object VideoPlayUtil {
    @JvmStatic
    fun playVideo(context: Context, cover: ImageView?, message: AbsMessageVO<MediaContentVO>, mute: Boolean, binder: MediaBinder?) {
        // A message without content plays nothing and leaves the binder unchanged.
        val content = message.contentVO ?: return
        val path = content.getDisplayPath()
        // From Android N on, a file URI may not leave the app, so the local path is used only
        // before N; otherwise, or when there is no path, the URL is parsed.
        val uri = if (!TextUtils.isEmpty(path) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(File(path)) else Uri.parse(content.url)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, content.mime.ifEmpty { "video/*" })
            .putExtra("mute", mute)
        binder?.playingMessageId = message.messageId
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("VideoPlayUtil", "no player for ${message.messageId}")
        }
    }
}
