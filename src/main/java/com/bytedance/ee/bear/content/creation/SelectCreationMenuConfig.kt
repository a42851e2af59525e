package com.bytedance.ee.bear.content.creation

/** What a creation menu offers: the document types that can be made there. */
class SelectCreationMenuConfig(val types: List<Int>)
