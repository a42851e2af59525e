package com.ss.android.vc.meeting.module.preview.view

/** A preview view that shows the rooms row. */
interface SyncRoomsPreviewView : PreviewView
