package com.norriren.component.card.utils

/** Checks on the image ids that card elements refer to their attachment's images by. */
object ImageIdUtils {
    /** An id is valid when it is not blank. */
    @JvmStatic
    fun isValid(imageId: String?): Boolean = !imageId.isNullOrBlank()
}
