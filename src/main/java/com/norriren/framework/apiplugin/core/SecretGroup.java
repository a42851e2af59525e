/*
 * Collects a plugin's event names, in first-added order, without repeats.
 */
package com.norriren.framework.apiplugin.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** The event names a plugin registers for. */
public class SecretGroup {
    private final Set<String> events = new LinkedHashSet<>();

    public void addEvent(String eventName) {
        events.add(eventName);
    }

    public Set<String> getEvents() {
        // Hands out the set itself, not a copy.
        return events;
    }
}
