package com.ss.android.lark.widget.photopicker.coordinator

/** What happens on the photo preview page, as told to its parts. */
enum class PreviewEvent {
    PAGER_ENTER_ANIMATION_START,
    PAGER_ENTER_ANIMATION_END,
    PAGER_EXIT_ANIMATION_START,
    PAGER_ON_DRAG_SCALE_BEGIN,
    PAGER_ON_DRAG_SCALE_END
}
