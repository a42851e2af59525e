/*
 * Builds RichTextElement objects from property objects and splits plain or styled text into text
 * and paragraph elements. Every create...Element helper first builds a property, then passes it to
 * createElement, which attaches the tag looked up in propertyTagMap, an empty style map and an
 * empty child list. Text goes through parseLines (used by parseRichText) or the deprecated
 * createElementsFromText: each newline becomes a paragraph element with isNeedEnter set to true.
 * Spanned text is handed to SpannableParser, and plain text becomes TextProperty elements. No
 * state is kept between calls, so the functions can be called in any order.
 */
package com.ss.android.lark.widget.richtext

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.richtext.RichTextElement.RichTextTag
import com.ss.android.lark.widget.richtext.preprocess.SpannableParser
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.jvm.JvmStatic
import kotlin.math.min

/**
 * Rich Text Element 构造器
 */
object RichTextElementCreator {
    /**
     * 构造 [RichTextElement]
     * @param property [RichTextElement.RichTextProperty]
     */
    @JvmStatic
    fun createElement(property: RichTextElement.RichTextProperty): RichTextElement {
        return RichTextElement().also {
            it.property = property
            // The lookup uses the exact runtime class, so a property subclass that is not a key in
            // propertyTagMap gets a null tag, and the log line then prints an empty name.
            it.tag = propertyTagMap[property.javaClass]
            Log.i(TAG, "toElement: current element is ${property.javaClass.name}, find tag ${it.tag?.name ?: ""}")
            // Each element starts with its own empty, mutable style map and child id list rather
            // than nulls.
            it.style = HashMap(0)
            it.childIds = ArrayList(0)
        }
    }

    /**
     * Only a single leading and a single trailing newline become paragraphs. Inner newlines stay
     * inside one text element or are left to SpannableParser, so "\n\nab" gives a paragraph
     * followed by the text "\nab".
     */
    @Deprecated(message = "use createTextElementWithStyleV2")
    @JvmStatic
    fun createElementsFromText(content: CharSequence): List<RichTextElement> {
        if (content.isEmpty()) return emptyList()
        // This guard is needed because for "\n" start would be 1 and end 0, and subSequence(1, 0)
        // would throw.
        if (content.length == 1 && content[0] == '\n') return listOf(createParagraphElement(true))

        val result = LinkedList<RichTextElement>()

        // 去头尾的 \n
        val start = if (content.first() == '\n') 1 else 0
        val end = if (content.last() == '\n') content.length - 1 else content.length
        if (content.first() == '\n') result.add(createParagraphElement(true))
        // For "\n\n", start and end are both 1, so the result is a paragraph, then an empty text
        // element, then a paragraph.
        val text = content.subSequence(start, end)
        // Slicing a SpannableString gives a Spannable, but a Spanned that is not Spannable takes
        // the plain path and loses its spans here.
        if (text !is Spannable) {
            result.add(createTextElement(text.toString()))
        } else {
            result.addAll(SpannableParser.parse(text))
        }
        if (content.last() == '\n') result.add(createParagraphElement(true))

        return result
    }

    @JvmStatic
    fun parseRichText(content: CharSequence): List<RichTextElement> {
        // Splits on newlines and hands each line slice to SpannableParser, but only when the
        // content is Spanned; otherwise each non-empty line becomes a plain text element.
        return parseLines(content, { SpannableParser.parse(it) })
    }

    @JvmStatic
    fun createTextProperty(text: CharSequence?): RichTextElement.TextProperty {
        return RichTextElement.TextProperty().also {
            // A null text is stored as an empty string.
            it.content = text?.toString() ?: ""
        }
    }

    @JvmStatic
    fun createTextElement(text: String?): RichTextElement {
        return createElement(createTextProperty(text))
    }

    @JvmStatic
    fun createMediaProperty(originPath: String, compressPath: String,
                            coverPath: String, width: Int, height: Int,
                            mimeType: String, duration: Int, size: Long): RichTextElement.MediaProperty {
        return RichTextElement.MediaProperty().also {
            it.originPath = originPath
            it.compressPath = compressPath
            it.coverPath = coverPath
            it.width = width
            it.height = height
            it.mime = mimeType
            it.duration = duration
            it.size = size
        }
    }

