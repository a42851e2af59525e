/*
 * A FrameLayout wraps an EditText and can lay a one-line TextView over it. That TextView repeats
 * the EditText's hint, then adds a split line, an icon and a tappable button label. addView
 * records the EditText child. showPlaceholder then builds the overlay once, copying the EditText's
 * layout, padding and text size, and rebuilds its spannable whenever the name argument changes.
 * The overlay's touch listener passes events on to the EditText. It also turns short taps into
 * ClickableSpan clicks. PlaceholderConfig sets the label's font, color and typeface and the click
 * callback, and must be set before the spannable is built.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.norriren.component.ui.display.manager.LarkFont
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.features.events.edit.helper.EventEditDrawables
import com.ss.android.lark.calendar.impl.features.meetingroom.append.widget.TailClickSpanTextView
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.CenteredImageSpan
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.TextSizeColorSpan
import com.ss.android.lark.jxlh.R
import kotlin.math.abs

class MyAIEditTextPlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by addView when an EditText child arrives; showPlaceholder returns early until it is
     * set.
     */
    private var editText: EditText? = null
    /**
     * Created lazily and added after the EditText, so the FrameLayout draws it on top.
     */
    private var placeholderView: TextView? = null
    /**
     * Copied from the EditText in setHintStyle and reused on every rebuild of the spannable.
     */
    private var hint: CharSequence = ""
    private var placeholderStyle: Int = 0
    /**
     * Last name used to build the spannable; it starts empty, so the first call with a non-empty
     * name triggers a build.
     */
    private var myAIName: String = ""
    private var backgroundDrawable: Drawable? = null
    /**
     * When null, the label keeps the overlay's transparent text color and default size, and a tap
     * invokes nothing.
     */
    private var placeholderConfig: PlaceholderConfig? = null

    /**
     * Written by PlaceholderTouchListener on ACTION_DOWN and compared on ACTION_UP to decide
     * whether the gesture was a tap.
     */
    private var touchDownX = 0.0f
    private var touchDownY = 0.0f
    private var touchDownTime = 0L
    /**
     * Device-scaled distance in pixels; moving this far or more on either axis cancels a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The spannable is rebuilt only when the name differs from the stored one, so a config set
     * later takes effect only after the name changes.
     */
    fun showPlaceholder(myAIName: String) {
        if (editText == null) return
        if (placeholderView == null) {
            placeholderView = TextView(context).apply {
                visibility = View.GONE
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        // A null parent means the overlay was never added, so styling and adding run once; the
        // addView override does not take a plain TextView as the EditText.
        if (placeholderView?.parent == null) {
            editText?.let {
                setHintStyle(it)
            }
            placeholderView?.let { addView(it) }
        }
        placeholderView?.let {
            if (myAIName != this.myAIName) {
                this.myAIName = myAIName
                it.text = getPlaceholderSpannable()
            }
            it.visibility = View.VISIBLE
        }
    }

    fun hidePlaceholder() {
        placeholderView?.visibility = View.GONE
    }

    /**
     * Builds the config at once; the spannable reads it only when it is rebuilt.
     */
    fun setPlaceholderConfig(builder: PlaceholderConfig.Builder) {
        placeholderConfig = builder.build()
    }

    /**
     * The drawable is built on the first call from a Rect of 8dp horizontal and 6dp vertical
     * values, and reused afterwards.
     */
    fun showBackground() {
        if (backgroundDrawable == null) {
            val paddingHorizonal = DimenUtils.dp2px(8)
            val paddingVertical = DimenUtils.dp2px(6)
            backgroundDrawable =
                EventEditDrawables.createBackground(
                    Rect(
                        paddingHorizonal, paddingVertical,
                        paddingHorizonal, paddingVertical
                    )
                )

        }
        backgroundDrawable?.let { background = it }
    }

    fun hideBackground() {
        background = null
    }

    /**
     * Copies the EditText's layout params, gravity, padding, minimum height and text size so the
     * overlay's text starts exactly where the hint does.
     */
    private fun setHintStyle(editText: EditText) {
        placeholderView?.let {
            it.layoutParams = editText.layoutParams
            it.gravity = editText.gravity
            it.setPadding(
                editText.paddingLeft,
                editText.paddingTop,
                editText.paddingRight,
                editText.paddingBottom
            )
            it.minHeight = editText.minHeight
            // textSize is already in pixels, so the PX unit stops it from being scaled again.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.textSize)
            // The copied hint takes up width but is painted transparent; drawable spans and any
            // color span on the label still show.
            it.setTextColor(Color.TRANSPARENT)
            placeholderStyle = editText.typeface.style
            hint = editText.hint
            // The listener keeps a reference to this layout so it can store the down position and
            // time in its fields.
            it.setOnTouchListener(PlaceholderTouchListener(editText, this))
        }
    }

    private fun getPlaceholderSpannable(): SpannableStringBuilder {
        val myAIButtonText = CalendarDependencies.utilsDependency().getFormattedString(
            R.string.Calendar_G_AICreateEvent_Button,
            "AiNickname",
            myAIName,
        )
        // For hint length h, five spaces sit at h..h+4 and the label starts at h+5. For the hint
        // "Add title" (h=9): 10dp spacing at 9, split line at 10, 8dp spacing at 11, icon at 12,
        // 3dp spacing at 13, label from 14.
        val result = SpannableStringBuilder("$hint     $myAIButtonText")
        // Only the hint gets the EditText's typeface style, such as bold.
        result.setSpan(StyleSpan(placeholderStyle), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(
            TailClickSpanTextView.SpacingSpan(DimenUtils.dp2px(10)),
            hint.length,
            hint.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val splitLine = ResourceUtils.getDrawable(R.drawable.calendar_edit_summary_split_line)
        // Bounds must be set before the image span measures it: 1dp wide and 15dp tall.
        splitLine!!.setBounds(0, 0, DimenUtils.dp2px(1), DimenUtils.dp2px(15))
        result.setSpan(
            CenteredImageSpan(splitLine, 4, 0, 0),
            hint.length + 1, hint.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With the fixed five-space gap this resolves to h+3, the icon's index; the 8dp span
        // before it covers h+2.
        val start = (result.length - myAIButtonText.length - 2).coerceAtLeast(0)
        result.setSpan(
            TailClickSpanTextView.SpacingSpan(DimenUtils.dp2px(8)),
            (start - 1).coerceAtLeast(0), start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val myAIImg = ResourceUtils.getDrawable(R.drawable.ud_icon_myai_colorful)
        val dimension = DimenUtils.dp2px(18)
        myAIImg!!.setBounds(0, 0, dimension, dimension)
        result.setSpan(
            CenteredImageSpan(
                myAIImg,
                4, 0, 0
            ),
            start, start + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            TailClickSpanTextView.SpacingSpan(DimenUtils.dp2px(3)),
            start + 1, start + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Size, style and color spans cover only the label, from length minus label length to the
        // end, and leave the icon and spacers alone.
        placeholderConfig?.let { config ->
            val sizeInPx = DimenManager.getFontSize(context, config.font).toInt()
            // false means the size is in pixels, not dips.
            result.setSpan(
                AbsoluteSizeSpan(sizeInPx, false),
                result.length - myAIButtonText.length,
                result.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                StyleSpan(config.typeface.style),
                result.length - myAIButtonText.length,
                result.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                TextSizeColorSpan(sizeInPx, config.textColor),
                result.length - myAIButtonText.length,
                result.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The clickable range starts at the icon, so tapping the icon, the 3dp gap or the label
        // all run the callback.
        result.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    placeholderConfig?.onClickPlaceholder?.invoke()
                }

                // The empty override drops ClickableSpan's default link color and underline.
                override fun updateDrawState(ds: TextPaint) {
                }
            },
            start, result.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    /**
     * Every addView overload ends here, so the EditText is captured whether it was inflated or
     * added in code; if several are added, the last one is kept.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child is EditText) {
            editText = child
        }
    }

    /**
     * Lets the overlay receive touches on behalf of both the EditText and the label's
     * ClickableSpan.
     */
    private class PlaceholderTouchListener(
        private val editText: EditText,
        private val layout: MyAIEditTextPlaceholderLayout,
    ) : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v !is TextView) {
                return false
            } else {

                /**
                 * [TextView] 代替 Hint，需要支持多段文本加粗以及多段文本点击响应处理：
                 * [TextView] 主动接管所有的手势事件，通过一段逻辑模拟简单点击事件的分析及分发
                 *
                 * PS: 输入时依然要支持 [EditText] 原有的手势交互,直接把该事件分发给 [EditText] 进行处理
                 */
                if (v.text is SpannedString) {
                    // Each event reaches the EditText first, so focus and cursor handling keep
                    // working under the overlay.
                    editText.onTouchEvent(event)
                    val action = event?.action
                    if (action == MotionEvent.ACTION_DOWN) {
                        layout.touchDownX = event.x
                        layout.touchDownY = event.y
                        layout.touchDownTime = System.currentTimeMillis()
                        // Returning true on down keeps the rest of the gesture coming to this
                        // view.
                        return true
                    } else if (action == MotionEvent.ACTION_UP) {
                        // Counts as a tap only if the finger moved less than touchSlop on both
                        // axes and lifted within 400 ms.
                        if (abs(layout.touchDownX - event.x) < layout.touchSlop
                            && abs(layout.touchDownY - event.y) < layout.touchSlop
                            && System.currentTimeMillis() - layout.touchDownTime < 400
                        ) {
                            // Removes padding and adds scroll to turn view coordinates into
                            // text-layout coordinates.
                            val x = event.x - v.totalPaddingStart + v.scrollX
                            val y = event.y - v.totalPaddingTop + v.scrollY
                            // From here on, layout names the TextView's text Layout, hiding the
                            // field; before the first layout pass it is null and the tap is
                            // ignored.
                            val layout = v.layout ?: return false
                            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y.toInt()), x)
                            val spans =
                                (v.text as SpannedString).getSpans(offset, offset, ClickableSpan::class.java)
                            // Only the first span at the offset runs; a tap on the hint finds none
                            // and falls through to false.
                            spans.firstOrNull()?.let {
                                it.onClick(v)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * Immutable snapshot of the builder's values, taken when build() is called.
     */
    class PlaceholderConfig(builder: Builder) {
        val font: LarkFont = builder.font

        @ColorInt
        val textColor: Int = builder.textColor
        val typeface: Typeface = builder.typeface
        val onClickPlaceholder: (() -> Unit)? = builder.onClickPlaceholder

        /**
         * The internal constructor limits builders to this module; setters are private, so values
         * change only through the chained with* methods.
         */
        class Builder internal constructor() {
            /**
             * Defaults are BODY0, the text_caption color and the design typeface resolved from the
             * app context.
             */
            var font: LarkFont = LarkFont.BODY0
                private set
            var textColor: Int = ResourceUtils.getColor(R.color.text_caption)
                private set
            var typeface: Typeface =
                DesignTypefaceUtils.resolve(ResourceUtils.getAppContext())
                private set
            var onClickPlaceholder: (() -> Unit)? = null
                private set
            fun withFont(font: LarkFont): Builder {
                this.font = font
                return this
            }

            fun withTextColor(@ColorInt textColor: Int): Builder {
                this.textColor = textColor
                return this
            }

            fun withOnClickPlaceholder(onClick: (() -> Unit)?): Builder {
                this.onClickPlaceholder = onClick
                return this
            }

            fun withTypeface(typeface: Typeface): Builder {
                this.typeface = typeface
                return this
            }

            fun build(): PlaceholderConfig {
                return PlaceholderConfig(this)
            }
        }
    }
}
