/*
 * Holds the icon props that Gson reads from JSON: a token and a color for a built-in icon, or an
 * image ID that is looked up in the card attachments.
 */
package com.norriren.component.card.component.udicon

import com.google.gson.annotations.SerializedName

data class UDIconContentProps(
    @SerializedName("token")
    val token: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("imageID")
    val imageId: String?,
    @SerializedName("isTranslateElement")
    val isTranslateElement: Boolean,
    @SerializedName("originWidth")
    val originWidth: Int?,
    @SerializedName("originHeight")
    val originHeight: Int?,
)
