package com.ss.android.vc.entity.response

/** The result of sharing the meeting notes: the share's id. */
class ShareNotesResponse(val shareId: String?)
