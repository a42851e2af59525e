/*
 * Keeps at most one WidgetComponent instance per class in a concurrent map, so components can be
 * registered, looked up and removed from several threads.
 */
package com.ss.android.lark.framework.larkwidget

import java.util.concurrent.ConcurrentHashMap

internal class ComponentRegistry {
    private val components = ConcurrentHashMap<Class<out WidgetComponent>, WidgetComponent>()

    fun registerComponent(
        clazz: Class<out WidgetComponent>,
        instance: WidgetComponent
    ): WidgetComponent? {
        // Replaces any instance already registered for the same class and returns it, or null if
        // none was registered.
        return components.put(clazz, instance)
    }

    fun clearComponents() {
        components.clear()
    }

    fun hasComponent(clazz: Class<out WidgetComponent>): Boolean {
        return components.containsKey(clazz)
    }

    fun getComponent(clazz: Class<out WidgetComponent>): WidgetComponent? {
        return components[clazz]
    }

    fun removeComponent(clazz: Class<out WidgetComponent>): WidgetComponent? {
        // Returns the removed instance, or null if the class had none.
        return components.remove(clazz)
    }
}
