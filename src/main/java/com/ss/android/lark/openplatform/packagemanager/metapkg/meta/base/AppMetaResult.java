package com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base;

/** One meta of a batch load: the meta, or why it could not be had. */
public class AppMetaResult<T extends AbsAppMeta> {
    private final T meta;
    private final String errorCode;
    private final String errorMsg;

    public AppMetaResult(T meta, String errorCode, String errorMsg) {
        this.meta = meta;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public T getMeta() {
        return meta;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
