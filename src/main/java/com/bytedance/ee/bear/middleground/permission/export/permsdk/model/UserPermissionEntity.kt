package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * The user's permissions on a document, as the checkers are handed them.
 */
class UserPermissionEntity
