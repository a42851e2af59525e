package com.norriren.component.card.component.image

import com.google.gson.annotations.SerializedName

/** An image element of a card text: the attachment image it shows and its size. */
data class ImageProps(
    @SerializedName("imageID")
    val imageId: String? = null,
    @SerializedName("isTranslateElement")
    val isTranslateElement: Boolean? = null,
    @SerializedName("originWidth")
    val originWidth: Int? = null,
    @SerializedName("originHeight")
    val originHeight: Int? = null
)
