package com.ss.android.lark.openplatform.packagemanager.prehandle.loader;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AppMetaResult;

import java.util.List;

/**
 * 多个meta加载时，回调接口
 *
 */
public interface BatchCallback<T extends AbsAppMeta> {

    /**
     * @param metas 解析成功的meta
     */
    void onBatchLoaded(List<AppMetaResult<T>> metas);

    /**
     * 解析失败
     */
    void onFailed(String strErrorCode, String errMsg);

}
