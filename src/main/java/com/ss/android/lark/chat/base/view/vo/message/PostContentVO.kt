/*
 * Exposes a post message's title and group-announcement flag, each read lazily from the content
 * once and then cached. It also holds a URL preview, doc result and hang point, which callers
 * attach afterwards through setters. isSameContent compares the announcement flag and these
 * attached values, so two views of one post differ once any attachment changes. getDisplayTitle
 * hides titles listed in a string-array resource.
 */
package com.ss.android.lark.chat.base.view.vo.message

import android.content.Context
import android.text.TextUtils
import com.norriren.framework.utils.UIUtils
import com.norriren.framework.utils.common.ObjectUtils
import com.ss.android.lark.chat.entity.message.MessageUrlPreview
import com.ss.android.lark.chat.entity.message.content.PostContent
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.doc.entity.DocResult
import com.ss.android.lark.export.entity.PreviewHangPoint
import com.ss.android.lark.jxlh.R

class PostContentVO(content: PostContent) : BaseTextContentVO<PostContent>(content) {

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getTitle() below.
     */
    @get:JvmName("titleValue") private val title: String? by lazy { content.getTitle() }

    private val notified: Boolean by lazy { content.isNotified() }

    private val groupAnnouncement: Boolean by lazy {
        content.isGroupAnnouncement()
    }

    /**
     * Returns the title, or "" when it is empty or one of the shielded titles.
     */
    fun getDisplayTitle(context: Context): String? {
        // Null and empty titles both yield "", so callers never receive null from this method.
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        var titles: Array<String> = UIUtils.getStringArray(context, R.array.shielded_post_title)
        // Matching is exact and case-sensitive: if the array holds "Notice", a title "Notice"
        // becomes "" but "notice" is kept.
        for (str in titles) {
            if (str == title) {
                return "";
            }
        }
        return title;
    }

    private var urlPreview: MessageUrlPreview? = null

    private var docResult: DocResult? = null

    fun setDocResult(docResult: DocResult?) {
        this.docResult = docResult
    }

    fun setUrlPreview(urlPreview: MessageUrlPreview?) {
        this.urlPreview = urlPreview
    }

    private var hangPoint: PreviewHangPoint? = null

    fun setHangPoint(hangPoint: PreviewHangPoint?) {
        this.hangPoint = hangPoint
    }

    override fun isSameContent(contentVO: ChatContentVo<*>?): Boolean {
        // The superclass check runs first, and the post-specific fields are compared only after it
        // passes.
        if (!super.isSameContent(contentVO)) {
            return false
        }
        if (contentVO is PostContentVO) {
            var vo = contentVO
            // The title is not compared here, only the announcement flag and the three attached
            // values.
            return isGroupAnnouncement() == vo.isGroupAnnouncement()
                    && ObjectUtils.isEqual(urlPreview, vo.urlPreview)
                    && ObjectUtils.isEqual(docResult, vo.docResult)
                    && ObjectUtils.isEqual(hangPoint, vo.hangPoint);
        }
        // Any other VO type counts as different, even when the superclass check passed.
        return false
    }

    /**
     * @return 消息标题 null、""表示无标题
     */
    fun getTitle(): String? = title

    fun isGroupAnnouncement(): Boolean = groupAnnouncement

    fun getUrlPreview(): MessageUrlPreview? = urlPreview

    fun getDocResult(): DocResult? = docResult

    fun getHangPoint(): PreviewHangPoint? = hangPoint

    fun hasPreviewTitle(): Boolean {
        // Returns false for a missing preview, a deleted preview, or a preview with an empty
        // title.
        return urlPreview != null && !urlPreview!!.isDeleted && !TextUtils.isEmpty(urlPreview!!.title)
    }
}