    /**
     * 构建链接 [RichTextElement.AnchorProperty]
     */
    @JvmStatic
    fun createAnchorProperty(content: String, href: String): RichTextElement.AnchorProperty {
        return RichTextElement.AnchorProperty().also {
            it.href = href
            it.content = content
        }
    }

    @JvmStatic
    fun createAtProperty(userId: String, userName: String, originChatterName: String, isOutChatUser: Boolean, isAnonymous: Boolean): RichTextElement.AtProperty {
        return RichTextElement.AtProperty().also {
            it.userId = userId
            it.originUserName = originChatterName
            // The display text is the name prefixed with "@", so "abc" becomes "@abc", and a null
            // name at the call below gives just "@".
            it.content = "@$userName"
            it.isOutChatUser = isOutChatUser
            it.isAnonymous = isAnonymous
        }
    }

    @JvmStatic
    /**
     * 构造 AT 类型元素
     * @param userId 被@的user的id
     * @param userName 被@的user的名字
     * @param originChatterName 未被改过的原始名称
     * @param isOutChatUser 是否是外链群的外部成员
     * @param isAnonymous 是否是匿名成员
     */
    fun createAtElement(userId: String?, userName: String?, isOutChatUser: Boolean = false, isAnonymous: Boolean = false, originChatterName: String = ""): RichTextElement {
        // Null ids and names are turned into empty strings before the property is built.
        return createElement(createAtProperty(userId ?: "", userName ?: "", originChatterName, isOutChatUser, isAnonymous))
    }

    @JvmStatic
    /**
     * 构造 AT 类型元素
     * @param userId 被@的user的id
     * @param userName 被@的user的名字
     * @param isOutChatUser 是否是外链群的外部成员
     * @param isAnonymous 是否是匿名成员
     */
    fun createAtElement(userId: String?, userName: String?, isOutChatUser: Boolean, isAnonymous: Boolean): RichTextElement {
        // This overload gives Java callers, who cannot use Kotlin default arguments, a
        // four-argument form. It passes an empty originChatterName.
        return createAtElement(userId, userName, isOutChatUser, isAnonymous, "")
    }

    @JvmStatic
    /**
     * 构造 IMG 类型元素
     */
    fun createImageElement(url: String?, token: String?, originWidth: Int, originHeight: Int, isOriginSource: Boolean = true): RichTextElement {
        return createElement(createImageProperty(url ?: "", token ?: "", originWidth, originHeight, isOriginSource))
    }

    @JvmStatic
    /**
     * 构造 IMG 类型元素
     */
    fun createImageElement(url: String?, token: String?, originWidth: Int, originHeight: Int): RichTextElement {
        // This Java-friendly overload always marks the image as an original source.
        return createImageElement(url, token, originWidth, originHeight, true)
    }

    @JvmStatic
    /**
     * 构造 IMG 类型属性
     */
    fun createImageProperty(url: String, token: String, originWidth: Int, originHeight: Int, isOriginSource: Boolean): RichTextElement.ImageProperty {
        return RichTextElement.ImageProperty().also {
            it.token = token
            // The single url is wrapped in a one-element list. A null url from createImageElement
            // arrives here as an empty string, so the list still has one entry.
            it.urls = listOf(url)
            it.originWidth = originWidth
            it.originHeight = originHeight
            it.isOriginSource = isOriginSource
        }
    }

    @JvmStatic
    fun createEmotionElement(key: String?): RichTextElement {
        // A null key is stored as an empty string.
        return createElement(createEmotionProperty(key ?: ""))
    }

    @JvmStatic
    fun createEmotionProperty(emojiKey: String): RichTextElement.EmotionProperty {
        return RichTextElement.EmotionProperty().also {
            it.key = emojiKey
        }
    }

    @JvmStatic
    fun createFigureProperty(): RichTextElement.FigureProperty {
        return RichTextElement.FigureProperty()
    }

    @JvmStatic
    fun createFigureElement(): RichTextElement {
        return createElement(createFigureProperty())
    }

