package com.bytedance.ee.util.ui

/** The dimension helpers, under the name the bitable header uses. */
typealias UIUtils = DimenUtils
