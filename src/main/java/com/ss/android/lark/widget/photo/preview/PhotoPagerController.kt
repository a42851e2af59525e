/*
 * Builds the photo preview's pages. attach empties the activity's frame layout, fills it with a
 * drag-to-close view wrapping a ViewPager2, and feeds the pager an adapter built from the init
 * data. It keeps these views for the getters and hooks, which return null or do nothing before
 * attach runs. A view-created listener must be set before attach to be told.
 */
package com.ss.android.lark.widget.photo.preview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.photo.preview.adapter.PhotoPagerAdapter
import com.ss.android.lark.widget.photopicker.coordinator.PreviewEventDispatcher
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import com.ss.android.lark.widget.photopicker.gallery.callback.DragScaleCallback
import com.ss.android.lark.widget.previewanimation.toolkit.DragScaleView

/**
 * Shows the pages of the photo preview: a pager in the activity's frame layout, inside a view that
 * the user may drag down to close.
 */
class PhotoPagerController(
    private val activity: PhotoPagerActivity,
    private val initData: PhotoPagerInitData
) {
    interface OnViewCreatedListener {
        fun onCreateView(rootView: View)
    }

    private var rootView: DragScaleView? = null
    private var pager: ViewPager2? = null
    private var adapter: PhotoPagerAdapter? = null
    private var viewCreatedListener: OnViewCreatedListener? = null
    private var translateAnimation = true

    fun isViewCreated(): Boolean = rootView != null

    fun setOnViewCreatedListener(listener: OnViewCreatedListener) {
        viewCreatedListener = listener
    }

    /** Builds the pager into the activity's frame layout, showing the first page asked for. */
    fun attach() {
        val frame = activity.findViewById<ViewGroup>(R.id.frame_layout)
        // Emptying the frame first means a second attach replaces the pager rather than stacking a
        // new one over it.
        frame.removeAllViews()
        val dragView = DragScaleView(activity)
        val viewPager = ViewPager2(activity)
        viewPager.id = View.generateViewId()
        dragView.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(dragView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val pagerAdapter = PhotoPagerAdapter(activity, initData, null)
        pagerAdapter.setView(dragView)
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // positionOffset runs from 0 to 1: halfway from page 2 to page 3 gives position 2
                // and offset 0.5.
                pagerAdapter.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                dragView.position = position
                // Clearing here stops the page just left from supplying the drawable; an image
                // page sets its own again once it resumes with its image loaded.
                PreviewEventDispatcher.of(activity).currentPhotoDrawable = null
            }
        })
        pagerAdapter.submitList(initData.photoItem) {
            // The jump waits for the list to be in, since a pager with no pages does not move;
            // false skips the smooth scroll.
            viewPager.setCurrentItem(initData.currentItem, false)
        }
        rootView = dragView
        pager = viewPager
        adapter = pagerAdapter
        viewCreatedListener?.onCreateView(dragView)
    }

    /** translate: the page slides out when closed; otherwise it scales. */
    fun setAnimationMode(translate: Boolean, duration: Int) {
        translateAnimation = translate
    }

    fun setDragScaleCallback(callback: DragScaleCallback) {
        rootView?.dragScaleCallback = callback
    }

    /**
     * The pager's index looks up the same list the adapter was given; an index out of range, or a
     * call before attach, gives null.
     */
    fun getCurrentPhoto(): PhotoItem? = pager?.let { initData.photoItem.getOrNull(it.currentItem) }

    /** The photos picked in the preview; the preview of messages picks none. */
    fun getSelectedPhotos(): List<PhotoItem>? = null

    fun beforeExit() {
        adapter?.notifyListeners()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        adapter?.notifyListeners()
    }
}
