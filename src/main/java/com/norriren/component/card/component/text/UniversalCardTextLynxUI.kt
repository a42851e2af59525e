/*
 * Renders a card text element in a Lynx view tree as an LKUILightTextView and wires its links,
 * mentions, images, code blocks and long presses to card services. Each "props" update first runs
 * configureView, which resets spacing, size, gravity and the default listeners. It then converts
 * the map to TextProps, applies padding, colors and alignment, and swaps in no-op listeners where
 * mentions or links are disabled. Listeners read the card's CardShareData from the Lynx context's
 * shared data under "card_share_data" for statistics, routing and previews. Duplicate-click
 * checkers guard link and mention taps, and opening a link waits for an asynchronously fetched
 * trigger code.
 */
package com.norriren.component.card.component.text

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.action.CardActionHelper
import com.norriren.component.card.action.CardUrlInterceptor
import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.component.LynxDataTransformer
import com.norriren.component.card.statistics.CardActionReporter
import com.norriren.component.card.statistics.CardStatisticsUtil
import com.norriren.component.card.utils.CardImageUtils
import com.norriren.component.card.utils.ImageIdUtils
import com.norriren.component.card.utils.TextCopyHelper
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.framework.utils.UIUtils
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.a_2
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.event.LynxEventDetail
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.codeblock.preview.CodeBlockV2Info
import com.ss.android.lark.widget.codeblock.process.CodeBlockV2ProcessParams
import com.ss.android.lark.widget.light.LKUILightTextView
import com.ss.android.lark.widget.light.span.ImageClickInfo
import com.ss.android.lark.widget.light.span.OnAtSpanClickListener
import com.ss.android.lark.widget.light.span.OnCodeBlockSpanClickListener
import com.ss.android.lark.widget.light.span.OnImageSpanClickListener
import com.ss.android.lark.widget.light.span.OnUrlSpanClickListener
import com.ss.android.lark.widget.listener.DuplicateClickChecker
import com.ss.android.lark.widget.richtext.Image
import com.ss.android.lark.widget.richtext.RichTextHelper
import com.ss.android.lark.widget.richtext.codeblockv2.CodeBlockV2PreviewLauncher
import com.obralix.lark.component.logger.monitor.LoggerMonitor
import java.util.Locale

