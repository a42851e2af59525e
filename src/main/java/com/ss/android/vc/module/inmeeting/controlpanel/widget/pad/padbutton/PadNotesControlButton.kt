/*
 * Drives the pad layout of the notes control button: a notes icon, a text label and an avatar
 * badge showing who is taking notes. updateCurrentNotesWorker stores the latest note-taker avatar
 * URL and count, redraws the avatar views through updateAvatarsAndCount, and asks the panel repo
 * to rescale when the count moves between zero, one and many. getPadWidth collapses or restores
 * the label and avatar area and returns the width it freed; on restore it replays the stored
 * state. The hideText flag set there stops updateAvatarsAndCount from re-showing the avatar
 * container or moving the label while collapsed. All view lookups go through findViewCached, which
 * keeps findViewById results in viewCache.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.component.universe_design.loading.LoadingDrawable
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.AvatarBitmapLoader
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.dp
import com.ss.android.vc.common.utils.hide
import com.ss.android.vc.common.utils.show
import com.ss.android.vc.common.utils.toColor
import com.ss.android.vc.common.utils.toDrawable
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepoUpdate
import com.ss.android.vc.module.inmeeting.controlpanel.widget.NotesControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider

/**
 * Several overrides below name PadButton or PadGravityProvider with a qualified super call, which
 * picks which inherited implementation runs.
 */
class PadNotesControlButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0
) : NotesControlButton(context, attrs, defStyleAttr, defStyleRes), PadButton, PadGravityProvider {

    companion object {

        private const val TAG = "PadNotesControlButton"

        // 大于 | 多余展示
        private const val MAYBE_COUNT = 100
        /**
         * Width and height in dp passed to AvatarBitmapLoader for the avatar bitmap.
         */
        private const val AVATAR_SIZE = 20
    }

    override fun getLayoutId(): Int = R.layout.vc_meeting_control_notes_pad

    // 当前笔记记录者的头像地址
    private var currentNotesWorker: String? = null

    // 当前正在录制笔记人数
    private var localWorkCount: Int = 0
    /**
     * Added unconverted, without dp(), to the width getPadWidth reports when collapsing:
     * visibleMargin if the avatar container was showing, hiddenMargin otherwise.
     */
    private var hiddenMargin = 10
    private var visibleMargin = 16
    override fun setDefaultIcon() {
        (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.setImageDrawable(
                R.drawable.ud_icon_file_link_docx_filled.toDrawable())
        (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.drawable?.setTint(
                R.color.icon_n2.toColor())
    }

    /**
     * The drawable is built only on the first call; later calls keep the existing one.
     */
    override fun initLoadingDrawable() {
        if (loadingDrawable == null) {
            loadingDrawable = LoadingDrawable(context).also { drawable ->
                drawable.setColors(intArrayOf(R.color.icon_n2.toColor()))
                drawable.setThickness(2f.dp().toFloat())
                drawable.setRadius(6f.dp())
            }
        }
    }

    /**
     * Returns 0 when showing, since nothing is freed; when hiding, returns the pixels given up by
     * the label, the avatar container and a margin.
     */
    override fun getPadWidth(shouldBeVisible: Boolean): Int {
        // Cleared first so the replay in the showing branch may move the label and re-show the
        // avatar container.
        hideText = false
        if (shouldBeVisible) {
            //显示
            (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.show()
            // 更新最新
            updateAvatarsAndCount(currentNotesWorker, localWorkCount)
            return 0
        } else {
            // 隐藏
            hideText = true
            var outMarginEnd = 0
            var outNotesTextWidth = 0
            (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.let {
                // The width is read before hide() so the freed space can be reported.
                outNotesTextWidth = it.width
                it.hide()
            }

            var outAvatarContainerWidth = 0
            (findViewCached(R.id.notes_avatar_container) as ConstraintLayout?)?.let {
                // The container's width counts only if it was visible; otherwise only hiddenMargin
                // is added.
                if (it.visibility == View.VISIBLE) {
                    outAvatarContainerWidth = it.width
                    it.hide()
                    outMarginEnd = visibleMargin
                } else {
                    outMarginEnd = hiddenMargin
                }
            }

            // Collapsed, the icon gets 10dp margins on both sides and its end pinned to the
            // parent, so it sits alone in the button.
            val params = (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)
                    ?.layoutParams as? ConstraintLayout.LayoutParams
            params?.marginStart = 10.dp()
            params?.marginEnd = 10.dp()
            params?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Writing layoutParams back makes the view request a new layout.
            if (params != null) {
                (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.layoutParams = params
            }
            // Example: label 60px and a visible container 40px give 60 + 40 + 16 = 116.
            return outNotesTextWidth + outAvatarContainerWidth + outMarginEnd
        }
    }

    /**
     * size is the note-taker count and url the avatar to show. Example: size 1 hides both badges,
     * size 5 shows "+4", and size 0 hides the whole container.
     */
    private fun updateAvatarsAndCount(url: String?, size: Int) {
        if (size > 0) {
            if (size > 1) {
                if (size > MAYBE_COUNT) {
                    (findViewCached(R.id.notes_avatar_count) as TextView?)?.hide()
                    (findViewCached(R.id.notes_avatar_more) as FrameLayout?)?.show()
                } else {
                    (findViewCached(R.id.notes_avatar_count) as TextView?)?.show()
                    (findViewCached(R.id.notes_avatar_more) as FrameLayout?)?.hide()
                    (findViewCached(R.id.notes_avatar_count) as TextView?)?.text = "+" + (size - 1)
                }
            } else {
                (findViewCached(R.id.notes_avatar_count) as TextView?)?.hide()
                (findViewCached(R.id.notes_avatar_more) as FrameLayout?)?.hide()
            }

            // The container is re-shown only if it is GONE and the button is not collapsed. While
            // hideText is true it stays hidden until getPadWidth(true) replays the stored state.
            if ((findViewCached(R.id.notes_avatar_container) as ConstraintLayout?)?.visibility == View.GONE) {
                if (!hideText) {
                    val textParams = (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)
                            ?.layoutParams as? ConstraintLayout.LayoutParams
                    // Unsetting the label's end constraint frees space after it for the avatar
                    // container.
                    textParams?.marginEnd = 0
                    textParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    if (textParams != null) {
                        (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.layoutParams = textParams
                    }
                    val iconParams = (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)
                            ?.layoutParams as? ConstraintLayout.LayoutParams
                    iconParams?.marginStart = 12.dp()
                    iconParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    iconParams?.marginEnd = 0
                    if (iconParams != null) {
                        (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.layoutParams = iconParams
                    }
                    (findViewCached(R.id.notes_avatar_container) as ConstraintLayout?)?.show()
                }
            }

            // A null or empty URL loads nothing, so the avatar view keeps whatever image it
            // already has.
            if (!TextUtils.isEmpty(url)) {
                val avatarImageView = findViewCached(R.id.notes_avatar) as LKUIRoundedImageView?
                AvatarBitmapLoader.load(
                    context, avatarImageView, url, AVATAR_SIZE.dp(), AVATAR_SIZE.dp(),
                    R.drawable.vc_default_user_avatar.toDrawable())
            }
        } else {
            // With no note-takers the avatar area is removed, and below the label's end is pinned
            // to the parent with a 12dp margin.
            if ((findViewCached(R.id.notes_avatar_container) as ConstraintLayout?)?.visibility == View.VISIBLE) {
                (findViewCached(R.id.notes_avatar_container) as ConstraintLayout?)?.hide()
            }
            if (!hideText) {
                val textParams = (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)
                        ?.layoutParams as? ConstraintLayout.LayoutParams
                textParams?.marginEnd = 12.dp()
                textParams?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                if (textParams != null) {
                    (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.layoutParams = textParams
                }
                val iconParams = (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)
                        ?.layoutParams as? ConstraintLayout.LayoutParams
                iconParams?.marginStart = 12.dp()
                iconParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                iconParams?.marginEnd = 0
                if (iconParams != null) {
                    (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.layoutParams = iconParams
                }
            }
        }

    }

    /**
     * Call with the current note-taker's avatar URL and the total count. The stored values feed
     * getPadWidth's replay.
     */
    fun updateCurrentNotesWorker(url: String?, size: Int) {
        VCLogHelper.info(TAG, "[updateCurrentNotesWorker]", "workerCount = $size localWorkCount = $localWorkCount")
        updateAvatarsAndCount(url, size)
        // 人数在 0、1、多人之间切换时必须要去更新面板
        if (((localWorkCount == 0) && (size > 0)) || ((localWorkCount == 1) && (size > 1)) || ((size == 1) && (localWorkCount > 1)) || ((size == 0) && (localWorkCount > 0))) {
            // The new state is stored before the update so anything reading it during the update
            // sees the new count.
            localWorkCount = size
            currentNotesWorker = url
            panelRepo?.update(PanelRepoUpdate(updateScaleNotes = true))
        } else {
            localWorkCount = size
            currentNotesWorker = url
        }

    }

    /**
     * True while getPadWidth has collapsed the label; it gates the layout changes in
     * updateAvatarsAndCount.
     */
    private var hideText = false

    override fun getMainIcon(): View? = findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?

    override fun getTextView(): TextView? = findViewCached(R.id.bottom_notes_text) as LineHeightTextView?

    override fun updateNotesIcon() {
        // The AI notes icon has separate light and dark drawables, chosen by the current device
        // theme.
        if (DeviceUtils.isDark()) {
            (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.setImageDrawable(
                R.drawable.vc_ic_notes_ai_dark.toDrawable())
        } else {
            (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.setImageDrawable(
                R.drawable.vc_ic_notes_ai.toDrawable())
        }
    }

    override fun resetColors() {
        (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.drawable?.setTint(
            R.color.icon_n2.toColor())
        (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.setTextColor(ShapeDrawableFactory.controlTextColor())
    }

    /**
     * A null value leaves the current selection unchanged.
     */
    override fun setViewSelected(selected: Boolean?) {
        if (selected == true) {
            this.isSelected = true
        } else if (selected == false) {
            this.isSelected = false
        }
    }

    /**
     * The gradient runs from the bottom-left corner toward the top. Its horizontal end is textSize
     * times the number of characters, an estimate of the text width rather than a measurement.
     */
    override fun applyGradientText() {
        super.applyGradientText()
        (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.apply {
            //设置Paint的mShader
            paint.shader =
                LinearGradient(
                    // 起始点
                    0f,
                    // 起始点
                    (bottom - top).toFloat(), textSize * text.length,
                    // 终点
                    0f,
                    ContextCompat.getColor(context, R.color.ai_primary_content_default_0),
                    ContextCompat.getColor(context, R.color.ai_primary_content_default_1),
                    Shader.TileMode.CLAMP
                )
            // Redraws so the new shader takes effect.
            invalidate()
        }
    }

    override fun clearGradientText() {
        super.clearGradientText()
        (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.apply {
            // Removing the shader and resetting the color undoes applyGradientText.
            paint.shader = null
            setTextColor(ShapeDrawableFactory.controlTextColor())
            invalidate()
        }
    }

    /**
     * Keyed by view id. Only non-null lookups are stored, so a missing id is searched again on
     * each call.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The icon is re-tinted only when tinting is enabled. The label color and both badge
     * backgrounds are always reapplied for the current theme.
     */
    override fun applyTheme() {
        super.applyTheme()
        if (!isIconTintDisabled()) {
            (findViewCached(R.id.bottom_notes_icon) as AppCompatImageView?)?.drawable?.setTint(R.color.icon_n2.toColor())
        }
        (findViewCached(R.id.bottom_notes_text) as LineHeightTextView?)?.setTextColor(ShapeDrawableFactory.controlTextColor())

        (findViewCached(R.id.notes_avatar_count) as TextView?)?.background = ShapeDrawableFactory.avatarBadgeBackground()
        (findViewCached(R.id.notes_avatar_more) as FrameLayout?)?.background = ShapeDrawableFactory.avatarBadgeBackground()
    }

    /**
     * Uses PadGravityProvider's default gravity for the webinar pad layout.
     */
    override fun getGravityInPadLWebinar(): Int = super<PadGravityProvider>.getGravityInPadLWebinar()

    /**
     * In the landscape pad layout this button is aligned to the right.
     */
    override fun getGravityInPadL(): Int = Gravity.RIGHT

    /**
     * Runs the PadButton default for layout changes.
     */
    override fun onLayoutChanged() {
        super<PadButton>.onLayoutChanged()
    }

    /**
     * Uses PadButton's default width check. The pair holds whether the button fits and an Int
     * computed by that default.
     */
    override fun fitsInWidth(availableWidth: Int): Pair<Boolean, Int> = super<PadButton>.fitsInWidth(availableWidth)
}
