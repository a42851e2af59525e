package com.ss.android.lark.imageqrcode

/** A code found in a picture: its text and its box, as fractions of the picture's size. */
class QRCodeContentInfo(
    val content: String?,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
