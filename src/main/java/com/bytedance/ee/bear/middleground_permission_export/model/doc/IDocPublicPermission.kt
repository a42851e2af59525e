package com.bytedance.ee.bear.middleground_permission_export.model.doc

/** A document's public (link-share) permission, with its form for reports. */
interface IDocPublicPermission {
    val reportJson: String
}
