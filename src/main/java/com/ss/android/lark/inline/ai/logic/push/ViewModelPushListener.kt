package com.ss.android.lark.inline.ai.logic.push

import com.ss.android.lark.inline.ai.logic.InlineAIViewModel

/** Puts the links of an answer into its task's metadata. */
class ViewModelPushListener(private val viewModel: InlineAIViewModel) : PushHandler.LinkListener {
    override fun onLinksParsed(taskId: String, metaMap: Map<String, Any>) {
        viewModel.updateDocsMeta(taskId, metaMap)
    }
}
