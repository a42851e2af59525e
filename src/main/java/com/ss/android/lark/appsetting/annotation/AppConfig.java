package com.ss.android.lark.appsetting.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a settings class: key names the setting it is read from. parse names an instance method
 * taking the raw string that fills the object; without it the string is read as JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppConfig {
    String key();

    String parse() default "";
}
