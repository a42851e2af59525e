package com.bytedance.ee.lark.infra.sandbox.context;

import android.content.Context;

/** The context an open-platform app runs in: the Android context and the services it uses. */
public interface IAppContext {
    Context getApplicationContext();

    /** The service registered for the interface, or null when there is none. */
    <T extends IBaseService> T findServiceByInterface(Class<T> serviceInterface);
}
