package com.ss.android.lark.qrcode.zxing

/** The code formats a scanner can read. */
enum class BarcodeFormat {
    QR_CODE,
    ONE_D_CODE,
    DATA_MATRIX,
    PDF_417
}
