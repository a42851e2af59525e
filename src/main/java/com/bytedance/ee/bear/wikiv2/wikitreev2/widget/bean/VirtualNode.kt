package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

/** A node that the client adds to a space's tree (such as a shared root); its token carries a prefix. */
class VirtualNode(val spaceId: String?, val rootToken: String?) {
    companion object {
        const val TOKEN_PREFIX = "virtual_"

        @JvmStatic
        fun isVirtualNode(token: String?): Boolean = token?.startsWith(TOKEN_PREFIX) == true
    }
}
