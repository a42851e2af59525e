package com.bytedance.covode.number;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's code-coverage SDK: records the index of each class that initializes.
 */
public class Covode {
    private static final Set<Integer> RECORDED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void recordClassIndex(int index) {
        RECORDED.add(index);
    }
}
