package com.bytedance.ee.bear.middleground_permission_export.model.permissionset

import com.bytedance.ee.bear.middleground_permission_export.model.doc.IDocPublicPermission

/**
 * A document's permission settings as loaded: the owner's tenant, the space and wiki versions,
 * the user's permission and the public permission (set when it loads).
 */
class DocPermSetInfo(
    private val ownerTenantId: String?,
    private val spaceV2: Boolean,
    private val wikiV2: Boolean,
    private val userPermission: UserPermission?
) {
    private var publicPermission: IDocPublicPermission? = null

    fun getOwnerTenantId(): String? = ownerTenantId

    fun isSpaceV2(): Boolean = spaceV2

    fun isWikiV2(): Boolean = wikiV2

    fun getUserPermission(): UserPermission? = userPermission

    fun getPublicPermission(): IDocPublicPermission? = publicPermission

    fun setPublicPermission(publicPermission: IDocPublicPermission) {
        this.publicPermission = publicPermission
    }

    /** The user's permission on the document, in its form for reports. */
    class UserPermission(val reportJson: String)
}
