package com.ss.android.vc.lark.roomh5

/** The calls the room control web page makes to the app. */
object RoomH5Bridge {
    object Methods {
        @JvmStatic
        fun dismissMethod(): String = "biz.vc.room.dismiss"

        @JvmStatic
        fun logMethod(): String = "biz.vc.room.log"
    }
}
