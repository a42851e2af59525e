package com.bytedance.supervisor.token;

/**
 * Stand-in for the maker's privacy-supervisor token: names the business scene on whose behalf a
 * sensitive API is called.
 */
public class Token {
    private final String name;

    public Token(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
