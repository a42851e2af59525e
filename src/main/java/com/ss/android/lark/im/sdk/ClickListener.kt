package com.ss.android.lark.im.sdk

/** Holds who handles taps on IM content (a chat, a chatter) that the SDK shows. */
object ClickListener {
    /** Handles a tap on IM content: what kind it is, and its id. */
    fun interface OnImClickListener {
        fun onClick(type: String, id: String)
    }

    @Volatile
    var listener: OnImClickListener? = null
        private set

    fun register(listener: OnImClickListener?) {
        this.listener = listener
    }
}
