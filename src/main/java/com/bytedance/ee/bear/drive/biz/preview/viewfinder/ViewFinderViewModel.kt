/*
 * Holds the current ViewFinder and forwards lookups to it, yielding null when none is set or after
 * the view model is cleared.
 */
package com.bytedance.ee.bear.drive.biz.preview.viewfinder

import android.view.View
import androidx.lifecycle.ViewModel

class ViewFinderViewModel: ViewModel() {

    internal var finder: ViewFinder? = null

    fun <T: View> findViewById(idRes: Int): T? {
        return finder?.findView(idRes)
    }

    public override fun onCleared() {
        super.onCleared()
        finder = null
    }
}
