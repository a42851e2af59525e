package com.ss.android.lark.security.compliance.api.model.filepolicy;

/**
 * The outcome of checking a file operation against the file policies. Its callers pass it on
 * without reading it yet.
 */
public class ValidateResult {
}
