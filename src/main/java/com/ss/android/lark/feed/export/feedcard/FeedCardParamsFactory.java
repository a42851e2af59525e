package com.ss.android.lark.feed.export.feedcard;

import android.content.Context;

import com.ss.android.lark.feed.app.entity.UIFeedCard;

/** Builds the data the common card components show for a card; callers cast to the component's data type. */
public interface FeedCardParamsFactory {
    Object createAvatarData(UIFeedCard card);

    Object createTitleRightData(UIFeedCard card);

    Object createPreviewData(UIFeedCard card);

    Object createPreviewBinderData(Context context, UIFeedCard card);

    Object createPreviewContent(UIFeedCard card);

    Object createMuteData(UIFeedCard card);

    Object createButtonsData(UIFeedCard card, FeedCardContext feedCardContext);
}
