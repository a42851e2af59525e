package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/**
 * Gives the id of the space something belongs to.
 */
interface SpaceIdProvider {
    fun getSpaceId(): String?
}
