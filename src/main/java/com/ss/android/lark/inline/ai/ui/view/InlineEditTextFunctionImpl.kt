/*
 * Extends an inline AI EditText with mentions, URL preview chips, quick-action content and
 * serialisation of its text. As a TextWatcher, it forwards every change to the InputWatcherSpans
 * in the text. When mentions are enabled, a typed '@' opens SelectorActivity. Chosen users are
 * added through the MentionEditor, and URLs become UrlPreviewSpans once their preview is fetched.
 * getTextValue reads the field back out in one of three forms. If setContentList or buildContent
 * output is active, it gives a structured TextResultContentList. Otherwise it gives plain text, or
 * text with each inline block rewritten as an <at> tag.
 */
package com.ss.android.lark.inline.ai.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import com.google.gson.JsonParser
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.docs.icon.util.DocUrlParser
import com.ss.android.lark.docs.icon.util.DomainConfig
import com.ss.android.lark.inline.ai.api.MentionType
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.ParamResultDetail
import com.ss.android.lark.inline.ai.api.ui.TextContentList
import com.ss.android.lark.inline.ai.api.ui.TextResultContentList
import com.ss.android.lark.inline.ai.ui.InlineAIEditText
import com.ss.android.lark.inline.ai.ui.selector.SelectorActivity
import com.ss.android.lark.inline.ai.utils.InlineAIStrings
import com.ss.android.lark.keyboard.dtocompat.UrlInlinePreviewEntity
import com.ss.android.lark.keyboard.edittext2.span.AtTagSpanV2
import com.ss.android.lark.keyboard.edittext2.span.InlineBlockSpan
import com.ss.android.lark.keyboard.edittext2.span.InputWatcherSpan
import com.ss.android.lark.keyboard.edittext2.span.UrlPreviewSpan
import com.ss.android.lark.keyboard.edittext2.edittors.MentionEditor
import com.ss.android.lark.keyboard.edittext2.edittors.model.ChatterMention
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopChips
import com.ss.android.lark.myai.chat.quickactions.QuickActionRenderer
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpan
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpanHelper

