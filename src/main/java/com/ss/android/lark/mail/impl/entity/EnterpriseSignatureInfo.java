package com.ss.android.lark.mail.impl.entity;

import java.util.Collections;
import java.util.List;

/**
 * The signatures an admin set for the account, and whether one must be used.
 */
public class EnterpriseSignatureInfo {
    private final List<String> signatureIds;
    private final boolean forceApply;

    public EnterpriseSignatureInfo(List<String> signatureIds, boolean forceApply) {
        this.signatureIds = signatureIds == null ? Collections.emptyList() : signatureIds;
        this.forceApply = forceApply;
    }

    public List<String> getSignatureIds() {
        return signatureIds;
    }

    public boolean isForceApply() {
        return forceApply;
    }

    public boolean hasSignature() {
        return !signatureIds.isEmpty();
    }
}
