package com.bytedance.ee.bear.document.associateddocs.bean

/** A document associated with an app link. */
class ReferenceDocInfo(val url: String = "")
