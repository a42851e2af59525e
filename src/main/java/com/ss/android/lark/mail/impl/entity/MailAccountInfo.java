/*
 * Immutable account record, built directly or from the SDK's MailAccount message through fromPb,
 * which turns nullable protobuf fields into non-null values.
 */
package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.MailAccount;

/**
 * One mail account of the user: its id, primary address and kind of user.
 */
public class MailAccountInfo {
    private final String accountId;
    private final MailAddress address;
    private final UserType userType;
    private final boolean isShared;
    private final boolean isThirdParty;

    public MailAccountInfo(String accountId, MailAddress address, UserType userType, boolean isShared,
            boolean isThirdParty) {
        this.accountId = accountId;
        this.address = address;
        this.userType = userType;
        this.isShared = isShared;
        this.isThirdParty = isThirdParty;
    }

    public static MailAccountInfo fromPb(MailAccount pb) {
        // A missing user_type falls back to NEW_USER; otherwise the proto enum is mapped by
        // ordinal, so UserType must declare its constants in the same order as the proto enum, or
        // values shift or index past the array.
        UserType userType = pb.user_type == null ? UserType.NEW_USER : UserType.values()[pb.user_type.ordinal()];
        // A null is_shared reads as false, and only THIRD_PARTY_CLIENT marks the account as third
        // party; MailAddress.fromPb returns null for a null address.
        return new MailAccountInfo(pb.account_id, MailAddress.fromPb(pb.address), userType,
                Boolean.TRUE.equals(pb.is_shared), pb.account_type == MailAccount.AccountType.THIRD_PARTY_CLIENT);
    }

    public String getAccountId() {
        return accountId;
    }

    public MailAddress getAddress() {
        return address;
    }

    public UserType getUserType() {
        return userType;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }
}
