/*
 * Plays one message video: newInstance keeps the item and the mute flag in the arguments, and
 * onCreateView streams the item's url into a VideoView that taps toggle between playing and
 * paused.
 */
package com.ss.android.lark.widget.photo.preview.video.player

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import java.io.Serializable

/** One page of the preview of a video from a message: the video, played when tapped, muted if asked. */
class VideoPreviewFragment : Fragment() {
    companion object {
        private const val KEY_ITEM = "photo_item"
        private const val KEY_MUTE = "mute"

        @JvmStatic
        fun newInstance(
            photoItem: PhotoItem, isMute: Boolean, showJumpChatBtn: Boolean, showSaveButton: Boolean,
            showSaveToDriver: Boolean, enableLongClick: Boolean, showViewChatImage: Boolean, autoPlay: Boolean,
            operateListener: Serializable?, previewId: String?
        ): VideoPreviewFragment = VideoPreviewFragment().also {
            // Arguments survive the system recreating the fragment, so the rebuilt page gets the
            // same item and mute flag.
            it.arguments = Bundle().apply {
                putSerializable(KEY_ITEM, photoItem)
                putBoolean(KEY_MUTE, isMute)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val item = args.getSerializable(KEY_ITEM) as PhotoItem
        val mute = args.getBoolean(KEY_MUTE)
        val videoView = VideoView(requireContext())
        videoView.setVideoURI(Uri.parse(item.currentUrl))
        // The volume can only be set on the MediaPlayer, which exists once the video is prepared;
        // 0 on both channels silences it.
        videoView.setOnPreparedListener { player: MediaPlayer -> if (mute) player.setVolume(0f, 0f) }
        // Nothing plays before the first tap.
        videoView.setOnClickListener { if (videoView.isPlaying) videoView.pause() else videoView.start() }
        return videoView
    }
}
