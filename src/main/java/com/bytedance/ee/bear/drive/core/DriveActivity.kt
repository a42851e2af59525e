/*
 * The activity adds a DriveFragment only on a fresh start and gives it the intent extras as
 * arguments. On each view creation the fragment builds a new DriveHost, registers three plugins
 * and a title listener, and wires the More button before it starts loading. onDestroyView detaches
 * the preview, so plugins hear onDetachPreview only after a load has attached them.
 */
package com.bytedance.ee.bear.drive.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.drive.biz.preview.more.fresh.DriveFreshNessPlugin
import com.bytedance.ee.bear.drive.biz.preview.more.menu.DriveMoreMenu
import com.bytedance.ee.bear.drive.biz.preview.video.DriveVideoStreamingPlugin
import com.bytedance.ee.bear.drive.biz.preview.viewfinder.DriveViewFinderPlugin
import com.bytedance.ee.bear.drive.core.callback.InfoCallbacks
import com.bytedance.ee.bear.drive.core.model.DriveFileInfo
import com.bytedance.ee.bear.drive.loader.model.InfoCode
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.protocol3.extension.MoreInfoBehavior
import com.ss.android.lark.jxlh.R

/**
 * The drive's preview page for the file whose token comes under "file_token": its fragment hosts
 * the preview plugins and shows the file's name once its meta info is in; the title bar's "More"
 * opens the file's more panel, headed by that name.
 */
class DriveActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drive_activity)
        // On restore the fragment manager brings back the existing fragment, so adding another
        // here would stack a second preview; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.drive_preview_container, DriveFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    class DriveFragment : Fragment() {
        lateinit var host: DriveHost
            private set

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.drive_fragment, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // A missing token becomes an empty string. The host is rebuilt with each new view, so
            // its plugins and listeners belong to that view.
            host = DriveHost(this, arguments?.getString("file_token") ?: "")
            host.addPlugin(DriveViewFinderPlugin())
            host.addPlugin(DriveFreshNessPlugin())
            host.addPlugin(DriveVideoStreamingPlugin())
            // Runs on every FileInfoSuccess, the first load and each later meta update, so the
            // title follows the newest name; a null meta clears it.
            host.addInfoListener(object : InfoCallbacks.DriveInfoAdapter() {
                override fun <T : Any?> onInfo(code: InfoCode, data: T) {
                    if (code == InfoCode.FileInfoSuccess && data is DriveFileInfo) {
                        view.findViewById<TextView>(R.id.drive_preview_title).text = data.getMeta()?.name
                    }
                }
            })
            view.findViewById<View>(R.id.drive_preview_more).setOnClickListener {
                // The title is read at click time, so before the meta arrives the panel is headed
                // by whatever text the layout shows.
                val title = view.findViewById<TextView>(R.id.drive_preview_title).text
                MorePanel.show(childFragmentManager, DriveMoreMenu(host, MoreInfoBehavior(title)))
            }
            // Comes last so the plugins and the title listener are registered before the first
            // result can reach them.
            host.load()
        }

        override fun onDestroyView() {
            // Called before super, so plugins hear onDetachPreview while the fragment's view still
            // exists.
            host.detachPreview()
            super.onDestroyView()
        }
    }
}
