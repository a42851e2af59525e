package com.bytedance.ee.bear.document.share;

/**
 * Told when an item of the share menu is chosen.
 */
public interface ShareMenuCallback {
}
