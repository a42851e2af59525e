package com;

/**
 * Stand-in for the maker's native library loader (obfuscated name): loads a library by name; a
 * library that this build doesn't ship (the detection engines) is left unloaded.
 */
public class EasterEggStatistics {
    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    }
}
