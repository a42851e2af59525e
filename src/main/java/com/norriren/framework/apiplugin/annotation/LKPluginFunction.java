package com.norriren.framework.apiplugin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a plugin method that answers the event named eventName. The method takes the event, its
 * request model and the callback of its response model; async says that it may answer later.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LKPluginFunction {
    String eventName();

    boolean async() default false;
}
