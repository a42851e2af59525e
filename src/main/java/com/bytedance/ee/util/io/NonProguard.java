package com.bytedance.ee.util.io;

/** Marks a class whose members are read by name (JSON, bridges), so they must keep their names. */
public interface NonProguard {
}
