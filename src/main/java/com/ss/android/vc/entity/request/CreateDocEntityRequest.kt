package com.ss.android.vc.entity.request

/** A document to create from a meeting. */
class CreateDocEntityRequest {
    enum class CreateDocType(val value: Int) {
        DOC(1),
        SHEET(2),
        MINDNOTE(3)
    }
}
