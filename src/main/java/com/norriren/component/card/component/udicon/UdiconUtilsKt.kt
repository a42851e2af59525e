/*
 * Builds UDIconContentProps from a bridge ReadableMap, using false and 0 as defaults for the
 * translate flag and the origin sizes, and checks whether the props name an icon.
 */
package com.norriren.component.card.component.udicon

import com.lynx.react.bridge.ReadableMap

/**
 * 将ReadableMap类型转为 UDIconContentProps
 */
fun parseIconParams(readableMap: ReadableMap): UDIconContentProps {
    return UDIconContentProps(
        readableMap.getString("token"),
        readableMap.getString("color"),
        readableMap.getString("imageID"),
        readableMap.getBoolean("isTranslateElement",false),
        readableMap.getInt("originWidth",0),
        readableMap.getInt("originHeight",0),
    )
}

fun UDIconContentProps.isIconParamsEmpty(): Boolean {
    // The props count as empty only when both token and imageId are null or empty, so a color
    // alone does not make them non-empty.
    return (token.isNullOrEmpty() && imageId.isNullOrEmpty())
}
