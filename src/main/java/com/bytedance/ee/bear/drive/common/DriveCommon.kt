package com.bytedance.ee.bear.drive.common

import android.view.View
import androidx.fragment.app.Fragment

/** Helpers of the drive's preview page. */
object DriveCommon {
    /** The fragment's view of that id, or null when it has no view (yet) or none has the id. */
    @JvmStatic
    fun <T : View> findView(id: Int, fragment: Fragment): T? = fragment.view?.findViewById(id)
}
