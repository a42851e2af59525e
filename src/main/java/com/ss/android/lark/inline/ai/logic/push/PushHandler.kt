package com.ss.android.lark.inline.ai.logic.push

import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper

/**
 * Hands each task push on to the given listener; once a task's answer is complete, also tells its
 * listener the links the answer holds (link -> link), for the page to show them as mentions.
 */
class PushHandler(private val delegate: InlineAIRustPbWrapper.TaskStatusListener) : InlineAIRustPbWrapper.TaskStatusListener {
    private var listener: LinkListener? = null

    interface LinkListener {
        fun onLinksParsed(taskId: String, metaMap: Map<String, Any>)
    }

    fun setListener(listener: LinkListener?) {
        this.listener = listener
    }

    override fun onStatusChanged(status: InlineAITaskStatus) {
        delegate.onStatusChanged(status)
        if (status.task_status != "success") return
        val links = LINK.findAll(status.content ?: "").map { it.value }.distinct().toList()
        if (links.isNotEmpty()) {
            listener?.onLinksParsed(status.unique_task_id ?: "", links.associateWith { it })
        }
    }

    companion object {
        private val LINK = Regex("https?://[^\\s)\\]\"'<>]+")
    }
}
