/*
 * Caches icon drawables in a map keyed by icon id and color id, and loads them through UDIconUtils
 * when the cached entry is missing. Each result is written back into the map, which every call
 * shares.
 */
package com.norriren.component.card.component.checkbox

import android.content.Context
import android.graphics.drawable.Drawable
import com.norriren.component.universe_design.icon.UDIconUtils

class IconDrawableCache {
    private val cache: MutableMap<Pair<Int, Int>, Drawable?> = HashMap()


    fun getIcon(context: Context, iconId: Int, colorId: Int): Drawable? {
        val key = Pair(iconId, colorId)
        var iconDrawable = cache[key]
        // A stored null counts as a miss, so a failed load is tried again on the next call.
        if (iconDrawable == null) {
            // A colorId of 0 loads the icon without a color
            iconDrawable = if (colorId == 0) {
                UDIconUtils.getIconDrawable(context, iconId)
            } else {
                UDIconUtils.getIconDrawable(context, iconId, colorId)
            }
        }
        cache[key] = iconDrawable
        return iconDrawable
    }
}
