package com.bytedance.ee.util.io;

/**
 * Marks a class whose fields JSON reads and writes by name (kept from shrinking), without making
 * it Serializable.
 */
public interface NonProguardWithoutSerializable {
}
