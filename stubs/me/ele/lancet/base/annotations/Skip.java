package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Lancet bytecode-weaving library's annotation (not served by any registry):
 * tells the weaver not to apply the named hook class inside the annotated method. Nothing is
 * woven in this build.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface Skip {
    String value();
}
