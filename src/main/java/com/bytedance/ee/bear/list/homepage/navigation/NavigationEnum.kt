package com.bytedance.ee.bear.list.homepage.navigation

/**
 * The spaces of the documents' home navigation, each with its id.
 */
enum class NavigationEnum(val id: Int) {
    MY_SPACE(1),
    SHARED_SPACE(2),
    FAVORITE(3),
    MANUAL_OFFLINE(4),
    MY_DRIVE(5)
}
