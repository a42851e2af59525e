package com.bytedance.ee.util.d

/** The app's JSON helpers, under the package name the bitable panels import. */
typealias JsonUtils = com.bytedance.ee.util.json.JsonUtils
