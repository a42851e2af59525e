/*
 * Shows chat-like cards with four components: avatar, title, time and a preview of the last
 * message. createBinder must run first. It makes the components and keeps them in fields, and
 * hands them to the feed list in a FeedCardBinder. bind then pushes one card's data into those
 * same components, so each instance serves the item view it was created for.
 */
package com.ss.android.lark.feed.openfeed.thread

import android.view.View
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.time.FeedTimeFormatter
import com.ss.android.lark.feed.cardcomponent.avatar.AvatarComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewText
import com.ss.android.lark.feed.cardcomponent.title.TitleComponent
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightComponent
import com.ss.android.lark.feed.export.feedcard.FeedCardBinder
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardParamsFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder

/** Shows a chat-like card (a topic, a little app chat): avatar, name, time and the last message. */
open class ThreadFeedViewHolder : FeedCardViewHolder {
    /**
     * Assigned only in createBinder. Calling bind before it throws, because a lateinit property is
     * still unset.
     */
    private lateinit var avatarComponent: AvatarComponent
    private lateinit var titleComponent: TitleComponent
    private lateinit var titleRightComponent: TitleRightComponent
    private lateinit var previewComponent: PreviewComponent

    /**
     * Overrides the first name of the holder's chain, so createViewHolder and createComponents are
     * never reached from here.
     */
    override fun createBinder(itemView: View): FeedCardBinder {
        val context = itemView.context
        avatarComponent = AvatarComponent(context)
        titleComponent = TitleComponent(context)
        titleRightComponent = TitleRightComponent(context)
        previewComponent = PreviewComponent(context)
        // The remaining slots take their defaults: leftTop is the title, rightTop is the time, and
        // leftBottom is the preview followed by the empty bottom array.
        return FeedCardBinder(
            avatarComponent = avatarComponent,
            titleComponents = arrayOf(titleComponent),
            titleRightComponents = arrayOf(titleRightComponent),
            previewComponents = arrayOf(previewComponent)
        )
    }

    /**
     * Overrides bind directly, so bindCard stays empty. The casts assume the params factory
     * returns AvatarData and PreviewData and throw ClassCastException otherwise.
     */
    override fun bind(itemView: View, card: UIFeedCard, paramsFactory: FeedCardParamsFactory, feedCardContext: FeedCardContext) {
        avatarComponent.bind(paramsFactory.createAvatarData(card) as AvatarComponent.AvatarData)
        titleComponent.bind(TitleComponent.TitleData(card.name))
        // The time text is worked out from the card by FeedTimeFormatter, not by the params
        // factory.
        titleRightComponent.bind(TitleRightComponent.TitleRightData(FeedTimeFormatter.getDisplayTimeString(card)))
        // The preview combines the factory's preview data with the card's own digest message,
        // which a data provider may already have replaced.
        previewComponent.bind(PreviewComponent.PreviewModel(
            previewData = paramsFactory.createPreviewData(card) as PreviewComponent.PreviewData,
            previewContent = PreviewText.PreviewContent(card.digestMessage)
        ))
    }
}
