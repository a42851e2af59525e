package com.ss.android.lark.mail.impl.mailtoolbar.plugins.signature;

import android.text.TextUtils;

import com.ss.android.lark.mail.impl.entity.EnterpriseSignatureInfo;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.service.AccountService;

import java.util.List;

/**
 * The signatures of the address a mail is sent from: the admin signatures of the account, whether
 * one must be used, and the one the editor starts with.
 */
public class SignaturePlugin {
    private boolean newMail;
    private String currentAddress;
    private EnterpriseSignatureInfo info;

    public void setNewMail(boolean newMail) {
        this.newMail = newMail;
    }

    public void changeCurrentAddress(String address, boolean notify) {
        currentAddress = address;
    }

    /** Loads the account's signatures once. */
    public void initIfNeed() {
        if (info == null) {
            info = AccountService.getInstance().getSignatureInfo();
        }
    }

    private MailAccountInfo currentAccount() {
        for (MailAccountInfo account : AccountService.getInstance().getAccounts()) {
            if (account.getAddress() != null && TextUtils.equals(account.getAddress().getAddress(), currentAddress)) {
                return account;
            }
        }
        return null;
    }

    /** A from address that is none of the user's accounts is a mail group's. */
    public boolean isCurrentMailGroup() {
        return !TextUtils.isEmpty(currentAddress) && currentAccount() == null;
    }

    public boolean isCurrentForceApply() {
        return info != null && info.isForceApply();
    }

    public List<String> getCurrentUsableSignatureList() {
        return info == null ? java.util.Collections.emptyList() : info.getSignatureIds();
    }

    /** The signature the editor starts with: the first one, or "" with none. */
    public String getCurrentDefaultId() {
        List<String> ids = getCurrentUsableSignatureList();
        return ids.isEmpty() ? "" : ids.get(0);
    }

    public String getCurrentAddressName() {
        MailAccountInfo account = currentAccount();
        return account == null || account.getAddress().getName() == null ? "" : account.getAddress().getName();
    }

    public String getCurrentAddress() {
        return currentAddress == null ? "" : currentAddress;
    }

    /** Whether the editor puts a signature in: a new mail, or one that must have it. */
    public boolean getGetSignature() {
        return !getCurrentUsableSignatureList().isEmpty() && (newMail || isCurrentForceApply());
    }
}
