package com.lynx.tasm.behavior.shadow;

import com.lynx.react.bridge.ReadableMap;

/**
 * Stand-in for the Lynx engine's layout node of an element: from the element's properties and the
 * width it may take, it computes the data that the element's UI gets as extra data (none here).
 */
public class ShadowNode {
    public Object layout(ReadableMap props, int width, float textSize) {
        return null;
    }
}
