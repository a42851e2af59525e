package com.norriren.framework.apiplugin;

import com.norriren.framework.apiplugin.core.SecretGroup;
import com.norriren.framework.apiplugin.entity.LKPluginHandleResult;

/**
 * A native plugin of the web and card containers that names the events it handles (addEvents)
 * and handles them; an event it doesn't answer is reported as not handled.
 */
public abstract class LKPlugin {
    /** Adds the names of the events this plugin handles to group. */
    public abstract void addEvents(SecretGroup group);

    public LKPluginHandleResult handleEvent(LKEvent event) {
        return new LKPluginHandleResult(false);
    }

    /** The container is going: the plugin lets go of what it holds. */
    public void onRelease() {
    }
}
