package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Stands in for React Native's package interface (under its obfuscated name): a bundle of native
 * modules that the React host creates for its context.
 */
public interface k {
    List<NativeModule> a(ReactApplicationContext context);
}
