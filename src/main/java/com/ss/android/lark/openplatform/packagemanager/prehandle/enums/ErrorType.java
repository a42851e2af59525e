package com.ss.android.lark.openplatform.packagemanager.prehandle.enums;

/** Where a prehandle failed. */
public enum ErrorType {
    /** The meta could not be had. */
    META_ERROR,
    /** The meta says the app may not be opened. */
    META_INVALID,
    /** The package the meta points at is not usable. */
    PACKAGE_INVALID,
    /** The package could not be downloaded. */
    DOWNLOAD_ERROR
}
