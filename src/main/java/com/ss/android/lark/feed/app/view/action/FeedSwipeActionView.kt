/*
 * Builds one colored swipe-action button as a vertically centered horizontal row with an icon
 * followed by a label. Both child views are lazy and attach themselves to the row on first access.
 * Callers fill it through setAction, can call measureContent to get its natural size before
 * layout, and read the label back with getActionName.
 */
package com.ss.android.lark.feed.app.view.action

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.component.ui.display.manager.TextSizeManager
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R

class FeedSwipeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 文案View
     */
    private val textView: TextView by lazy {
        // The label wraps to at most three lines no wider than 130dp and ends with an ellipsis,
        // and the 5dp start margin keeps it off the icon.
        val textView = TextView(context).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.static_white
                )
            )
            maxLines = 3
            maxWidth = run {
                UIUtils.dp2px(context, 130f)
            }
            ellipsize = TextUtils.TruncateAt.END
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.marginStart = FeedSwipeDimens.dp2px(5f)
        this.addView(textView, params)
        textView
    }
    /**
     * 对应文本的ImageView
     */
    private val imageView: ImageView by lazy {
        val imageView = AppCompatImageView(context)
        val params = LayoutParams(
            DimenManager.getScaledSize(context, 16),
            FeedSwipeDimens.dp2px(16f)
        )
        // Inserted at index 0 so the icon sits before the label even though setAction attaches the
        // text view first.
        this.addView(imageView, 0, params)
        imageView
    }

    init {
        initView()
    }

    private fun initView() {
        setPadding(FeedSwipeDimens.dp2px(12f), 0, FeedSwipeDimens.dp2px(12f), 0)
        gravity = Gravity.CENTER_VERTICAL
    }

    fun measureContent() {
        // measure WrapContent
        val tempSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(tempSpec, tempSpec)
        // (1 shl 30) - 1 is the largest size a MeasureSpec can carry, since its top two bits hold
        // the mode, so AT_MOST with it lets the row take its wrap-content size without a real
        // bound. The label is measured unbounded first.
        this.measure(
            MeasureSpec.makeMeasureSpec(((1 shl 30) - 1) , MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(((1 shl 30) - 1) , MeasureSpec.AT_MOST)
        )
    }

    fun getActionName(): CharSequence {
        return textView.text
    }

    /**
     * The icon is set as the image view's background, so it is scaled to fill that view's 16-unit
     * box.
     */
    fun setAction(icon: Drawable, text: String, @ColorInt color: Int) {
        TextSizeManager.applyTextSize(textView, 14)
        textView.text = text
        imageView.background = icon
        this.setBackgroundColor(color)
    }

    companion object {
    }

}
