package com.bytedance.i18n.claymore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the maker's service-loader SDK ("claymore"): marks a class as the do-nothing
 * implementation of the given interface. The build's table of these pairs is
 * com.ss.android.lark.ClaymoreHelper.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClaymoreNoop {
    Class<?> value();
}
