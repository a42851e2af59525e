package com.ss.android.lark.openplatform.base.plugin;

import android.content.Context;

import com.norriren.framework.apiplugin.LKEvent;
import com.norriren.framework.apiplugin.entity.LKBasePluginResult;
import com.tt.refer.common.base.AppType;

/**
 * Base of the plugins that an open-platform container sends its API events to, one per kind of
 * app.
 */
public abstract class EasterEggPlayer {
    protected final Context context;

    public EasterEggPlayer(Context context) {
        this.context = context;
    }

    /** Answers an API event of the container. */
    public abstract LKBasePluginResult sendEvent(LKEvent lkEvent);

    /** The kind of app whose events this plugin answers. */
    public abstract AppType getAppType();

    /** Frees what the plugin holds when its container goes away. */
    public abstract void release();
}
