package com.ss.android.lark.forwardv3.configuration.dto

import java.io.Serializable

/** A sticker shown in the forward dialog: its image key and size. */
class StickImage(val key: String, val width: Int, val height: Int) : Serializable
