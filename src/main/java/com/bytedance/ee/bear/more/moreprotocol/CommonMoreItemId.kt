package com.bytedance.ee.bear.more.moreprotocol

/** The items that every document's more panel shares. */
enum class CommonMoreItemId {
    SHORT_CUT,
    PIN,
    STAR,
    MANUAL_CACHE,
    ADD,
    ADD_SHORT_CUT,
    SUBSCRIBE,
    SUBSCRIBE_COMMENT,
    PERMISSION,
    APPLY_EDIT_PERMISSION,
    RENAME,
    MAKE_COPY,
    RETENTION_LABEL,
    CONTACT_SERVICE,
    REPORT,
    DELETE
}
