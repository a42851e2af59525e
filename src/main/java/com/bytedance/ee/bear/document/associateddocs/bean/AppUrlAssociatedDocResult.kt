package com.bytedance.ee.bear.document.associateddocs.bean

/** The documents associated with an app link, newest first. */
class AppUrlAssociatedDocResult(val references: List<ReferenceDocInfo> = emptyList())
