package com.ss.android.lark.openplatform.packagemanager.prehandle.loader;

import com.bytedance.ee.lark.infra.sandbox.context.IBaseService;

/**
 * Adds no members of its own; it only names a distinct type that extends IBaseService.
 */
public interface PrehandleService extends IBaseService {
}