class UniversalCardTextLynxUI(context: LynxContext) :
    LynxUI<LKUILightTextView>(context) {
    private var contentLayoutLabel: String? = null

    /**
     * Used by URL clicks to append a trigger code to the link and to store that code against the
     * card ID.
     */
    val actionHelper = CardActionHelper()

    companion object {
        private const val TAG = "UniversalCardTextLynxUI"

        // Returns a TextBehavior constructed with the tag "msg-card-text".
        @JvmStatic
        fun getBehavior(): a_2 {
            return TextBehavior()
        }

        // The no-argument override supplies a UniversalCardTextShadowNode, and the context
        // override builds a new UniversalCardTextLynxUI.
        class TextBehavior: a_2("msg-card-text") {
            override fun a(): ShadowNode {
                return UniversalCardTextShadowNode()
            }

            override fun a(context: LynxContext): LynxUI<LKUILightTextView> {
                return UniversalCardTextLynxUI(context)
            }
        }
    }

    /**
     * Called at the start of every setContent, so gravity and every listener are reset before the
     * new props apply. Spacing is 4dp and text size 14dp, both converted to pixels.
     */
    private fun configureView() {
        mView?.run {
            val paragraphGap = 4f
            setSpacingExtra(UIUtils.dp2px(context, paragraphGap))
            ellipsize = TextUtils.TruncateAt.END
            textSize = UIUtils.dp2px(mContext.context, 14f).toFloat()
            // Installs the live link, mention, click, long-click and code-block listeners;
            // setContent may then replace some of them with no-op ones.
            bindListeners(mView)
            gravity = Gravity.LEFT
        }
    }

    /**
     * Used when mentions or links are disabled; drops the no-op click listener installed by
     * bindListeners.
     */
    private fun clearClickListener() {
        mView?.run {
            setOnClickListener(null)
        }
    }

    private fun bindAtSpanClickListener() {
        mView.setAtSpanClickListener(NoOpAtSpanClickListener())
    }

    private fun bindUrlSpanClickListener() {
        mView.setUrlSpanClickListener(NoOpUrlSpanClickListener())
    }

    /**
     * Turns a "|"-separated alignment string into OR-ed Gravity flags, ignoring case. For example
     * "Center|RIGHT" gives CENTER_HORIZONTAL or RIGHT. Unknown words add 0, so "top" alone, or an
     * empty string, falls back to Gravity.LEFT.
     */
    private fun parseGravity(gravityString: String): Int {
        var gravity = 0
        if (!TextUtils.isEmpty(gravityString)) {
            // 按 | 分割多个取值
            val align = gravityString.split("\\|".toRegex()).toTypedArray()
            if (align.isNotEmpty()) {
                // 配置多个值时，取值都合并上
                for (alignStr in align) {
                    gravity =
                        gravity or when ((if (!TextUtils.isEmpty(alignStr)) // 转换成小写统一处理
                            alignStr.lowercase(Locale.ROOT) else alignStr)) {
                            "left" -> Gravity.LEFT
                            "center" -> Gravity.CENTER_HORIZONTAL
                            "right" -> Gravity.RIGHT
                            else -> {
                                0
                            }
                        }
                }
                // 有配置属性
                if (gravity != 0) {
                    return gravity
                }
            }
        }
        // 默认值
        return Gravity.LEFT
    }

    /**
     * Applies optional styling from TextProps on top of configureView's defaults; null or empty
     * fields leave the current value unchanged.
     */
    private fun applyStyle(props: TextProps) {
        // Padding is set only when at least one side is given, and every null side becomes 0dp.
        // For example, only paddingLeft = 8 yields 8dp on the left and 0 on the other three sides.
        if (props.paddingLeft != null || props.paddingRight != null || props.paddingTop != null || props.paddingBottom != null) {
            mView.run {
                setPadding(
                    UIUtils.dp2px(mContext.context, props.paddingLeft?.toFloat() ?: 0f),
                    UIUtils.dp2px(mContext.context, props.paddingTop?.toFloat() ?: 0f),
                    UIUtils.dp2px(mContext.context, props.paddingRight?.toFloat() ?: 0f),
                    UIUtils.dp2px(mContext.context, props.paddingBottom?.toFloat() ?: 0f)
                )
            }
        }

        props.bgColor?.takeIf { it.isNotEmpty() }?.let {
            // An unparsable color string is logged and skipped, so the remaining styles still
            // apply.
            try {
                mView.setBackgroundColor(Color.parseColor(it))
            } catch (ignore: Throwable) {
                LoggerMonitor.recordError(
                    "modules/biz/openplatform/universalcard/",
                    "UniversalCardTextLynxUI",
                    "387"
                )
                Log.e(TAG, "setBackgroundColor parseColor failed", ignore)
            }
        }
        props.textColor?.takeIf { it.isNotEmpty() }?.let {
            try {
                mView.setTextColor(Color.parseColor(it))
            } catch (ignore: Throwable) {
                LoggerMonitor.recordError(
                    "modules/biz/openplatform/universalcard/",
                    "UniversalCardTextLynxUI",
                    "395"
                )
                Log.e(TAG, "textColor parseColor failed", ignore)
            }
        }
        // An empty or missing align keeps the LEFT gravity set by configureView.
        props.align.let {
            if (!TextUtils.isEmpty(it) && it != null) {
                mView.gravity = parseGravity(it)
            }
        }
    }

    override fun createView(context: Context): View {
        return createNativeView(context)
    }

    /**
     * If the view exists and event.a() equals "tap", the result comes from the view's
     * handleTapEvent. It receives two values read through event.b(), each converted to Int or null
     * when absent. Every other case falls back to the default dispatch.
     */
    override fun dispatchEvent(event: LynxEventDetail?): Boolean {
        val view = mView
        if (null != view) {
            if (TextUtils.equals(event?.a(), "tap")) {
                return view.handleTapEvent(
                    event?.b()?.a()?.toInt(),
                    event?.b()?.b()?.toInt()
                )
            }
        }
        return super.dispatchEvent(event)
    }

    /**
     * Bound to the "props" attribute through the PropsSetter.
     */
    @LynxProp(name = "props")
    fun setContent(props: ReadableMap) {
        // Runs before parsing, so even a failed conversion leaves the view with fresh defaults and
        // live listeners.
        configureView()
        var p: TextProps? = null
        try {
            // Conversion errors are caught and logged; p then stays null, and the null branch
            // below ends the update.
            p = LynxDataTransformer.transform(props, TextProps::class.java)
        } catch (ignore: Throwable) {
            LoggerMonitor.recordError(
                "modules/biz/openplatform/universalcard/",
                "UniversalCardTextLynxUI",
                "93"
            )
            Log.e(TAG, "props from lynx transform failed", ignore)
        }
        val c = p
        if (null == c) {
            LoggerMonitor.recordError(
                "modules/biz/openplatform/universalcard/",
                "UniversalCardTextLynxUI",
                "97"
            )
            Log.e(TAG, "setContent fail, content is empty")
            return
        } else {
            applyStyle(c)
            // Only an explicit false disables; a null flag keeps the listeners from bindListeners.
            // These calls must follow configureView, which would otherwise reinstall the live
            // listeners.
            if (c.atClickable == false) {
                bindAtSpanClickListener()
            }
            if (c.linkClickable == false) {
                bindUrlSpanClickListener()
            }

            // If either kind is disabled, the no-op click listener is removed as well.
            if (c.atClickable == false || c.linkClickable == false) {
                clearClickListener()
            }
            // Rebound on every update because the listener captures these props to choose between
            // translated and original image attachments.
            bindImageSpanClickListener(c)
        }
    }

    /**
     * Acts only on EasterEggPlayer data. A textColor of 0 means no override, while the content
     * layout is always passed to the view; any other extra data is ignored.
     */
    override fun updateExtraData(extraData: Any?) {
        if (extraData is EasterEggPlayer) {
            if (extraData.textColor != 0) {
                mView.setTextColor(extraData.textColor)
            }
            if (extraData.contentLayout != mView.layout) {
                Log.d(TAG, "setContentLayout: $contentLayoutLabel")
            }
            mView.setContentLayout(extraData.contentLayout)
        }
    }

    /**
     * Reads CardShareData once for the mention and long-press listeners; the URL listener reads it
     * again at click time.
     */
    private fun bindListeners(view: LKUILightTextView) {
        val c = lynxContext.getSharedData(
            "card_share_data", CardShareData::class.java
        )

        view.setUrlSpanClickListener(object : OnUrlSpanClickListener {
            // A per-listener guard: a click judged a duplicate is logged and dropped before any
            // statistics or navigation.
            private val duplicateChecker = DuplicateClickChecker()

            override fun onUrlClick(view: View, s: String) {
                if (duplicateChecker.isDuplicate()) {
                    val message = "url check isDuplicate: $s"
                    LoggerMonitor.recordError(
                        "modules/biz/openplatform/universalcard/",
                        "UniversalCardTextLynxUI\$initListener\$1",
                        "142"
                    )
                    Log.e(TAG, message)
                    return
                }
                val c = lynxContext.getSharedData(
                    "card_share_data", c::class.java
                )
                // The click is counted before interception, so intercepted links still appear in
                // click statistics.
                CardStatisticsUtil.sendCardClickEvent(
                    c.cardData.version, "markdown",
                    s, c.cardContext.scene, c.cardData.cardID
                )
                // A true result means the interceptor handled the URL, so nothing is opened here.
                if (CardUrlInterceptor.interceptUrl(mContext.context, s)) {
                    val message = "url check interceptUrl: $s"
                    LoggerMonitor.recordError(
                        "modules/biz/openplatform/universalcard/",
                        "UniversalCardTextLynxUI\$initListener\$1",
                        "155"
                    )
                    Log.e(TAG, message)
                    return
                }

                // Opening waits for the fetched trigger code, and the link that opens carries that
                // code as appended by actionHelper.
                CardImageUtils.fetchTriggerCode {
                    val triggerCodeUrl = actionHelper.appendTriggerCode(s, it)
                    Log.d(TAG, "url with trigger code: $triggerCodeUrl, msgId:${c.cardData.cardID}")

                    // The trigger code is stored against the card ID only when that ID is
                    // non-empty.
                    if (!TextUtils.isEmpty(c.cardData.cardID)) {
                        actionHelper.saveTriggerCode(it, c.cardData.cardID)
                    }
                    val isGroup =
                        c.cardContext.cardActionDependencyData.cardSceneIsGroup
                    // A missing chat ID is passed as an empty string.
                    val chatId =
                        c.cardContext.cardActionDependencyData.selectPersonCurrentChatId
                            ?: ""

                    CardEnvironment.getService().openUrl(
                        mContext.context,
                        triggerCodeUrl,
                        false, false, isGroup, chatId
                    )
                    CardActionReporter.reportAction(
                        c.cardData.cardID,
                        c.cardContext.renderTrace.subTrace(),
                        c.cardContext.scene,
                        c.cardContext.businessType,
                        "markdown"
                    )
                }
            }

            // Returning false leaves long presses on links unconsumed by this listener.
            override fun onUrlLongClick(view: View, s: String): Boolean {
                return false
            }

        })
        view.setAtSpanClickListener(AtSpanClickListener(c, this))
        view.setOnClickListener(NoOpClickListener)
        // A long press first tries to enable text selection; when copy is unavailable, the card
        // dependency handles the press instead.
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (tryEnableCopy(view, c)) {
                    return true
                }
                return c.cardContext.dependency.onLongClicked(view)
            }

        })
        view.setCodeBlockV2SpanCLickListener(CodeBlockClickListener(view))
    }

    /**
     * Opens an image preview when an image span with a valid ID is tapped, using the clicked image
     * and the images named in its preview list.
     */
    fun bindImageSpanClickListener(c: TextProps) {
        mView.setImageSpanClickListener(object : OnImageSpanClickListener {

            override fun onImageClick(view: View, imageClickInfo: ImageClickInfo) {
                // API 33 and above use the typed getSerializable overload; older versions read and
                // cast the extra, which gives null when the extra is absent.
                val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    imageClickInfo.extras
                        .getSerializable("EXTRA_KEY_ID", ImageClickExtra::class.java)
                } else {
                    imageClickInfo.extras.get("EXTRA_KEY_ID") as ImageClickExtra?
                }
                extra?.also {
                    if (ImageIdUtils.isValid(it.imageId)) {
                        val cardShareData =
                            lynxContext.getSharedData("card_share_data")
                        cardShareData as CardShareData
                        // Translated elements look up images in the translation's attachment,
                        // which may be null; all others use the original content's attachment.
                        val cardAttachment = if (c.isTranslateElement == true) {
                            cardShareData.cardData.translateContent?.attachment
                        } else {
                            cardShareData.cardData.cardContent.attachment
                        }
                        val imageProperty =
                            cardAttachment?.images?.get(it.imageId)
                        if (imageProperty != null) {
                            val list = mutableListOf<Image>()
                            val clickImage =
                                RichTextHelper.getImageFromRichTextElement(imageProperty, 1)
                            // IDs missing from the attachment are skipped, so the list can be
                            // shorter than preViewList; if none resolve, no preview opens.
                            it.preViewList.forEach { id ->
                                val element = cardAttachment?.images?.get(id)
                                if (element != null) {
                                    val image =
                                        RichTextHelper.getImageFromRichTextElement(element, 0)
                                    list.add(image)
                                }
                            }
                            if (list.isNotEmpty()) {
                                cardShareData.cardContext.dependency.previewImage(mView, list, clickImage)
                            }
                        }
                    }
                }
            }
        })
    }

    fun createNativeView(context: Context): LKUILightTextView {
        return LKUILightTextView(context)
    }

    /**
     * Returns true, consuming the long press, only when the copy feature flag is on and the host
     * context is an Activity. In that case TextCopyHelper is enabled with callbacks for the
     * selected text and for falling back to the dependency's long-click handling.
     */
    fun tryEnableCopy(view: LKUILightTextView, c: CardShareData): Boolean {
        if (CardEnvironment.getService()
                .getFgValue("messagecard.jsoncardsurpportcopy.enable") && c.hostContext is Activity
        ) {
            TextCopyHelper.enableCopy(view, c.hostContext as Activity, {
                c.cardContext.dependency.onCopySelectText(it, false)
            }, {
                c.cardContext.dependency.onLongClicked(view)
            })
            return true
        }
        return false
    }
}

