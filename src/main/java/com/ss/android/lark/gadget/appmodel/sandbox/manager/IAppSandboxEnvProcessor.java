package com.ss.android.lark.gadget.appmodel.sandbox.manager;

import android.content.Context;

/** Knows whether a gadget sandbox (a running gadget environment) exists. */
public interface IAppSandboxEnvProcessor {
    boolean hasSandboxExist(Context context);
}
