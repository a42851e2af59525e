/*
 * Backs a ViewPager2 photo and video preview with one fragment per PhotoItem. The list lives in an
 * AsyncListDiffer: submitList feeds it, and getItemCount, createFragment, getItemId and
 * getItemViewType all read its current list. createFragment picks a fragment kind from the item's
 * permissions and media type. Fragments that implement OnOuterEventListener are stored by item id
 * until they are destroyed, so notifyListeners and onPageScrolled can reach the live page. Item
 * ids come from PhotoItem.id when a feature gate is on, and otherwise from hashes of loadModel and
 * messageId.
 */
package com.ss.android.lark.widget.photo.preview.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.IRequestCreator
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.photo.preview.PhotoPagerInitData
import com.ss.android.lark.widget.photo.preview.image.PreviewImagePagerFragment
import com.ss.android.lark.widget.photo.preview.video.pager.PreviewVideoPagerFragment
import com.ss.android.lark.widget.photo.preview.video.player.VideoPreviewFragment
import com.ss.android.lark.widget.photopicker.PhotoPickerServices
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import com.ss.android.lark.widget.photopicker.gallery.NoPermFragment
import com.ss.android.lark.widget.photopicker.listener.OnOuterEventListener
import com.ss.android.photoeditor.util.PhotoEditorUtil

