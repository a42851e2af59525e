package com.ss.android.lark.biz.core.api;

/** Gets what a QR code scan read; true when it handled the result. */
public interface IQRCodeScanResultHandler {
    boolean handleResult(String result, KeyboardMenu keyboardMenu, int cmd);
}
