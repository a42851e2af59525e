/*
 * Keeps the tracker package name pointing at the compliance analytics tracker.
 */
package com.ss.android.lark.security.compliance.infra.tracker

typealias ComplianceTracker = com.ss.android.lark.security.compliance.infra.report.ComplianceTracker
