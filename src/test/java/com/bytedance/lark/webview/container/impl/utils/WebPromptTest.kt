package com.bytedance.lark.webview.container.impl.utils

import com.ss.android.lark.inline.ai.api.AiPrompt
import org.junit.Assert.assertEquals
import org.junit.Test

/** The web container's AI prompt under its group (no caller: run directly). */
class WebPromptTest {
    @Test
    fun aPromptCountsOncePerParentType() {
        val translate = AiPrompt(id = "1", key = "translate")
        val prompts = hashSetOf(WebPrompt("selection", translate), WebPrompt("selection", translate), WebPrompt("page", translate))
        assertEquals(2, prompts.size)
    }
}
