package com.ss.android.lark.widget.photo.preview

import android.os.Bundle
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import java.io.Serializable

/** What the photo preview opens with: the pages, the one shown first, and what each page offers. */
class PhotoPagerInitData(
    val photoItem: List<PhotoItem>,
    val currentItem: Int = 0,
    val isMute: Boolean = false,
    val showJumpChatBtn: Boolean = false,
    val showSaveButton: Boolean = false,
    val showSaveToDriver: Boolean = false,
    val enableLongClick: Boolean = false,
    val showViewChatImage: Boolean = false,
    val operateListener: Serializable? = null,
    val previewId: String? = null
) : Serializable {
    companion object {
        const val KEY = "photo_pager_init_data"

        /** The data put into the bundle with toBundle; no pages when there is none. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoPagerInitData =
            bundle.getSerializable(KEY) as? PhotoPagerInitData ?: PhotoPagerInitData(emptyList())
    }

    fun toBundle(): Bundle = Bundle().also { it.putSerializable(KEY, this) }
}
