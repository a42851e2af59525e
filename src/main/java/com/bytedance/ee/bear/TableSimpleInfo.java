package com.bytedance.ee.bear;

/**
 * A table of a base, as a share sheet or the pro panel lists it.
 */
public class TableSimpleInfo {
}
