package com.ss.android.vc.entity

/** The kinds of plain tips the meeting page shows. */
enum class VCTipsNormalType {
    UNKNOWN, RECORDING, LIVING, TRANSCRIBING
}
