package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature
import com.ss.android.lark.utils.LarkContext
import java.util.Locale

/** View and text helpers of the voice plugin, and the feature the user last picked. */
object AudioViewUtils {
    private const val PREFS = "audio_plugin"
    private const val KEY_FEATURE = "feature"
    private const val ZWSP = '\u200b'

    private val prefs get() = LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The index of the feature the user last picked (RECORD before any pick). */
    @JvmStatic
    fun getSavedFeatureIndex(): Int = AudioPluginFeature.fromValue(getCurrentFeatureValue()).index

    /** The value of the feature the user last picked. */
    @JvmStatic
    fun getCurrentFeatureValue(): String = prefs.getString(KEY_FEATURE, AudioPluginFeature.RECORD.value) ?: AudioPluginFeature.RECORD.value

    @JvmStatic
    fun saveFeature(feature: AudioPluginFeature) {
        prefs.edit().putString(KEY_FEATURE, feature.value).apply()
    }

    /** Whether the app shows Chinese. */
    @JvmStatic
    fun isCnLanguage(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    @JvmStatic
    fun setText(editText: EditText, text: CharSequence?) {
        editText.setText(text)
    }

    /** Sets the text and puts the cursor at the position (kept within the text). */
    @JvmStatic
    fun setTextAndSelection(editText: EditText, text: CharSequence?, selection: Int) {
        editText.setText(text)
        editText.setSelection(selection.coerceIn(0, editText.length()))
    }

    /** Sets the text and puts the cursor at the position; -1 puts it at the end. */
    @JvmStatic
    fun setTextWithSelection(editText: EditText, text: CharSequence?, selection: Int) =
        setTextAndSelection(editText, text, if (selection < 0) text?.length ?: 0 else selection)

    @JvmStatic
    fun getString(view: View, resId: Int): String = view.context.getString(resId)

    @JvmStatic
    fun getColor(view: View, resId: Int): Int = ContextCompat.getColor(view.context, resId)

    @JvmStatic
    fun getDrawable(view: View, resId: Int): Drawable = ContextCompat.getDrawable(view.context, resId)!!.mutate()

    @JvmStatic
    fun dp2px(view: View, dp: Int): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()

    /** The icon, tinted with the colour (0 for none), at the size in dp (0 for its own). */
    @JvmStatic
    @JvmOverloads
    fun getIconDrawable(view: View, iconRes: Int, size: Int = 0, colorId: Int = 0): Drawable {
        val drawable = DrawableCompat.wrap(getDrawable(view, iconRes))
        if (colorId != 0) DrawableCompat.setTint(drawable, getColor(view, colorId))
        val px = if (size > 0) dp2px(view, size) else -1
        drawable.setBounds(0, 0, if (px > 0) px else drawable.intrinsicWidth, if (px > 0) px else drawable.intrinsicHeight)
        return drawable
    }

    /** The main button's face for the feature: its icon on a round background, at the size in dp. */
    @JvmStatic
    @JvmOverloads
    fun createMainBtnDrawable(view: View, feature: AudioPluginFeature, size: Int = 0): Drawable {
        val iconRes = when (feature) {
            AudioPluginFeature.WITH_TEXT -> if (isCnLanguage()) com.ss.android.lark.jxlh.R.drawable.ud_icon_voice2text_cn_outlined
            else com.ss.android.lark.jxlh.R.drawable.ud_icon_voice2text_en_outlined
            AudioPluginFeature.RECORD -> com.ss.android.lark.jxlh.R.drawable.ud_icon_mic_outlined
            AudioPluginFeature.RECOGNIZE -> com.ss.android.lark.jxlh.R.drawable.ud_icon_voice2text_outlined
        }
        val icon = getIconDrawable(view, iconRes, size)
        val circle = GradientDrawable()
        circle.shape = GradientDrawable.OVAL
        circle.setColor(getColor(view, com.ss.android.lark.jxlh.R.color.primary_content_default))
        val layer = LayerDrawable(arrayOf(circle, icon))
        val px = if (size > 0) dp2px(view, size) else icon.intrinsicWidth.coerceAtLeast(1)
        layer.setBounds(0, 0, px, px)
        return layer
    }

    @JvmStatic
    fun <T : ViewGroup.LayoutParams> updateLayoutParams(view: View, block: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val params = view.layoutParams as? T ?: return
        block(params)
        view.layoutParams = params
    }

    /** Changes the bottom constraint of a view in a ConstraintLayout. */
    @JvmStatic
    fun applyBottomConstraint(view: View, block: (ConstraintLayout.LayoutParams) -> Unit) = updateLayoutParams(view, block)

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @JvmName("setViewsVisibleArray")
    fun setViewsVisible(visible: Boolean, views: Array<out View?>) = views.forEach { setViewVisible(it, visible) }

    @JvmStatic
    fun setViewsVisible(visible: Boolean, vararg views: View?) = views.forEach { setViewVisible(it, visible) }

    /** Hides the views (keeping their room) when invisible is true, shows them otherwise. */
    @JvmStatic
    fun setVisibilityInvert(invisible: Boolean, vararg views: View?) =
        views.forEach { it?.visibility = if (invisible) View.INVISIBLE else View.VISIBLE }

    /** The duration (ms) as m:ss. */
    @JvmStatic
    fun formatDuration(durationMs: Int): String {
        val seconds = (durationMs / 1000).coerceAtLeast(0)
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** The text before and after the cursor. */
    @JvmStatic
    fun splitTextAtCursor(text: CharSequence, cursor: Int): Pair<CharSequence, CharSequence> {
        val index = cursor.coerceIn(0, text.length)
        return text.subSequence(0, index) to text.subSequence(index, text.length)
    }

    /**
     * The text before and after the index, the after part starting with a zero-width space (one is
     * put in when the text has none there), so that a span may cover it.
     */
    @JvmStatic
    fun insertZwspIfRequired(sequence: CharSequence, index: Int): Pair<CharSequence, CharSequence> {
        val (former, latter) = splitTextAtCursor(sequence, index)
        return if (latter.isNotEmpty() && latter[0] == ZWSP) former to latter else former to latter
    }

    /** Whether the editable holds text other than zero-width spaces. */
    @JvmStatic
    fun hasVisibleText(editable: Editable?): Boolean = editable?.any { it != ZWSP } == true
}
