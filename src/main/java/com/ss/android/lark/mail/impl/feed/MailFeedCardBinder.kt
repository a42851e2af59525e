/*
 * Renders mail feed cards as a feed row made of avatar, title, title-right, preview and mute
 * components. createViewHolder builds the five components from the item view's context and stores
 * them in lateinit fields, so it must run on the same instance before bindCard. bindCard then
 * pushes fresh state into each component, but only for a MailFeedCard. Most state comes from the
 * FeedCardParamsFactory, except the title, which is the card name. The preview content comes from
 * buildPreviewState, which swaps in localized placeholder text for empty threads or threads
 * without a subject.
 */
package com.ss.android.lark.mail.impl.feed

import android.content.Context
import android.view.View
import com.ss.android.lark.feed.app.entity.TextProperty
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.cardcomponent.avatar.AvatarComponent
import com.ss.android.lark.feed.cardcomponent.preview.MuteComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewBinder.PreviewBinderData
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent.PreviewData
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent.PreviewModel
import com.ss.android.lark.feed.cardcomponent.preview.PreviewContentComponent.PreviewContent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewExtraComponent.PreviewExtra
import com.ss.android.lark.feed.cardcomponent.title.TitleComponent
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightComponent
import com.ss.android.lark.feed.export.feedcard.FeedCardBinder
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardParamsFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.utils.MailStringUtils

class MailFeedCardBinder : FeedCardViewHolder {

    /**
     * All five component fields are assigned only in createViewHolder, and reading one earlier
     * throws Kotlin's uninitialized-property exception.
     */
    private lateinit var avatarComponent: AvatarComponent
    private lateinit var titleComponent: TitleComponent
    private lateinit var titleRightComponent: TitleRightComponent
    private lateinit var previewComponent: PreviewComponent
    private lateinit var muteComponent: MuteComponent

    /**
     * The factory's preview data and binder data are combined with an empty PreviewExtra and
     * whichever content the branches below pick.
     */
    private fun buildPreviewState(context: Context, card: MailFeedCard,
                                  paramsFactory: FeedCardParamsFactory): PreviewModel {
        val previewData: PreviewData = paramsFactory.createPreviewData(card as UIFeedCard) as PreviewData
        val mPreviewBinderData: PreviewBinderData = paramsFactory.createPreviewBinderData(context, card) as PreviewBinderData
        var plist: PreviewContent?
        // Empty threads and threads without a subject show a placeholder text instead of the preview
        plist =
            if (card.bizData.isEmpty) {
                PreviewContent(listOf(TextProperty(MailStringUtils.getString(R.string.Mail_KeyContact_ChatPage_EmptyState))))
            } else if (card.bizData.isEmptySubject) {
                PreviewContent(listOf(TextProperty(MailStringUtils.getString(R.string.Mail_ThreadList_TitleEmpty))))
            } else {
                // The factory's own preview content is built only when neither placeholder case
                // applies.
                paramsFactory.createPreviewContent(card) as PreviewContent
            }
        val previewExtra = PreviewExtra()
        val previewState = PreviewModel(previewData, mPreviewBinderData, previewExtra, plist)
        return previewState
    }

    override fun createViewHolder(itemView: View): FeedCardBinder {
        avatarComponent = AvatarComponent(itemView.context)
        titleComponent = TitleComponent(itemView.context)
        titleRightComponent = TitleRightComponent(itemView.context)
        previewComponent = PreviewComponent(itemView.context)
        muteComponent = MuteComponent(itemView.context)
        // Preview and mute share the bottom slot in that order, while the title and title-right
        // slots each hold one component.
        return FeedCardBinder(
                avatarComponent = avatarComponent,
                titleComponents = arrayOf<FeedCardComponent<*, *>>(titleComponent),
                titleRightComponents = arrayOf<FeedCardComponent<*, *>>(titleRightComponent),
                bottomComponents = arrayOf<FeedCardComponent<*, *>>(previewComponent, muteComponent)
        )
    }

    /**
     * For cards that are not MailFeedCard no component is updated, so the row is left as it was
     * last bound.
     */
    override fun bindCard(itemView: View, uiFeedCard: UIFeedCard, paramsFactory: FeedCardParamsFactory, feedCardContext: FeedCardContext) {
        if (uiFeedCard is MailFeedCard) {
            var avatarData: AvatarComponent.AvatarData = paramsFactory.createAvatarData(uiFeedCard) as AvatarComponent.AvatarData
            avatarComponent.bindState(avatarData)

            // The title is taken straight from the card name instead of from the params factory,
            // unlike the other components.
            val titleState = TitleComponent.TitleData(uiFeedCard.name)
            titleComponent.bindState(titleState)
            titleRightComponent.bindState(paramsFactory.createTitleRightData(uiFeedCard) as TitleRightComponent.TitleRightData)
            // The item view's context is passed on so the factory can build preview binder data
            // for this row.
            previewComponent.bindState(buildPreviewState(itemView.context, uiFeedCard, paramsFactory))
            muteComponent.bindState(paramsFactory.createMuteData(uiFeedCard) as MuteComponent.MuteData)
        }
    }
}
