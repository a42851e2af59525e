/*
 * Builds and fills the view components of an open-app feed card. createBinder must run first: it
 * creates the avatar, title, title-right, preview and button components, keeps them in fields, and
 * hands them to a FeedCardBinder. bind then casts the card to OpenAppFeedPreview and pushes data
 * into each kept component. Avatar, preview and button data come from the supplied
 * FeedCardParamsFactory, while the title uses the preview's name. The title-right part combines
 * the display time, a red flag icon and an optional status tag.
 */
package com.ss.android.lark.feed.openfeed.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.norriren.component.universe_design.tag.UDTagsDrawable
import com.ss.android.lark.feed.app.entity.OpenAppFeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.entity.toUDTagColorSet
import com.ss.android.lark.feed.app.model.time.FeedTimeFormatter
import com.ss.android.lark.feed.cardcomponent.avatar.AvatarComponent
import com.ss.android.lark.feed.cardcomponent.bottomaction.FeedCardButtonsComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewText
import com.ss.android.lark.feed.cardcomponent.title.TitleComponent
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightComponent
import com.ss.android.lark.feed.export.feedcard.FeedCardBinder
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardParamsFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/**
 * Description:卡片VH，状态缓存在VH
 */
class OpenAppFeedViewHolder : FeedCardViewHolder {

    /**
     * These fields are set only in createBinder, so calling bind before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var avatarComponent: AvatarComponent
    private lateinit var titleComponent: TitleComponent
    private lateinit var titleRightComponent: TitleRightComponent
    private lateinit var previewComponent: PreviewComponent
    private lateinit var buttonsComponent: FeedCardButtonsComponent

    override fun createBinder(itemView: View): FeedCardBinder {
        val context = itemView.context
        avatarComponent = AvatarComponent(context)
        titleComponent = TitleComponent(context)
        titleRightComponent = TitleRightComponent(context)
        previewComponent = PreviewComponent(context)
        buttonsComponent = FeedCardButtonsComponent(context)
        return FeedCardBinder(
            avatarComponent = avatarComponent,
            titleComponents = arrayOf(titleComponent),
            titleRightComponents = arrayOf(titleRightComponent),
            previewComponents = arrayOf(previewComponent),
            buttonComponents = arrayOf(buttonsComponent)
        )
    }

    private fun createTitleData(preview: OpenAppFeedPreview): TitleComponent.TitleData {
        val title = preview.name
        return TitleComponent.TitleData(title)
    }

    /**
     * The time string comes from FeedTimeFormatter. The flag icon is present only when the card is
     * flagged, and the tag only when the status label text is non-empty.
     */
    fun createTitleRightData(preview: OpenAppFeedPreview, context: Context): TitleRightComponent.TitleRightData {
        val time = FeedTimeFormatter.getDisplayTimeString(preview)
        var muteIcon: Drawable? = if (preview.isFlag) {
            // mutate comes before setTint so the red tint does not spread to other drawables
            // loaded from the same resource. If getDrawable yields null, no icon is shown.
            UIHelper.getDrawable(R.drawable.ud_icon_flag_filled)?.apply {
                mutate()
                setTint(UIHelper.getColor(R.color.colorful_red))
            }
        } else {
            null
        }
        //顶端的gate标签
        val gateText = preview.statusLabelText
        // A null label type falls back to the blue tag color set.
        val gateColor = preview.statusLabelType?.let {
            it.toUDTagColorSet()
        } ?: UDTagsDrawable.TagColorSet.BLUE
        var gate: TitleRightComponent.TitleRightTag? = null
        // TextUtils.isEmpty is true for both null and "", so a missing or empty label leaves gate
        // null and no tag is drawn.
        if (!TextUtils.isEmpty(gateText)) {
            val gateDrawable =
                UDTagsDrawable.Builder(context).addTag(
                    UDTagsDrawable.Tag.Builder(context)
                        .text(gateText).colorSet(gateColor).build()
                ).build()
            gateDrawable?.let {
                gate = TitleRightComponent.TitleRightTag(gateDrawable)
            }
        }
        return TitleRightComponent.TitleRightData(time, muteIcon, gate)
    }

    private fun createPreviewModel(preview: OpenAppFeedPreview, paramsFactory: FeedCardParamsFactory): PreviewComponent.PreviewModel {
        // The previewData cast assumes the params factory returns a PreviewComponent.PreviewData.
        // The digest message becomes the body text.
        return PreviewComponent.PreviewModel(
            previewData = paramsFactory.createPreviewData(preview) as PreviewComponent.PreviewData,
            previewContent = PreviewText.PreviewContent(preview.digestMessage)
        )
    }

    override fun bind(itemView: View, card: UIFeedCard, paramsFactory: FeedCardParamsFactory, feedCardContext: FeedCardContext) {
        val preview = card as OpenAppFeedPreview
        // Avatar data is built from the card itself, and the cast throws ClassCastException if the
        // factory returns any other type.
        avatarComponent.bind(paramsFactory.createAvatarData(card) as AvatarComponent.AvatarData)
        titleComponent.bind(createTitleData(preview))
        previewComponent.bind(createPreviewModel(preview, paramsFactory))
        val context = itemView.context
        titleRightComponent.bind(createTitleRightData(preview, context))
        // Buttons data needs feedCardContext as well as the card, unlike the other components.
        buttonsComponent.bind(paramsFactory.createButtonsData(card, feedCardContext) as FeedCardButtonsComponent.ButtonsData)
    }
}
