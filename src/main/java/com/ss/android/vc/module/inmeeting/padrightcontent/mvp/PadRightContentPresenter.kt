package com.ss.android.vc.module.inmeeting.padrightcontent.mvp

import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContent
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContentManager

/** Shows a feature in the pad's right side panel, or takes it away again. */
class PadRightContentPresenter {
    fun isShowing(): Boolean? = PadRightContentManager.current.isShowing()

    fun showContent(type: PadRightContentControl.PadRightContentType) {
        PadRightContentManager.switchTo(type.content)
    }

    /** Only the feature the panel shows is taken away; another one stays. */
    fun hideContent(type: PadRightContentControl.PadRightContentType) {
        if (PadRightContentManager.current == type.content) PadRightContentManager.switchTo(PadRightContent.NONE)
    }
}
