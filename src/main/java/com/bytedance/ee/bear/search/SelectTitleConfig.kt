package com.bytedance.ee.bear.search

import java.io.Serializable

/** The picker's own title, when it has one. */
class SelectTitleConfig : Serializable
