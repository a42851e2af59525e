package com.ss.android.lark.biz.im.api;

/** A chat's QR code and share link, as the server returns them. */
public class ChatQRCodeInfoResponse {
}