class PhotoPagerAdapter(
        activity: FragmentActivity,
        private val photoPagerInitData: PhotoPagerInitData,
        val listener: OnPhotoClickListener?,
) : FragmentStateAdapter(activity) {

    companion object {
        private const val TAG = "PhotoPagerAdapter"
    }
    private var view: View? = null
    private val imageRequestCreator: IRequestCreator = ImageLoader.with(activity)
    /**
     * Keyed by getItemId, so any id scheme change must match here. It holds only fragments that
     * implement OnOuterEventListener.
     */
    private val outerEventListeners: MutableMap<Long, OnOuterEventListener> = hashMapOf()

    /**
     * Does nothing unless PhotoEditorUtil.isEnabled(). When enabled, every registered page
     * fragment gets onOuterEvent.
     */
    fun notifyListeners() {
        if(PhotoEditorUtil.isEnabled()) {
            outerEventListeners.values.forEach {
                it.onOuterEvent()
            }
        }
    }

    interface OnPhotoClickListener {
        fun onPhotoClick(photoItem: PhotoItem)
    }

    /**
     * Diffs submitted lists with DiffCallback and applies the resulting updates to this adapter.
     */
    private val differ = AsyncListDiffer(this, DiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    private fun getStableItemId(position: Int): Long {
        // Falls back to the base adapter's position-based id when the position is out of range or
        // the item has no id.
        return differ.currentList.getOrNull(position)?.id?: super.getItemId(position)
    }

    override fun createFragment(position: Int): Fragment {
        val photoItem = differ.currentList[position]
        val fragment = when{
            // Both permission checks must pass, or the page shows NoPermFragment.
            !photoItem.isHasPreviewPermission || !photoItem.hasReceivePermission() -> NoPermFragment(photoItem)
            photoItem.isVideo -> {
                val hasPhoto = photoItem.photo != null
                if(!hasPhoto) {
                    // Starts muted only if muting is requested and this page is the initially
                    // selected one.
                    VideoPreviewFragment.newInstance(photoItem, photoPagerInitData.isMute && photoPagerInitData.currentItem == position,
                        photoPagerInitData.showJumpChatBtn, photoPagerInitData.showSaveButton,
                        photoPagerInitData.showSaveToDriver,
                        photoPagerInitData.enableLongClick,
                        photoPagerInitData.showViewChatImage,
                        false,
                        photoPagerInitData.operateListener,
                        photoPagerInitData.previewId)
                } else {
                    // Used for videos that also carry a photo.
                    PreviewVideoPagerFragment.newInstance(imageRequestCreator, photoItem)
                }
            }
            else -> {
                // Clicks are forwarded to the outer listener. The view is whatever setView stored
                // before this page was created.
                PreviewImagePagerFragment.newInstance(photoItem, photoPagerInitData, object : PreviewImagePagerFragment.PhotoClickCallback {
                    override fun onPhotoClick(photoItem: PhotoItem) {
                        listener?.onPhotoClick(photoItem)
                    }
                }, view)
            }
        }
        if(fragment is OnOuterEventListener) {
            val itemId = getItemId(position)
            outerEventListeners[itemId] = fragment
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && outerEventListeners[itemId] === fragment) {
                    outerEventListeners.remove(itemId)
                }
            })
            Log.i(TAG, "createFragment, position:$position, itemId:${getItemId(position)}")
        }
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // With the gate on, ids are PhotoItem.id. With it off, they are derived from hashes below.
        if (PhotoPickerServices.getService().isFeatureGatingEnable("lark.photo_pager.fix_reuse_image_key")) {
            return getStableItemId(position)
        }
        val data = differ.currentList.getOrNull(position) ?: return super.getItemId(position)
        val loadModel = data.loadModel
        val messageId = data.messageId
        return when {
            // Sums the two hashes. For example, loadModel hash 10 plus messageId hash 5 gives id
            // 15.
            loadModel != null && messageId.isNullOrEmpty().not() ->
                (loadModel.hashCode() + messageId.hashCode()).toLong()
            loadModel != null -> {
                // Scans the whole list on every call. Items sharing a loadModel hash get their
                // position added, so hash 42 at positions 3 and 4 gives ids 45 and 46.
                val sameLoadCount = differ.currentList.count {
                    it.loadModel?.hashCode() == loadModel.hashCode()
                }
                if(sameLoadCount > 1) loadModel.hashCode().toLong() + position
                else loadModel.hashCode().toLong()
            }
            else -> super.getItemId(position)
        }
    }

    /**
     * Types: 0 for no preview permission, 1 for video with photo, 2 for video without photo, 3 for
     * image.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return when {
            !item.isHasPreviewPermission -> 0
            item.isVideo -> {
                val hasPhoto = item.photo != null
                if(hasPhoto) 1 else 2
            }
            else -> 3
        }
    }

    /**
     * Recomputes every item's id in a linear scan. The base adapter relies on this to decide which
     * kept fragments still belong to the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return differ.currentList.indices.any {
            getItemId(it) == itemId
        }
    }

    fun setView(view: View?) {
        this.view = view
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        // Resolves the current page's registered fragment. The call is skipped when that page has
        // none.
        val onOuterEventListener = outerEventListeners[getItemId(position)]
        Log.i(TAG, "onPageScrolled, position:$position, itemId:${getItemId(position)}, onOuterEventListener:$onOuterEventListener")
        onOuterEventListener?.onPageScrolled(positionOffset)
    }

    fun submitList(list: List<PhotoItem>, runnable: Runnable?) {
        // The runnable runs after the new list is committed.
        differ.submitList(list, runnable)
    }

    class DiffCallback: DiffUtil.ItemCallback<PhotoItem>() {

        override fun areItemsTheSame(oldItem: PhotoItem, newItem: PhotoItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: PhotoItem, newItem: PhotoItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        private fun isSameItem(oldItem: PhotoItem, newItem: PhotoItem): Boolean {
            // Besides equal loadModels, an item also matches when one side's translateOriginModel
            // equals the other's loadModel. This lets a translated version keep the same page.
            return oldItem.loadModel == newItem.loadModel ||
                    (oldItem.translateOriginModel != null && oldItem.translateOriginModel == newItem.loadModel) ||
                    (newItem.translateOriginModel != null && newItem.translateOriginModel == oldItem.loadModel)
        }

        private fun isSameContent(oldItem: PhotoItem, newItem: PhotoItem): Boolean {
            // Contents count as unchanged only when loadModel is equal. Other field changes are
            // ignored.
            return oldItem.loadModel == newItem.loadModel
        }
    }
}
