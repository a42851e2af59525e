package com.ss.android.vc.meeting.module.gallery;

import android.content.Context;

import com.ss.android.vc.irtc.RtcStream;
import com.ss.android.vc.meeting.module.multi.InMeetingGridView;

/** A cell of the gallery row; the stream it shows is subscribed while it is on screen. */
public class GalleryItemView extends InMeetingGridView {
    public GalleryItemView(Context context) {
        super(context);
        inGallery = true;
    }

    public RtcStream getRtcStream() {
        return rtcJoinId == null ? null : new RtcStream(null, rtcJoinId, mSurface);
    }
}
