/*
 * Listener that receives recognised text spans for a user status. It applies the span result
 * stored under key to a weakly held status view, together with the description text and the tag.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.bytedance.lark.pb.basic.v1.Chatter
import com.ss.android.lark.widget.span.RecogniseSpansResult
import com.obralix.lark.platform.component.widget_biz_userstatus.UserStatusListener
import com.obralix.lark.platform.component.widget_biz_userstatus.UserStatusTextView
import java.lang.ref.WeakReference

class UserStatusRecogniseCallback(
    private val key: String,
    private val viewRef: WeakReference<UserStatusTextView>,
    private val fragment: ProfileInfoFragment,
    private val description: Chatter.Description,
    private val tag: String,
) : UserStatusListener {

    override fun onRecogniseResult(
        spanMap: Map<String, RecogniseSpansResult>?,
        tagMap: Map<String, String>?,
    ) {
        // Only apply the recognised spans while the host screen is still alive
        if (spanMap?.get(key) != null &&
            viewRef.get() != null &&
            fragment.activity?.isFinishing == false
        ) {
            viewRef.get()?.setStatusText(description.text, spanMap[key], false, false, tag)
        }
    }
}
