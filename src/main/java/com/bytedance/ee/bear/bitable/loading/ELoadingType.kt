package com.bytedance.ee.bear.bitable.loading

/**
 * Where a bitable loading view shows: over the view container or over the header.
 */
enum class ELoadingType {
    VIEW_CONTAINER,
    HEADER
}
