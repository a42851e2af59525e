package com.ss.android.vc.lark.roomh5.rvc

/** A log line from the room control web page: its level (1 info, 2 warn, 3 error) and text. */
class LogJSModel {
    var level: Int = 1
    var message: String? = null
}
