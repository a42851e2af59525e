package com.lynx.tasm.behavior;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Lynx engine's registry of behaviors, looked up by element tag. */
public class BehaviorRegistry {
    private final Map<String, a_2> behaviors = new ConcurrentHashMap<>();

    public void add(a_2 behavior) {
        behaviors.put(behavior.getName(), behavior);
    }

    public void addAll(Collection<? extends a_2> list) {
        for (a_2 behavior : list) {
            add(behavior);
        }
    }

    /** The behavior of the tag, or null when none is registered. */
    public a_2 get(String name) {
        return behaviors.get(name);
    }
}
