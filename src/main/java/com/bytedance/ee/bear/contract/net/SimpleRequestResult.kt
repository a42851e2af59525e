package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.util.io.NonProguard

/**
 * A server answer read as a whole: its code, message and data (a JSON object or array, or null).
 */
class SimpleRequestResult(val code: Int, val msg: String?, val data: Any?) : NonProguard
