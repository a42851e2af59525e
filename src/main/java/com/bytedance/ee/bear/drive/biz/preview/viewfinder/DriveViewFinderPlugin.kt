/*
 * On attach, installs a ViewFinder into the ViewFinderViewModel that looks views up by id through
 * DriveCommon. The plugin's lifecycle owner is read as a Fragment at each lookup, so other code
 * can find views without holding the fragment.
 */
package com.bytedance.ee.bear.drive.biz.preview.viewfinder

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.drive.common.DriveCommon
import com.bytedance.ee.bear.drive.core.AbsDrivePlugin
import com.bytedance.ee.bear.drive.core.DriveHost

class DriveViewFinderPlugin : AbsDrivePlugin() {

    override fun onAttachToHost(host: DriveHost) {
        super.onAttachToHost(host)
        viewModel(ViewFinderViewModel::class.java).finder =
                object : ViewFinder {
                    override fun <T : View> findView(id: Int): T? {
                        return DriveCommon.findView(id, lifecycleOwner as Fragment)
                    }
                }
    }
}
