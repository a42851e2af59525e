package com.bytedance.ee.bear.bitable.card.model.stmodel.cell

import com.bytedance.ee.util.io.NonProguard

/** An attachment in a record's attachment cell. */
data class AttachmentEntity(val token: String, val name: String, val mimeType: String? = null) : NonProguard
