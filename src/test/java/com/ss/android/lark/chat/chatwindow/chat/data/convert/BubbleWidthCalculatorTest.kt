package com.ss.android.lark.chat.chatwindow.chat.data.convert

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Bubble width: the chat list's content width follows the window width, less the avatar area and insets. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class BubbleWidthCalculatorTest {
    @Test
    fun chatListContentWidthFollowsWindowWidthAndBubblePadding() {
        val context = RuntimeEnvironment.getApplication()
        // mdpi: 360 - avatar 56 - left 16 - margin 20 - end gap 5 = 263; padding takes 2 x 12 more.
        assertEquals(263, BubbleWidthCalculator.getChatListContentWidth(context, false))
        assertEquals(239, BubbleWidthCalculator.getChatListContentWidth(context, true))
        assertEquals(263 - 24 - 2, BubbleWidthCalculator.getBubbleMaxWidth(context))

        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-mdpi")
        assertEquals(703, BubbleWidthCalculator.getChatListContentWidth(RuntimeEnvironment.getApplication(), false))
    }
}
