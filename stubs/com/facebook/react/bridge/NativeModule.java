package com.facebook.react.bridge;

/** Stands in for React Native's native module: an object JavaScript reaches by its name. */
public interface NativeModule {
    String getName();
}
