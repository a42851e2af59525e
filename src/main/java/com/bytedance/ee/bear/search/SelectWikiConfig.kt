package com.bytedance.ee.bear.search

import java.io.Serializable

/** How the picker shows wiki items. */
class SelectWikiConfig : Serializable
