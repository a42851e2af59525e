package com.ss.android.lark.security.compliance.api.subapi;

/** A sub-API of the security compliance that the detection module offers. */
public interface ComplianceSubApi {
}