    @JvmStatic
    fun createParagraphProperty(isNeedEnter: Boolean): RichTextElement.ParagraphProperty {
        return RichTextElement.ParagraphProperty().also {
            // Every paragraph this file creates for a newline passes true here.
            it.setIsNeedEnter(isNeedEnter)
        }
    }

    @JvmStatic
    fun createParagraphElement(isNeedEnter: Boolean): RichTextElement {
        return createElement(createParagraphProperty(isNeedEnter))
    }

    @JvmStatic
    fun parseLines(content: CharSequence, parserAction: (Spannable) -> List<RichTextElement>): List<RichTextElement> {
        // Text with no newline skips the loop's break branch, and the tail step alone turns the
        // whole content into one action call.
        if (content.isEmpty()) return emptyList()
        var start = 0
        // For Spanned content, every slice reaches parserAction, including empty ones between
        // consecutive newlines, and slices that are not Spannable are wrapped in a new
        // SpannableString. The plain branch drops empty slices instead.
        val action: (seq: CharSequence) -> List<RichTextElement> = if (content is Spanned) {
            { seq: CharSequence -> parserAction.invoke(seq as? Spannable ?: SpannableString(seq)) }
        } else {
            { seq: CharSequence ->
                if (seq.isEmpty()) emptyList() else listOf(
                    createTextElement(
                        seq.toString()
                    )
                )
            }
        }
        val result = LinkedList<RichTextElement>()
        var end = 0
        while (end < content.length) {
            if (content[end] == '\n') {
                // For plain "a\n\nb", the first break adds a text element for "a" and a paragraph;
                // the second adds nothing for the empty slice, then another paragraph.
                result.addAll(action(content.subSequence(start, end)))
                // The newline itself is never included in a text slice. It is represented only by
                // this paragraph element.
                result.add(createParagraphElement(true))
                // 换行符后的字符作为下一段的开头
                start = end + 1
            }
            // Every character, including one right after a newline, is tested once.
            // In "a\n\nb", the second '\n' is therefore also treated as a break.
            end++
        }

        // When the text ends with '\n', start equals content.length. end is clamped before
        // slicing. For "a\n", end stops at 2 and tailEnd is 2, which equals start,
        // so no tail element is added.
        val tailEnd = min(end, content.length)
        // After the loop, end equals content.length, so tailEnd holds the index just past the last
        // character.
        if (tailEnd > start) {
            // 处理尾部数据
            result.addAll(action(content.subSequence(start, tailEnd)))
        }
        return result
    }

}

// 每个元素对应的标签
private val propertyTagMap = mapOf(
    // core
    RichTextElement.TextProperty::class.java to RichTextTag.TEXT,
    RichTextElement.MediaProperty::class.java to RichTextTag.MEDIA,

    // inline
    RichTextElement.AnchorProperty::class.java to RichTextTag.ANCHOR,
    RichTextElement.ImageProperty::class.java to RichTextTag.IMG,
    RichTextElement.EmotionProperty::class.java to RichTextTag.EMOTION,
    RichTextElement.AtProperty::class.java to RichTextTag.AT,
    RichTextElement.MentionProperty::class.java to RichTextTag.MENTION,

    // block
    RichTextElement.ParagraphProperty::class.java to RichTextTag.PARAGRAPH,
    RichTextElement.H1Property::class.java to RichTextTag.H1,
    RichTextElement.H2Property::class.java to RichTextTag.H2,
    RichTextElement.H3Property::class.java to RichTextTag.H3,
    RichTextElement.CodeBlockV2Property::class.java to RichTextTag.CODE_BLOCK_V2,
    RichTextElement.LIProperty::class.java to RichTextTag.LI,
    RichTextElement.DashedProperty::class.java to RichTextTag.TEXT,
    RichTextElement.DashedPropertyV2::class.java to RichTextTag.TEXT,
    RichTextElement.ParagraphProperty::class.java to RichTextTag.PARAGRAPH,
    RichTextElement.MyAIToolProperty::class.java to RichTextTag.MY_AI_TOOL,
    // other
    RichTextElement.FigureProperty::class.java to RichTextTag.FIGURE
)

/**
 * Log tag used by createElement when it reports which tag was found.
 */
private const val TAG = "RichTextElement"
