/*
 * Shows one image page: onCreateView builds an ImageView, loads the item's load model into it and
 * hands taps to the callback from newInstance. The loaded drawable is kept and published to the
 * activity's PreviewEventDispatcher, either on resume or on arrival while resumed, so the
 * dispatcher holds the image of the page in front.
 */
package com.ss.android.lark.widget.photo.preview.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.widget.photo.preview.PhotoPagerInitData
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEventDispatcher
import com.ss.android.lark.widget.photopicker.entity.PhotoItem

/** One image page of the photo preview: the image, fitted to the page; a tap is handed on. */
class PreviewImagePagerFragment : Fragment() {
    interface PhotoClickCallback {
        fun onPhotoClick(photoItem: PhotoItem)
    }

    companion object {
        private const val KEY_ITEM = "photo_item"

        @JvmStatic
        fun newInstance(photoItem: PhotoItem, initData: PhotoPagerInitData, callback: PhotoClickCallback?, dragView: View?): PreviewImagePagerFragment =
            PreviewImagePagerFragment().also {
                it.arguments = Bundle().apply { putSerializable(KEY_ITEM, photoItem) }
                // The callback is a plain field, not an argument, so a fragment the system
                // recreates has none and its taps do nothing.
                it.callback = callback
            }
    }

    private var callback: PhotoClickCallback? = null
    private var drawable: Drawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = requireArguments().getSerializable(KEY_ITEM) as PhotoItem
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { callback?.onPhotoClick(item) }
        ImageLoader.with(requireContext()).load(item.loadModel).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable?) {
                drawable = resource
                imageView.setImageDrawable(resource)
                // A preloaded neighbour page is not resumed and must not take the dispatcher's
                // drawable; it publishes in onResume instead.
                if (isResumed) publishDrawable()
            }
        })
        return imageView
    }

    override fun onResume() {
        super.onResume()
        publishDrawable()
    }

    /** The shown page's image is what the closing animation starts from. */
    private fun publishDrawable() {
        // Until the image has loaded there is nothing to publish, and the dispatcher keeps
        // whatever it held.
        val current = drawable ?: return
        PreviewEventDispatcher.of(requireActivity()).currentPhotoDrawable = current
    }
}
