package com.ss.android.lark.widget.photopicker.factory

import com.ss.android.lark.widget.photo.preview.PhotoPagerActivity
import com.ss.android.lark.widget.photo.preview.PhotoPagerController
import com.ss.android.lark.widget.photo.preview.PhotoPagerInitData

/** Makes the controller of a photo preview page; none without data. */
object PhotoPagerControllerFactory {
    @JvmStatic
    fun create(activity: PhotoPagerActivity, initData: PhotoPagerInitData?): PhotoPagerController? =
        initData?.let { PhotoPagerController(activity, it) }
}
