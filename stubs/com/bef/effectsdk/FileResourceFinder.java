package com.bef.effectsdk;

/**
 * Stand-in for the maker's effect SDK's resource finder: finds the effect models under a folder.
 * No effect is run on this machine, so nothing is looked up.
 */
public class FileResourceFinder {
    private final String path;

    public FileResourceFinder(String path) {
        this.path = path;
    }
}
