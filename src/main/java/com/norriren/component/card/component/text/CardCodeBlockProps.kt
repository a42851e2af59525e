/*
 * Turns code block JSON into a CodeBlockV2Info. Gson fills CardCodeBlockProps with its nested
 * Paragraph and Segment lists, and parse converts each Paragraph into a LineContent of typed text
 * pieces. The result also records the span where a localized quote string was appended to the
 * caller's builder. Gson matches JSON keys through the SerializedName annotations, not the Kotlin
 * property names.
 */
package com.norriren.component.card.component.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.widget.codeblock.entity.LineContent
import com.ss.android.lark.widget.codeblock.preview.CodeBlockV2Info
import com.ss.android.lark.widget.codeblock.process.CodeBlockV2ProcessParams
import com.ss.android.lark.widget.richtext.RichTextElement

class CardCodeBlockProps {

    @SerializedName("contents")
    var contents: List<Paragraph>? = null

    @SerializedName("wordWrap")
    var wordWrap = false

    @SerializedName("language")
    var language: Int? = null

    @SerializedName("version")
    var version: Int = 0

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Parses the code block JSON and appends the quote text to [contentBuilder];
         * returns null when the JSON is invalid or carries no language.
         */
        fun parse(json: String, contentBuilder: StringBuilder): CodeBlockV2Info? {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(json, contentBuilder),
                this,
                changeQuickRedirect,
                false,
                94444
            )
            if (proxy.isSupported) {
                return proxy.result as CodeBlockV2Info?
            }

            // A Gson exception is logged and yields null, and a null result from fromJson also
            // returns null; both cases return before the builder is touched.
            val props = try {
                Gson().fromJson(json, CardCodeBlockProps::class.java)
            } catch (e: Exception) {
                Log.e("CardCodeBlockProps",e)
                return null
            } ?: return null

            val mContent: MutableList<LineContent> = ArrayList()

            // start is taken before the quote is appended and end after the paragraph loop, which
            // never writes to the builder. So with a builder of length 10 and a quote of length 4,
            // the span is 10 to 14.
            val start = contentBuilder.length
            val quote = UIUtils.getString(
                LarkContext.getApplication(),
                R.string.Lark_IM_CodeBlockQuote_Text
            )
            contentBuilder.append(quote)

            props.contents?.forEach {
                val content = LineContent()
                val contentItems = mutableListOf<LineContent.Content>()

                // A segment with a null type or content leaves that setter uncalled. type defaults
                // to 0 when the JSON omits it, but an explicit null skips setContentType.
                it.contents2?.forEach {
                    val contentItem = LineContent.Content()
                    it.type?.also {
                        contentItem.setContentType(LineContent.ContentType.fromValue(it))
                    }
                    it.content?.also {
                        contentItem.setOriginText(it)
                    }
                    contentItems.add(contentItem)
                }

                content.setContents(contentItems)
                mContent.add(content)
            }

            val end = contentBuilder.length

            var codeBlockInfo: CodeBlockV2Info? = null

            val params = CodeBlockV2ProcessParams.create(200)
            // The quote is already in the builder by this point, so it stays there even when a
            // missing language makes parse return null.
            props.language?.also {
                val language =
                    RichTextElement.CodeBlockV2Property.Language.fromValue(it).number
                codeBlockInfo =
                    CodeBlockV2Info(mContent, params, language, props.wordWrap, props.version)
            }

            codeBlockInfo?.apply {
                text = quote
                this.start = start
                this.end = end
            }

            return codeBlockInfo
        }
    }

    class Paragraph {

        @SerializedName("contents")
        var contents2: List<Segment>? = null
            /**
             * The private setters only restrict Kotlin callers; Gson assigns these fields by
             * reflection.
             */
            private set

        class Segment {

            @SerializedName("type")
            var type: Int? = 0
                private set

            @SerializedName("content")
            var content: String? = null
                private set
        }
    }
}
