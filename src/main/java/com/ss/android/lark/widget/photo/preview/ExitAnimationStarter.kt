/*
 * Dispatches the pager exit-animation-start event for its activity when run; the activity
 * registers it as a one-shot pre-draw listener before playing the exit animation.
 */
package com.ss.android.lark.widget.photo.preview

import android.view.View
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEvent
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEventDispatcher

class ExitAnimationStarter(val view: View, val activity: PhotoPagerActivity) : Runnable {
    override fun run() {
        PreviewEventDispatcher.of(activity)
            .dispatch(PreviewEvent.PAGER_EXIT_ANIMATION_START)
    }
}
