/*
 * Reports the outcome of prehandling one app: the loaded meta, an error with its type, code and
 * message, or success with an app id and a path.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.loader;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ErrorType;

public interface PrehandleCallback<T extends AbsAppMeta> {

    void onMetaLoaded(T meta);

    void onError(ErrorType errType, String strErrorCode, String errMsg);

    void onSuccess(String appId,String path);
}
