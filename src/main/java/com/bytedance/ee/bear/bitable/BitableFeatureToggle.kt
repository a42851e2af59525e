/*
 * Declares one read-only flag that reports whether the feature is enabled.
 */
package com.bytedance.ee.bear.bitable

interface BitableFeatureToggle {
    val isFeatureEnabled: Boolean
}
