package com.bytedance.ee.bear.templates.bean

/** How the template picker looks: the scene it is for, and whether recently used templates show. */
data class SelectTemplateConfig(val sceneName: String, val showRecentlyUsed: Boolean = true)
