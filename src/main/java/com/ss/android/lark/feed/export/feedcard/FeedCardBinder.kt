package com.ss.android.lark.feed.export.feedcard

/** The components of a feed card item view, by the place each takes in the card. */
class FeedCardBinder(
    val avatarComponent: FeedCardComponent<*, *>? = null,
    val titleComponents: Array<out FeedCardComponent<*, *>> = emptyArray(),
    val titleRightComponents: Array<out FeedCardComponent<*, *>> = emptyArray(),
    val previewComponents: Array<out FeedCardComponent<*, *>> = emptyArray(),
    val bottomComponents: Array<out FeedCardComponent<*, *>> = emptyArray(),
    val buttonComponents: Array<out FeedCardComponent<*, *>> = emptyArray(),
    val leftTopComponents: Array<out FeedCardComponent<*, *>> = titleComponents,
    val rightTopComponents: Array<out FeedCardComponent<*, *>> = titleRightComponents,
    val leftBottomComponents: Array<out FeedCardComponent<*, *>> = arrayOf(*previewComponents, *bottomComponents)
) {
    /** Every component, avatar first. */
    fun allComponents(): List<FeedCardComponent<*, *>> =
        listOfNotNull(avatarComponent) + leftTopComponents + rightTopComponents + leftBottomComponents + buttonComponents
}
