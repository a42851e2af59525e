/*
 * Computes pixel widths for chat message content (bubbles, replies, cards, quotes, system rows and
 * others) by subtracting fixed insets from the screen width, the window width or a caller-supplied
 * total. Insets are pixel fields converted through UIHelper.dp2px. Avatar and margin sizes instead
 * go through DimenManager.getScaledSize, so they follow the display scale. Several methods add the
 * gap between a scaled size and its plain dp2px size, so a larger display scale shrinks the
 * content width by exactly the extra avatar growth. Every method first offers its arguments to
 * PatchProxy, passing booleans as bytes 1 or 0, and returns the patched value when one is
 * supported. No result is clamped, so narrow screens or a missing window width can give zero or
 * negative widths.
 */
package com.ss.android.lark.chat.chatwindow.chat.data.convert

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.framework.utils.DeviceUtils
import com.ss.android.lark.chat.config.ChatContext2
import com.ss.android.lark.utils.PadUtils
import com.ss.android.lark.utils.UIHelper

object BubbleWidthCalculator {
    // Set by the hotfix framework; when a patch is installed, each method delegates to it.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(76002)
    }

    /**
     * The pixel values below are computed once, when the object is initialized, and every later
     * call reuses them.
     */
    private val avatarAreaWidth = UIHelper.dp2px(56f)

    /**
     * Kept as a raw number rather than pixels because it is only ever passed to
     * DimenManager.getScaledSize, which converts it with the display scale.
     */
    private val contentMargin = 20

    private val bubbleEndGap = UIHelper.dp2px(5f)

    private val leftInset = UIHelper.dp2px(16f)

    private val smallGap = UIHelper.dp2px(6f)

    private val bubbleHorizontalPadding = UIHelper.dp2px(12f)

    private val listHorizontalPadding = UIHelper.dp2px(15f)

    private val pageHorizontalMargin = UIHelper.dp2px(16f)

    private val trailingInset = UIHelper.dp2px(16f)

    private val actionWidth = UIHelper.dp2px(48f)

    private val iconWidth = UIHelper.dp2px(36f)

    private val innerGap = UIHelper.dp2px(6f)

    private val cardHorizontalPadding = UIHelper.dp2px(16f)

    private val contentPadding = UIHelper.dp2px(12f)

    private val extraInset = UIHelper.dp2px(16f)

    /**
     * Each reply indent is subtracted only when its own flag is set in the quoted, avatarless and
     * wide-bubble widths, and both indents can apply together.
     */
    private val replyIndent = UIHelper.dp2px(36f)

    private val replyIndentLarge = UIHelper.dp2px(24f)

    /**
     * Subtracted once, not per side, from most bubble and card widths.
     */
    private val strokeWidth = UIHelper.dp2px(2f)

    /**
     * The chat-list content width without padding, minus both horizontal bubble paddings and one
     * stroke width. For example, at 2 px per dp and a list width of 886 it gives 886 - 48 - 4 =
     * 834.
     */
    @JvmStatic
    fun getBubbleMaxWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150623)
        if (result.isSupported) {
            return result.result as Int
        }
        return getChatListContentWidth(context, false) - (bubbleHorizontalPadding * 2) - strokeWidth
    }

    /**
     * Width for a bubble whose avatar size and horizontal margin come from a ChatContext2 config
     * instead of the fixed fields. A non-positive totalWidth returns 0 before the config is read.
     * The reserved side is margin + avatar + 8 dp, widened by how much the scaled avatar exceeds
     * its dp2px size, and then the margin again and a stroke are removed. Example at 2 px per dp,
     * margin 16, avatar 32 and no extra scaling: 1080 - 112 - 32 - 4 = 932.
     */
    @JvmStatic
    fun getBubbleWidthWithConfig(context: Context, totalWidth: Int, messageBubbleConfig: ChatContext2): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, totalWidth, messageBubbleConfig), null, changeQuickRedirect, true, 150636)
        if (result.isSupported) {
            return result.result as Int
        }
        if (totalWidth <= 0) {
            return 0
        }
        val configAvatarSize = messageBubbleConfig.getAvatarSize()
        val avatarSize = DimenManager.getScaledSize(context, configAvatarSize)
        val avatarSizeDp = UIHelper.dp2px(configAvatarSize.toFloat())
        val screenWidth = totalWidth
        val statusWidth = UIHelper.dp2px(messageBubbleConfig.getHorizontalMargin().toFloat() + configAvatarSize.toFloat() + 8f)
        // Adds only the scaling difference, because statusWidth already counts the avatar at its
        // unscaled size.
        val status = statusWidth + (avatarSize - avatarSizeDp)
        val offset = UIHelper.dp2px(messageBubbleConfig.getHorizontalMargin().toFloat())
        val subSubHeight = screenWidth - status - offset - strokeWidth
        return subSubHeight
    }

    /**
     * Starts from PadUtils.getWindowWidth rather than the screen width, and a null window width
     * becomes 0, which makes the result negative. Example at 2 px per dp with a 1080 px window, no
     * extra scaling and a scaled margin of 40: 1080 - 112 - 0 - 32 - 40 - 10 = 886. When
     * withPadding removes both 24 px bubble paddings, the result is 838.
     */
    @JvmStatic
    fun getChatListContentWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), null, changeQuickRedirect, true, 150621)
        if (result.isSupported) {
            return result.result as Int
        }
        val padWidth = PadUtils.getWindowWidth(context) ?: 0
        val size = DimenManager.getScaledSize(context, 32)
        val size2 = UIHelper.dp2px(32f)
        // Extra pixels the display scale adds to a 32 dp avatar. It is zero when the scale matches
        // dp2px, and negative when the scale is smaller, which then widens the content.
        val calcSize1 = size - size2
        val calcSize2 = padWidth - (avatarAreaWidth + calcSize1) - leftInset - DimenManager.getScaledSize(context, contentMargin) - bubbleEndGap
        return if (withPadding) {
            calcSize2 - (bubbleHorizontalPadding * 2)
        } else {
            calcSize2
        }
    }

    /**
     * Screen width minus a 15 dp inset on each side.
     */
    @JvmStatic
    fun getListItemWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150637)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (listHorizontalPadding * 2)
    }

    /**
     * Same arithmetic as getChatListContentWidth but starts from DeviceUtils.getScreenWidth, so
     * the two differ only when the window width differs from the screen width.
     */
    @JvmStatic
    fun getReplyContentWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), null, changeQuickRedirect, true, 150625)
        if (result.isSupported) {
            return result.result as Int
        }
        val l = DeviceUtils.getScreenWidth(context)
        val size = DimenManager.getScaledSize(context, 32)
        val size2 = UIHelper.dp2px(32f)
        val calcSize1 = size - size2
        val calcSize2 = l - (avatarAreaWidth + calcSize1) - leftInset - DimenManager.getScaledSize(context, contentMargin) - bubbleEndGap
        return if (withPadding) {
            calcSize2 - (bubbleHorizontalPadding * 2)
        } else {
            calcSize2
        }
    }

    /**
     * Screen width minus a 16 dp page margin on each side and one stroke.
     */
    @JvmStatic
    fun getPostContentWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150624)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - strokeWidth
    }

    /**
     * Like getPostContentWidth, with a 15 dp list inset per side removed as well.
     */
    @JvmStatic
    fun getRichTextWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150634)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - (listHorizontalPadding * 2) - strokeWidth
    }

    /**
     * Gives the same result as getReplyContentWidth for both values of withPadding; the else
     * branch subtracts nothing more.
     */
    @JvmStatic
    fun getGroupedContentWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), null, changeQuickRedirect, true, 150628)
        if (result.isSupported) {
            return result.result as Int
        }
        val l = DeviceUtils.getScreenWidth(context)
        val size = DimenManager.getScaledSize(context, 32)
        val size2 = UIHelper.dp2px(32f)
        val calcSize1 = size - size2
        val calcSize2 = l - (avatarAreaWidth + calcSize1) - leftInset - DimenManager.getScaledSize(context, contentMargin) - bubbleEndGap
        return if (withPadding) {
            calcSize2 - (bubbleHorizontalPadding * 2)
        } else {
            calcSize2 - 0
        }
    }

    /**
     * Removes the page margins on both sides, one trailing 16 dp inset and one stroke.
     */
    @JvmStatic
    fun getCardContentWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150627)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - trailingInset - strokeWidth
    }

    /**
     * The two branches use different layouts. withPadding removes a 48 dp action area and a
     * trailing inset from the screen width. The false branch returns getAdaptiveWidth with
     * padding, which is the screen minus both page margins and the trailing inset. At 2 px per dp
     * on 1080 px that is 1080 - 96 - 32 = 952 against 1080 - 64 - 32 = 984.
     */
    @JvmStatic
    fun getCompactWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), null, changeQuickRedirect, true, 150630)
        if (result.isSupported) {
            return result.result as Int
        }
        if (withPadding) {
            val l = DeviceUtils.getScreenWidth(context)
            return l - actionWidth - trailingInset
        }
        return getAdaptiveWidth(context, true)
    }

    /**
     * Removes both trailing insets, the action area and one stroke.
     */
    @JvmStatic
    fun getFullWidthContent(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150642)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (trailingInset * 2) - actionWidth - strokeWidth
    }

    /**
     * withPadding removes one trailing inset on top of the two page margins.
     */
    @JvmStatic
    fun getAdaptiveWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), null, changeQuickRedirect, true, 150641)
        if (result.isSupported) {
            return result.result as Int
        }
        if (withPadding) {
            val l = DeviceUtils.getScreenWidth(context)
            return l - (pageHorizontalMargin * 2) - trailingInset
        } else {
            val l = DeviceUtils.getScreenWidth(context)
            return l - (pageHorizontalMargin * 2)
        }
    }

    /**
     * Same subtraction as getCardContentWidth.
     */
    @JvmStatic
    fun getThreadContentWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150644)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - trailingInset - strokeWidth
    }

    /**
     * Removes the page margins, a 36 dp icon with its 6 dp gap, the trailing inset and one stroke.
     */
    @JvmStatic
    fun getTopicWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150633)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - iconWidth - innerGap - trailingInset - strokeWidth
    }

    /**
     * Screen width minus a 16 dp card padding on each side.
     */
    @JvmStatic
    fun getImageWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 150643)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (cardHorizontalPadding * 2)
    }

    fun getQuotedWidth(context: Context, withReply: Boolean, withReplyLarge: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withReply) 1 else 0).toByte(), (if (withReplyLarge) 1 else 0).toByte()), this, changeQuickRedirect, false, 150629)
        if (result.isSupported) {
            return result.result as Int
        }
        val l = DeviceUtils.getScreenWidth(context)
        return l - (pageHorizontalMargin * 2) - (if (withReply) replyIndent else 0) - (if (withReplyLarge) replyIndentLarge else 0)
    }

    /**
     * Like getQuotedWidth, but also reserves a display-scaled 36 avatar and the 6 dp gap beside
     * it.
     */
    fun getQuotedWidthWithAvatar(context: Context, withReply: Boolean, withReplyLarge: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withReply) 1 else 0).toByte(), (if (withReplyLarge) 1 else 0).toByte()), this, changeQuickRedirect, false, 150638)
        if (result.isSupported) {
            return result.result as Int
        }
        val size = DimenManager.getScaledSize(context, 36)
        val l = DeviceUtils.getScreenWidth(context)
        return l - (pageHorizontalMargin * 2) - size - innerGap - (if (withReply) replyIndent else 0) - (if (withReplyLarge) replyIndentLarge else 0)
    }

    /**
     * Uses a display-scaled 56 directly for the avatar side, instead of avatarAreaWidth plus the
     * 32 scaling difference, so it scales differently from getReplyContentWidth. The rest of the
     * subtraction matches.
     */
    fun getAvatarSideWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), this, changeQuickRedirect, false, 150640)
        if (result.isSupported) {
            return result.result as Int
        }
        val l = DeviceUtils.getScreenWidth(context)
        val size = DimenManager.getScaledSize(context, 56)
        val size2 = l - size - leftInset - DimenManager.getScaledSize(context, contentMargin) - bubbleEndGap
        return if (withPadding) {
            size2 - (bubbleHorizontalPadding * 2)
        } else {
            size2 - 0
        }
    }

    /**
     * Window-based like getChatListContentWidth, and a null window width counts as 0. It always
     * removes both bubble paddings, and when withPadding it also removes both 15 dp list insets.
     */
    fun getSubBubbleWidth(context: Context, withPadding: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withPadding) 1 else 0).toByte()), this, changeQuickRedirect, false, 150619)
        if (result.isSupported) {
            return result.result as Int
        }
        val padWidth = PadUtils.getWindowWidth(context) ?: 0
        val size = DimenManager.getScaledSize(context, 32)
        val size2 = UIHelper.dp2px(32f)
        val calcSize1 = size - size2
        val calcSize2 = padWidth - (avatarAreaWidth + calcSize1) - leftInset - (bubbleHorizontalPadding * 2) - (if (withPadding) listHorizontalPadding * 2 else 0) - DimenManager.getScaledSize(context, contentMargin) - bubbleEndGap
        return calcSize2 - 0
    }

    /**
     * Screen minus both page margins, and minus the larger 36 dp reply indent when withReply is
     * set.
     */
    fun getAvatarlessWidth(context: Context, withReply: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withReply) 1 else 0).toByte()), this, changeQuickRedirect, false, 150632)
        if (result.isSupported) {
            return result.result as Int
        }
        val l = DeviceUtils.getScreenWidth(context)
        return l - (pageHorizontalMargin * 2) - (if (withReply) replyIndent else 0)
    }

    /**
     * Removes a display-scaled 48 and only one page margin, plus the reply indent when withReply
     * is set.
     */
    fun getWideBubbleWidth(context: Context, withReply: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, (if (withReply) 1 else 0).toByte()), this, changeQuickRedirect, false, 150620)
        if (result.isSupported) {
            return result.result as Int
        }
        val size = DimenManager.getScaledSize(context, 48)
        val l = DeviceUtils.getScreenWidth(context)
        return l - size - pageHorizontalMargin - (if (withReply) replyIndent else 0)
    }

    /**
     * Removes the list insets and a 12 dp content padding on each side.
     */
    fun getMessageStackWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150631)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (listHorizontalPadding * 2) - (contentPadding * 2)
    }

    /**
     * Removes the page margins and the content padding on each side.
     */
    fun getSystemMessageWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150639)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - (contentPadding * 2)
    }

    /**
     * Same subtraction as getSystemMessageWidth.
     */
    fun getThreadReplyWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150622)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - (contentPadding * 2)
    }

    /**
     * Same as getSystemMessageWidth, minus one further 16 dp inset.
     */
    fun getFooterWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150645)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2) - (contentPadding * 2) - extraInset
    }

    /**
     * Same result as getListItemWidth.
     */
    fun getNotificationWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150635)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (listHorizontalPadding * 2)
    }

    /**
     * Screen minus both page margins only. The widths above that start from both page margins
     * subtract further insets from this same value.
     */
    fun getContentAreaWidth(context: Context): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 150626)
        if (result.isSupported) {
            return result.result as Int
        }
        return DeviceUtils.getScreenWidth(context) - (pageHorizontalMargin * 2)
    }
}
