package com.bytedance.ee.bear.document.bitable

import java.io.Serializable

/** Whether a base is in pro (advanced permission) mode, and whether the user administers it. */
class BitableProInfo(val isPro: Boolean, val isAdmin: Boolean) : Serializable
