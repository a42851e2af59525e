package com.ss.android.vc.net.service

/** Told of a user's info (null when it could not be had). */
fun interface GetUserInfoListener {
    fun onGetUserInfo(user: VideoChatUser?)
}
