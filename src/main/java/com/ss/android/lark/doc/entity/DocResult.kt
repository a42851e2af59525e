package com.ss.android.lark.doc.entity

/** The documents found for urls, as the server gives them. */
class DocResult

