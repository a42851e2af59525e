/*
 * Shows a cover image, and a label over it, in a message view holder. bind sets the image's height
 * for the small or tall form and decodes the image off the main thread. It shows the result only
 * if the token is still current. clear and hide reverse this.
 */
package com.ss.android.lark.mail.impl.innovation.cover

import android.graphics.BitmapFactory
import android.view.View
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import com.ss.android.lark.mail.impl.viewholder.MessageViewHolder

/**
 * The cover shown above a message's subject: the cover image of a token (small or tall), and a
 * label on it.
 */
class CoverStash(private val subjectBinding: MessageViewHolder) {
    /**
     * This is the last token bound. Loads that finish after the token has changed are dropped.
     */
    private var token: String? = null

    /** Shows the cover of the token; an unchanged token is loaded again only when forced. */
    fun bind(mediaToken: String, small: Boolean, animate: Boolean, force: Boolean) {
        // With the same token and no force, the image already loaded is simply shown again.
        if (mediaToken == token && !force) {
            subjectBinding.coverImage.visibility = View.VISIBLE
            return
        }
        token = mediaToken
        val image = subjectBinding.coverImage
        image.visibility = View.VISIBLE
        val context = image.context
        // The height is set before loading, so the space is laid out while the image decodes.
        image.layoutParams = image.layoutParams.apply {
            height = if (small) CoverConfig.shortCoverHeight(context) else CoverConfig.tallCoverHeight(context)
        }
        MailThreadUtils.runAsync {
            val bitmap = try {
                CoverSubjectFactory().loadCoverStream(mediaToken, small)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            MailThreadUtils.runOnMainThread {
                // A bind to another token, or a clear, that happens during the load changes token,
                // so this bitmap is dropped.
                if (token == mediaToken && bitmap != null) {
                    image.setImageBitmap(bitmap)
                    // The fade runs only when animate is true, taking alpha to 1 over 200 ms.
                    if (animate) image.animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    fun updateLabel(labelChars: CharSequence, percent: Long, newLabel: Boolean) {
        subjectBinding.coverLabel.visibility = View.VISIBLE
        subjectBinding.coverLabel.text = labelChars
    }

    fun hide() {
        subjectBinding.coverImage.visibility = View.GONE
        subjectBinding.coverLabel.visibility = View.GONE
    }

    fun clear() {
        // Resetting the token makes the next bind reload even a token used before, and drops any
        // load still in progress.
        token = null
        subjectBinding.coverImage.setImageDrawable(null)
        hide()
    }
}
