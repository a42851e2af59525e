package com.bytedance.ee.bear.contract.route.parcelable

import com.bytedance.ee.util.io.NonProguard

/** A wiki node's info from the server: its space, document, title and whether the user may update it. */
class WikiInfo(
    @JvmField var space_id: String? = null,
    @JvmField var wiki_token: String? = null,
    @JvmField var obj_token: String? = null,
    @JvmField var obj_type: Int = 0,
    @JvmField var title: String? = null,
    @JvmField var update_perm: Boolean = false
) : NonProguard
