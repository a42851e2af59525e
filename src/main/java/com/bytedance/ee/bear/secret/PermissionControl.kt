package com.bytedance.ee.bear.secret

/**
 * What a secret level allows, as the server sends it: who may use the link share, share
 * externally, add collaborators, copy, copy/print/download and comment. Each setting is a level
 * code (0: no limit); the checks below name the codes.
 */
class PermissionControl(
    /** 1 closed, 2 organization can view, 3 organization can edit, 4 anyone can view, 5 anyone can edit. */
    @JvmField var linkShareEntity: Int = 0,
    /** 1 internal only (external sharing off), 2 users with full access may share externally, 3 internal share allowed. */
    @JvmField var externalAccessEntity: Int = 0,
    /** 1 viewers, 2 organization viewers, 3 editors, 4 organization editors, 5 full access, 6 organization full access. */
    @JvmField var inviteCollaboratorEntity: Int = 0,
    /** 1 viewers, 2 editors, 3 full access. */
    @JvmField var copyEntity: Int = 0,
    /** 1 viewers, 2 editors, 3 full access. */
    @JvmField var securityEntity: Int = 0,
    /** 1 viewers, 2 editors. */
    @JvmField var commentEntity: Int = 0
) {
    fun closeLinkShare() = linkShareEntity == 1
    fun canReadInternalLinkShare() = linkShareEntity == 2
    fun canEditorInternalLinkShare() = linkShareEntity == 3
    fun canReadLinkShare() = linkShareEntity == 4
    fun canEditorLinkShare() = linkShareEntity == 5

    fun onlyShareInternal() = externalAccessEntity == 1
    fun onlyFaCanShareExternal() = externalAccessEntity == 2
    fun onlyCanShareInternal() = externalAccessEntity == 3

    fun onlyCanAddCollaborator() = inviteCollaboratorEntity == 1
    fun onlyInternalCanAddCollaborator() = inviteCollaboratorEntity == 2
    fun onlyCanEditorCanAddCollaborator() = inviteCollaboratorEntity == 3
    fun onlyInterCanEditorCanAddCollaborator() = inviteCollaboratorEntity == 4
    fun onlyFaCanAddOrManagerCollaborator() = inviteCollaboratorEntity == 5
    fun onlyInternalCanAddOrManagerCollaborator() = inviteCollaboratorEntity == 6

    fun onlyReadCanCopy() = copyEntity == 1
    fun onlyEditorOrFaCanCopy() = copyEntity == 2
    fun onlyFaCanCopy() = copyEntity == 3

    fun onlyCanCopyAndDownload() = securityEntity == 1
    fun onlyEditorOrFaCanCopyAndDownload() = securityEntity == 2
    fun onlyFaCanCopyAndDownload() = securityEntity == 3

    fun onlyCanReadCanComment() = commentEntity == 1
    fun onlyCanEditorCanComment() = commentEntity == 2
}