/**
 * Installed when mentions are disabled: taps do nothing and long presses are not consumed.
 */
private class NoOpAtSpanClickListener : OnAtSpanClickListener {
    override fun onAtClick(view: View, s: String, s1: String) {
    }

    override fun onAtLongClick(view: View, s: String, s1: String): Boolean {
        return false
    }
}

/**
 * Installed when linkClickable is false, with the same do-nothing behavior for links.
 */
private class NoOpUrlSpanClickListener : OnUrlSpanClickListener {
    override fun onUrlClick(view: View, s: String) {

    }

    override fun onUrlLongClick(view: View, s: String): Boolean {
        return false
    }

}

/**
 * Handles mention taps: it guards against duplicates, sends an open-link statistic, then opens the
 * contact profile within the current chat.
 */
private class AtSpanClickListener(
    private val cardShareData: CardShareData,
    private val ui: UniversalCardTextLynxUI
) : OnAtSpanClickListener {
    private val duplicateChecker = DuplicateClickChecker()
    override fun onAtClick(view: View, s: String, s1: String) {
        if (duplicateChecker.isDuplicate()) {
            val message = "url check isDuplicate: $s"
            LoggerMonitor.recordError(
                "modules/biz/openplatform/universalcard/",
                "UniversalCardTextLynxUI\$initListener\$2",
                "205"
            )
            Log.e("UniversalCardTextLynxUI", message)
            return
        }
        CardStatisticsUtil.sendOpenLinkEvent(
            cardShareData.cardData.version, "open_link",
            "markdown", cardShareData.cardContext.scene, cardShareData.cardData.cardID
        )
        val chatId = cardShareData.cardContext.cardActionDependencyData.selectPersonCurrentChatId ?: ""
        val atUsers = cardShareData.cardData.cardContent.attachment.atUsers
        // s1 is mapped to a user ID through the attachment's atUsers; when no entry exists, s1
        // itself is used as the ID.
        val id = atUsers?.get(s1)?.userId ?: s1
        // Without a chat ID the profile is not opened; the problem is only logged.
        if (TextUtils.isEmpty(chatId)) {
            LoggerMonitor.recordError(
                "modules/biz/openplatform/universalcard/",
                "UniversalCardTextLynxUI\$initListener\$2",
                "227"
            )
            Log.e("UniversalCardTextLynxUI", "chatId is empty")
        } else {
            CardEnvironment.getService().startContactsProfileActivityByChatterId(
                ui.mContext.context,
                id,
                chatId
            )
        }
    }

    override fun onAtLongClick(view: View, s: String, s1: String): Boolean {
        return false
    }

}

/**
 * A shared stateless listener set by bindListeners; clearClickListener removes it.
 */
private object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}

/**
 * Opens a full preview of the tapped code block's lines, with a padding of 14 scaled by
 * DimenManager.
 */
private class CodeBlockClickListener(private val textView: LKUILightTextView) : OnCodeBlockSpanClickListener {
    override fun onCodeBlockClick(view: View, codeBlockV2Info: CodeBlockV2Info) {
        val padding = DimenManager.getScaledSize(textView.context, 14)
        val codeParameter = CodeBlockV2ProcessParams.create(padding.toInt())
        CodeBlockV2PreviewLauncher.launch(
            textView.context,
            codeBlockV2Info.lineContents,
            codeParameter
        )
    }
}
