/*
 * Shows the My AI onboarding layout and waits for its start button. A tap records the guide key as
 * shown, calls onComplete on the listener the opener put in the intent as an
 * OnBoardingCallbackBinder, and closes the page.
 */
package com.ss.android.lark.myai.onboarding

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import com.ss.android.lark.guidemgr.core.manager.GuideDataManager
import com.ss.android.lark.jxlh.R

/** The My AI onboarding: tapping start marks the guide seen and tells the opener. */
class MyAIOnBoardingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myai_onboarding_activity)
        // The !! throws if the layout has no start button.
        findViewById<Button>(R.id.myai_onboarding_start)!!.setOnClickListener {
            GuideDataManager.getInstance().setShown(MyAIOnBoardingGuide.GUIDE_KEY)
            (intent.extras?.getBinder(EXTRA_CALLBACK) as? OnBoardingCallbackBinder)?.listener?.onComplete("")
            // The page closes even when there is no binder extra, or one of another type; the as?
            // cast and ?. then skip the callback.
            finish()
        }
    }

    companion object {
        /**
         * Key of the Binder extra that onCreate reads with getBinder.
         */
        const val EXTRA_CALLBACK = "myai::onboarding::callback"
    }
}
