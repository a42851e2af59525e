package com.bytedance.ee.bear.drive.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ee.bear.drive.biz.extra_info.meta.MetaInfoViewModel
import com.bytedance.ee.bear.drive.core.callback.InfoCallbacks
import com.bytedance.ee.bear.drive.core.model.DriveDocumentInfo
import com.bytedance.ee.bear.drive.core.model.DriveMeta
import com.bytedance.ee.bear.drive.loader.model.DriveEntity
import com.bytedance.ee.bear.drive.loader.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.model.InfoCode

/**
 * The drive preview page's host: holds the page's plugins and the file it shows. Loading the
 * file's meta info (and each refetch) tells the info listeners FileInfoSuccess with the file's
 * model, or FileInfoFailed with the error; the first success attaches the plugins to the preview.
 * The page's arguments say whether the file lives in a wiki ("wiki_token") and where it was opened
 * from ("from").
 */
class DriveHost(private val fragment: Fragment, val fileToken: String) {
    private val plugins = ArrayList<AbsDrivePlugin>()
    private val infoListeners = ArrayList<InfoCallbacks.DriveInfoListener>()
    private var previewAttached = false

    val lifecycleOwner: LifecycleOwner
        get() = fragment

    fun <T : ViewModel> viewModel(clazz: Class<T>): T = ViewModelProvider(fragment)[clazz]

    fun getDocumentInfo() = DriveDocumentInfo(fragment.arguments?.getString("wiki_token"), fragment.arguments?.getString("from"))

    /** The file's meta info, once the server gave it. */
    fun getMetaInfo(): DriveMeta? = viewModel(MetaInfoViewModel::class.java).metaInfo.value

    /** What the wiki items of the more panel act on: the file's token. */
    fun getPreviewContext(): String = fileToken

    fun addPlugin(plugin: AbsDrivePlugin) {
        plugins.add(plugin)
        plugin.onAttachToHost(this)
    }

    fun addInfoListener(listener: InfoCallbacks.DriveInfoListener) {
        infoListeners.add(listener)
    }

    fun load() {
        val metaInfo = viewModel(MetaInfoViewModel::class.java)
        metaInfo.metaInfo.observe(fragment) { meta ->
            val model = DriveFileModel(DriveEntity(fileToken, meta.mountPoint, meta.version), meta)
            infoListeners.toList().forEach { it.onInfo(InfoCode.FileInfoSuccess, model) }
            if (!previewAttached) {
                previewAttached = true
                plugins.forEach { it.onAttachPreview() }
            }
        }
        metaInfo.error.observe(fragment) { error ->
            infoListeners.toList().forEach { it.onInfo(InfoCode.FileInfoFailed, error) }
        }
        metaInfo.fetchMetaInfo(fileToken)
    }

    fun detachPreview() {
        if (previewAttached) {
            previewAttached = false
            plugins.forEach { it.onDetachPreview() }
        }
    }
}
