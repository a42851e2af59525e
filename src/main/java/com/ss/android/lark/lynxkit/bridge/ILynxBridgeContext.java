package com.ss.android.lark.lynxkit.bridge;

import com.ss.android.lark.lynxkit.container.ILynxContainerContext;

/** What a Lynx bridge call knows about the view it came from. */
public interface ILynxBridgeContext {
    ILynxContainerContext getContainerContext();

    /** Sends an event to the view's JS, which receives it as a global event. */
    void sendGlobalEventToJS(String eventName, Object params);
}
