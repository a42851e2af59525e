package com.ss.android.vc.meeting.module.gallery

interface GalleryViewControl {
}
