package com.bytedance.ee.lark.infra.foundation.utils;

import android.content.Context;

/** Holds one lazily created instance; create runs once, on the first get. */
public abstract class Singleton<T> {
    private volatile T instance;

    public abstract T create(Context... params);

    public final T get(Context... params) {
        T current = instance;
        if (current == null) {
            synchronized (this) {
                current = instance;
                if (current == null) {
                    current = create(params);
                    instance = current;
                }
            }
        }
        return current;
    }
}
