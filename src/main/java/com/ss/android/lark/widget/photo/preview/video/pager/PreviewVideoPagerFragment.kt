/*
 * Shows one picked video: onCreateView puts the item's device path, when there is one, into a
 * VideoView whose taps toggle between playing and paused.
 */
package com.ss.android.lark.widget.photo.preview.video.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.ss.android.lark.image.api.IRequestCreator
import com.ss.android.lark.widget.photopicker.entity.PhotoItem

/** One page of the preview of a video picked on the device: the video, played when tapped. */
class PreviewVideoPagerFragment : Fragment() {
    companion object {
        private const val KEY_ITEM = "photo_item"

        @JvmStatic
        fun newInstance(requestCreator: IRequestCreator, photoItem: PhotoItem): PreviewVideoPagerFragment =
            PreviewVideoPagerFragment().also { it.arguments = Bundle().apply { putSerializable(KEY_ITEM, photoItem) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = requireArguments().getSerializable(KEY_ITEM) as PhotoItem
        val videoView = VideoView(requireContext())
        // An item with no photo or no path gets no video, leaving the view empty.
        item.photo?.path?.let { videoView.setVideoPath(it) }
        // Nothing plays until the first tap; each tap after that pauses or resumes.
        videoView.setOnClickListener { if (videoView.isPlaying) videoView.pause() else videoView.start() }
        return videoView
    }
}
