package com.ss.android.vc.entity.response

/** The url of the room control page. */
class SyncRoomsUrlResponse(val url: String?)
