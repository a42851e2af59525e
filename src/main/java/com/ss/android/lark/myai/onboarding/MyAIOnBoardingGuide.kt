package com.ss.android.lark.myai.onboarding

import android.content.Intent
import com.ss.android.lark.guidemgr.GuideManager
import com.ss.android.lark.utils.LarkContext

/** The My AI onboarding guide: opens the onboarding page while the guide is due. */
object MyAIOnBoardingGuide {
    const val GUIDE_KEY = "global_my_ai_init_guide"

    @JvmStatic
    fun show() {
        if (!GuideManager.getInstance().shouldShow(GUIDE_KEY)) return
        val app = LarkContext.getApplication()
        app.startActivity(Intent(app, MyAIOnBoardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
