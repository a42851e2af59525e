package com.lynx.tasm.behavior;

import com.lynx.react.bridge.ReadableMap;

/** Stand-in for the Lynx engine's StylesDiffMap: the properties an element update carries. */
public class s {
    private final ReadableMap props;

    public s(ReadableMap props) {
        this.props = props;
    }

    public ReadableMap getProps() {
        return props;
    }

    /** The property as a map, or null. */
    public ReadableMap e(String name) {
        return props.getMap(name);
    }
}
