/*
 * Gathers the cover operations for a message view: feature-gate checks, building a subject
 * delegate, opening a cover image stream from a CDN path held in settings, and binding,
 * relabelling or clearing a CoverStash. The stash lives as a tag on the holder's root view, and
 * that tag is the state these methods share. bindCover creates and attaches it when a token is
 * present. updateCoverLabel and clearCoverStash act on it only if the tag holds a CoverStash, and
 * do nothing otherwise. Both gates are read from feature gating on each call, so results follow
 * the current gate state.
 */
package com.ss.android.lark.mail.impl.innovation.cover

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.compose.subject.ComposeSubjectDelegate
import com.ss.android.lark.mail.impl.compose.subject.SubjectEventDelegate
import com.ss.android.lark.mail.impl.viewholder.MessageViewHolder
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource
import com.ss.android.lark.utils.UIHelper
import java.io.InputStream

class CoverSubjectFactory : CoverConfig {

    fun createSubjectDelegate(subjectLayout: View, lifecycleOwner: FragmentActivity, delegate: SubjectEventDelegate) : ComposeSubjectDelegate {
        return CoverSubjectDelegate(subjectLayout, lifecycleOwner, delegate)
    }

    /**
     * Returns null when the setting list is missing or empty, or its first entry is null; only
     * that first path is used. The token is appended straight after the path with no separator,
     * and a small cover adds the suffix _s.
     */
    fun loadCoverStream(token: String, smallCover: Boolean): InputStream? {
        val mailCoverCdnPathsList = MailManager.getInstance().getSettingList("mail_cover_cdn_path")
        if (mailCoverCdnPathsList.isNullOrEmpty() || mailCoverCdnPathsList[0] == null) {
            return null
        }
        val cdnPath = mailCoverCdnPathsList[0]
        var url = "https://$cdnPath$token"
        if (smallCover) {
            url = "https://${cdnPath}${token}_s"
        }
        // Constructing the stream submits the Glide download now; the file is opened only when the
        // stream is first used.
        return GlideLoadInputStream(Glide.with(UIHelper.getContext()), url)
    }

    /**
     * Does nothing when the root has no stash tag, as before any cover was bound.
     */
    fun clearCoverStash(subjectBinding: MessageViewHolder) {
        val stash = subjectBinding.getRoot().getTag(R.id.mail_message_cover_stash)
        (if (stash is CoverStash) stash else null)?.clear()
    }

    fun updateCoverLabel(subjectBinding: MessageViewHolder, newLabel: Boolean,
                         labelChars: CharSequence, percent: Long) {
        val stash = subjectBinding.getRoot().getTag(R.id.mail_message_cover_stash)
        (if (stash is CoverStash) stash else null)?.updateLabel(labelChars, percent, newLabel)
    }

    /**
     * Checks a different gate key from isCoverEnabled, so editing can be gated apart from display.
     */
    fun isCoverEditEnabled(): Boolean {
        return MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDIT_COVER)
    }

    /**
     * Returns true only when the cover gate is on and the token is non-empty; with the gate off,
     * no stash is touched and false is returned.
     */
    fun bindCover(subjectBinding: MessageViewHolder,
                  mediaToken: String?,
                  small: Boolean,
                  animate: Boolean,
                  force: Boolean): Boolean {
        var hasCover = false
        if (isCoverEnabled()) {
            hasCover = !mediaToken.isNullOrEmpty()
            val oldCover = subjectBinding.getRoot().getTag(R.id.mail_message_cover_stash)
            val coverStash: CoverStash? = if (oldCover is CoverStash) {
                oldCover
            } else {
                null
            }
            // Without a token, an existing stash is hidden but stays attached to the view, and no
            // new stash is created.
            if (!hasCover) {
                coverStash?.hide()
            } else {
                // Reuse the stash kept on the view, or create and attach a new one
                coverStash?.bind(mediaToken!!, small, animate, force) ?: run {
                    val stash = CoverStash(subjectBinding)
                    stash.bind(mediaToken!!, small, animate, force)
                    // Storing the new stash as the tag lets later bind, label and clear calls on
                    // this holder find and reuse it.
                    subjectBinding.getRoot().setTag(R.id.mail_message_cover_stash, stash)
                }
            }
        }
        return hasCover
    }


    /**
     * Whether covers are enabled and the message carries a cover token.
     */
    fun hasCoverUrl(messageListDataSource: MessageListDataSource?): Boolean {
        // With the gate off the value is null, and isNullOrEmpty counts it as no cover; a null
        // data source or message gives the same result.
        return !(if (isCoverEnabled()) {
            messageListDataSource?.getMessage()?.getCoverToken()
        } else null).isNullOrEmpty()
    }

    fun isCoverEnabled(): Boolean {
        return MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_COVER)
    }
}
