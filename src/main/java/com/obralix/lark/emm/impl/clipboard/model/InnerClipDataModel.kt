package com.obralix.lark.emm.impl.clipboard.model

import java.io.Serializable

/**
 * Inner model for clipboard data.
 *
 * @param pureText Plain text.
 * @param richTextType Rich text type.
 * @param richText Rich text string (may be null).
 * @param encryptId Encryption ID.
 */
data class InnerClipDataModel(
    val pureText: String,
    val richTextType: Int,
    val richText: String?,
    val encryptId: String,
) : Serializable