class InlineEditTextFunctionImpl(
    private val config: InlineAIConfig
) : InlineEditTextFunction {

    /**
     * Both flags are recomputed from scratch on every onTextChanged call when mentions are
     * enabled.
     */
    private var textInserted = false
    private var textDeleted = false
    /**
     * Set by insertMentionTrigger and cleared by showSelector, so a programmatic '@' opens the
     * selector even right after a letter or digit.
     */
    private var atTriggered = false

    /**
     * The quick-action content the field currently holds. It is cleared whenever the text becomes
     * empty.
     */
    private var contentList: TextContentList? = null

    /**
     * Built lazily on the first tag conversion from the "domain_config" app setting, then reused.
     */
    private var urlParser: DocUrlParser? = null

    override fun insertMentionTrigger(et: EditText) {
        if (!isMentionEnabled()) {
            return
        }
        atTriggered = true
        val start = et.selectionStart
        // A cursor at the very end (start == length) or no cursor (-1) falls through to append.
        // The insertion then reaches onTextChanged as a one-character '@' while atTriggered is
        // true.
        if (start >= 0 && start < et.editableText.length) {
            et.editableText.insert(start, "@")
        } else {
            et.editableText.append("@")
        }
    }

    /**
     * Widens a selection so it never cuts through an InlineBlockSpan. For example, with a span
     * over 3..8, a cursor at 5 moves to 8, and a selection 4..10 becomes 3..10. A cursor at 3 is
     * skipped as an edge, leaves 3..3 and returns unchanged.
     */
    override fun adjustSelection(et: EditText, start: Int, end: Int) {
        val spanText = et.text as SpannableStringBuilder
        val spans = spanText.getSpans(start, end, InlineBlockSpan::class.java)

        var selectStart = start
        var selectEnd = end
        spans.forEach { span ->
            val sStart = spanText.getSpanStart(span)
            val sEnd = spanText.getSpanEnd(span)
            // A collapsed cursor sitting on a span edge is not widened by that span
            if (start == end && (sStart == start || sEnd == end)) {
                return@forEach
            }
            selectStart = sStart.coerceAtMost(selectStart)
            selectEnd = sEnd.coerceAtLeast(selectEnd)
        }

        val max = spanText.length
        // Leaves the selection alone when the widened range is empty or out of bounds, as in the
        // collapsed edge case.
        if (selectStart < 0 || selectStart >= selectEnd || selectEnd > max) {
            return
        }

        if (start == end) {
            et.setSelection(selectEnd)
        } else {
            et.setSelection(selectStart, selectEnd)
        }
    }

    override fun insertUsers(et: EditText, result: String) {
        val editText = et as? InlineAIEditText ?: return
        // Expects a JSON array of objects, each with string fields "uid" and "uname". The name is
        // used for both display fields of the mention.
        val jsonArray = JsonParser.parseString(result).asJsonArray
        jsonArray.forEach { element ->
            val obj = element.asJsonObject
            val uid = obj.get("uid").asString
            val uname = obj.get("uname").asString
            val mention = ChatterMention(uid, uname, uname, false, false)
            editText.getEditor(MentionEditor.KEY).addMention(mention)
        }
    }

    override fun insertUrl(et: EditText, url: String, defaultTitle: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        ClickListener.fetchUrlPreview(url, object :
            IGetDataCallback<UrlInlinePreviewEntity> {

            // Only a non-null title produces a span. A successful fetch with no title inserts
            // nothing, while a failed fetch falls back to defaultTitle with an empty icon.
            override fun onSuccess(data: UrlInlinePreviewEntity?) {
                onUrlPreviewLoaded(data)
            }

            private fun onUrlPreviewLoaded(data: UrlInlinePreviewEntity?) {
                val title = data?.title
                Log.i(TAG, "UrlParser title: $title, icon: ${data?.icon}")
                if (title != null) {
                    insertUrlSpan(et, title, url, data?.icon)
                } else {
                    Log.e(TAG, "url parser err: title null")
                }
            }

            override fun onError(e: ErrorResult) {
                insertUrlSpan(et, defaultTitle, url, "")
                Log.i(TAG, "url parser err: ${e.code}, ${e.message}")
            }
        })
    }

    /**
     * Replaces the current selection with the preview chip. For example, with "hi @" and the
     * cursor at 4, start becomes 3, so the chip replaces the '@'.
     */
    fun insertUrlSpan(et: EditText, title: String, url: String, icon: String?) {
        val span = UrlPreviewSpan.Builder(et.context, title, url, 0, icon, null, null).build()
        val spannable = span.spannable
        if (spannable != null) {
            val editable = et.editableText
            var start = et.selectionStart
            val end = et.selectionEnd
            // Replace the '@' that triggered the selector as well
            if (start >= 1 && editable.toString()[start - 1] == '@') {
                start -= 1
            }
            if (start in 0..end) {
                editable.replace(start, end, spannable)
                ClickListener.insertUrlPreview(et, span)
            } else {
                Log.e(TAG, "url parser err: start = $start, end=$end")
            }
        }
    }

    /**
     * A null mentionConfig or type also counts as enabled, since null is not DEFAULT.
     */
    fun isMentionEnabled(): Boolean = config.mentionConfig?.type != MentionType.DEFAULT

    /**
     * Span watchers run first. Then an empty field drops contentList, so getTextValue stops
     * returning structured content.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s is Spanned) {
            val spans = s.getSpans(0, s.length, InputWatcherSpan::class.java)
            spans.forEach {
                it.onAfterChanged(s)
            }
        }
        if (s === null || s.length == 0) {
            contentList = null
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        if (s is Spanned) {
            val spans = s.getSpans(0, s.length, InputWatcherSpan::class.java)
            spans.forEach {
                it.onBeforeChanged(s, start, count, after)
            }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (s is Spanned) {
            val spans = s.getSpans(0, s.length, InputWatcherSpan::class.java)
            spans.forEach {
                it.onChanged(s, start, before, count)
            }
        }
        if (!isMentionEnabled()) {
            return
        }
        // An '@' opens the selector only when it is a single inserted character. It is suppressed
        // after a letter or digit unless insertMentionTrigger inserted it, for example "a@" typed
        // by hand.
        textInserted = before >= 0 && count > 0
        textDeleted = before > 0 && count == 0
        if (textInserted && count == 1 && s != null && s[start] == '@') {
            if (start > 0 && InlineAIStrings.isNumericOrLetters(s[start - 1]) && !atTriggered) {
                Log.i(TAG, "onTextChanged: isNumericOrLetters not trigger at")
                return
            }
            showSelector()
        }
    }

    /**
     * Works on a copy of the text, so tag replacement never alters what the user sees. A
     * non-SpannableStringBuilder text yields an empty string.
     */
    override fun getTextValue(et: EditText): Any {
        val spanText = et.text
        if (spanText !is SpannableStringBuilder) {
            return ""
        }
        val text = SpannableStringBuilder(et.text)
        val contentList = contentList
        if (contentList != null) {
            return buildResultContent(text, contentList)
        }
        if (!isMentionEnabled()) {
            return text.toString()
        }
        return replaceSpansWithTags(text).toString()
    }

    /**
     * Each param extracted from the quick-action spans is matched to a paramDetail whose name
     * equals the param key, which supplies its key and placeholder (both empty when none matches).
     * The raw param text is kept alongside a tag-converted copy.
     */
    private fun buildResultContent(text: SpannableStringBuilder, contentList: TextContentList): TextResultContentList {
        val params = QuickActionSpanHelper.extractParams(text)
        val result = TextResultContentList()
        result.displayName = contentList.displayName
        result.displayContent = text.toString()
        result.paramDetails = ArrayList()
        params.forEach { param ->
            var key = ""
            var placeHolder = ""
            contentList.paramDetails?.firstOrNull { it.name == param.key }?.let { paramDetail ->
                key = paramDetail.key.orEmpty()
                placeHolder = paramDetail.placeHolder.orEmpty()
            }
            val text = param.value.toString()
            val ret = (param.value as? SpannableStringBuilder)?.let {
                replaceSpansWithTags(it).toString()
            } ?: param.value.toString()
            result.paramDetails?.add(
                ParamResultDetail(key, param.key.toString(), placeHolder, ret, text)
            )
        }
        return result
    }

    // Replaces every inline block span with an <at> tag describing it
    private fun replaceSpansWithTags(text: SpannableStringBuilder): SpannableStringBuilder {
        // The parser is only needed for UrlPreviewSpans, to derive the doc type and token from
        // their href.
        if (urlParser == null) {
            val content = AppSettingStore.getInstance().getString("domain_config", true)
            urlParser = DocUrlParser(DomainConfig(content))
        }

        val spans = text.getSpans(0, text.length, InlineBlockSpan::class.java)
        spans.forEach { span ->
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            var href = ""
            var token = ""
            var title = ""
            var type = 0
            when (span) {
                is UrlPreviewSpan -> {
                    val productType = urlParser?.parseProductType(span.href) ?: ""
                    type = DocIconType.fromProductType(productType)
                    token = urlParser?.parseProductToken(span.href) ?: ""
                    Log.i(TAG, "urlSpanParser: type= $type ; token Empty: ${TextUtils.isEmpty(token)}")
                    if (spanStart in 0..spanEnd) {
                        href = span.href
                        title = span.title
                    } else {
                        Log.i(TAG, "urlSpanParser UrlPreviewSpan spanStart: $spanStart, $spanEnd")
                    }
                }
                is AtTagSpanV2 -> {
                    if (spanStart in 0..spanEnd) {
                        type = 0
                        title = text.subSequence(spanStart, spanEnd).toString()
                        token = span.token
                    } else {
                        Log.i(TAG, "urlSpanParser  AtTagSpanV2 spanStart: $spanStart, $spanEnd")
                    }
                }
            }
            // The attribute order is type, href, token, with the span text or title as the body.
            // Mentions get type 0 and an empty href. A span of any other InlineBlockSpan type
            // becomes a tag with type 0 and empty fields.
            text.replace(spanStart, spanEnd, "<at type=\"$type\" href=\"$href\" token=\"$token\">$title</at>")
        }
        return text
    }

    /**
     * The mention type value is passed as the "mention_type" extra when present. atTriggered is
     * reset even if no activity is set.
     */
    fun showSelector() {
        val activity = config.activity as Activity?
        if (activity != null) {
            val intent = Intent(activity, SelectorActivity::class.java)
            val bundle = Bundle()
            config.mentionConfig?.type?.value?.let { value ->
                bundle.putString("mention_type", value)
            }
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 39314)
        }
        atTriggered = false
    }

    override fun setContentList(list: TextContentList?) {
        contentList = list
    }

    /**
     * Each param becomes a chip whose placeholder falls back to its name. The chips are wrapped
     * with the display name, then covered by a QuickActionSpan. Because it is INCLUSIVE_INCLUSIVE,
     * text typed at either edge stays inside it.
     */
    override fun buildContent(content: TextContentList): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val spanHelper = QuickActionRenderer()
        content.paramDetails?.forEach { paramDetail ->
            val ret = spanHelper.renderChip(
                KeyboardTopChips.Item(
                    displayText = paramDetail.name.orEmpty(),
                    isSelected = false,
                    scene = "",
                    paramKey = paramDetail.name.orEmpty(),
                    paramName = "",
                    paramPlaceHolder = paramDetail.placeHolder.orEmpty().ifEmpty { paramDetail.name.orEmpty() },
                    userInput = paramDetail.userInput.orEmpty(),
                    mainPrompt = ""
                ),
                forEdittext = true
            )
            builder.append(ret)
        }
        val ret = spanHelper.renderContent(content.displayName.orEmpty(), builder)
        ret.setSpan(QuickActionSpan(), 0, ret.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return ret
    }

    companion object {
        private const val TAG = "InlineEditTextFunctionImpl"
    }

}
