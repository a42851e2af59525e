/*
 * Holds the id and hint that SearchBar.bind reads; both may be null.
 */
package com.bytedance.ee.bear.bitable.uikit.search

import com.bytedance.ee.util.io.NonProguard

class SearchBarModel: NonProguard {
    var id: String? = null
    var hint: String? = null
}
