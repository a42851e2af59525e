package com.ss.android.lark.guidemgr.core.entity

/** A group of guides, e.g. those of one module. */
class GuideGroup(val name: String)
