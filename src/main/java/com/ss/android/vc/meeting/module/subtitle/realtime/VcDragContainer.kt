package com.ss.android.vc.meeting.module.subtitle.realtime

interface VcDragContainer {
    class DragListener() {
    }
}
