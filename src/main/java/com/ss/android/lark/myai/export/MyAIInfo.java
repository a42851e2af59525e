package com.ss.android.lark.myai.export;

/**
 * The user's My AI as other modules show it: its name.
 */
public class MyAIInfo {
    private final String name;

    public MyAIInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
