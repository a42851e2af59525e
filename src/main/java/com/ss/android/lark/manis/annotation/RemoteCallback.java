package com.ss.android.lark.manis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a callback interface that a remote service calls back across processes. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RemoteCallback {
}
