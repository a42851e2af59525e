/*
 * Keeps the user's mail accounts and the current one in volatile fields that loadAccounts fills
 * from the SDK's MAIL_GET_ACCOUNT answer, so readers get the last loaded values without waiting.
 * Every change of the current account goes through setCurrent, which also posts it to the LiveData
 * that screens observe. Before a load succeeds the list is empty and current is null, so
 * getAccount gives null, getAccountId gives "" and switchAccount fails. A switch makes
 * MailServiceManager reload settings, and that load reads the user type of whichever account is
 * current.
 */
package com.ss.android.lark.mail.impl.service;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailAccount;
import com.bytedance.lark.pb.email.client.v1.MailGetAccountRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetAccountResponse;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.MailAccountSession;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's mail accounts, as the SDK reports them, and the one the user is working in.
 */
public final class AccountService {
    private static final String TAG = "AccountService";
    private static final AccountService INSTANCE = new AccountService();

    private final MutableLiveData<MailAccountInfo> accountInfoLiveData = new MutableLiveData<>();
    private volatile List<MailAccountInfo> accounts = Collections.emptyList();
    private volatile MailAccountInfo current;

    private AccountService() {
    }

    public static AccountService getInstance() {
        return INSTANCE;
    }

    /** Loads the accounts; the selected one (else the primary one) becomes current. */
    public void loadAccounts(IGetDataCallback<List<MailAccountInfo>> callback) {
        MailRustSender.sendAsyncChecked(Command.MAIL_GET_ACCOUNT, new MailGetAccountRequest.Builder(),
                new IGetDataCallback<MailGetAccountResponse>() {
                    @Override
                    public void onSuccess(MailGetAccountResponse response) {
                        List<MailAccountInfo> loaded = new ArrayList<>();
                        MailAccountInfo selected = null;
                        // The primary account is added first and the shared ones after it. So when
                        // no account is marked selected, the fallback to index 0 picks the primary
                        // account if the answer has one.
                        List<MailAccount> all = new ArrayList<>();
                        if (response.account != null) {
                            all.add(response.account);
                        }
                        all.addAll(response.shared_accounts);
                        for (MailAccount account : all) {
                            MailAccountInfo info = MailAccountInfo.fromPb(account);
                            loaded.add(info);
                            // Only the first selected account counts. If both the primary and a
                            // shared account are marked selected, the primary one wins.
                            if (selected == null && Boolean.TRUE.equals(account.is_selected)) {
                                selected = info;
                            }
                        }
                        // The list is replaced whole rather than changed in place, so a getAccount
                        // scan running on another thread keeps walking one consistent list.
                        accounts = Collections.unmodifiableList(loaded);
                        // For an answer with no accounts, current becomes null and getAccountId
                        // returns "".
                        setCurrent(selected != null ? selected : loaded.isEmpty() ? null : loaded.get(0));
                        if (callback != null) {
                            callback.onSuccess(accounts);
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // On failure the previous accounts and current account are left as they
                        // were.
                        Log.e(TAG, "loadAccounts failed", errorResult);
                        if (callback != null) {
                            callback.onError(errorResult);
                        }
                    }
                }, MailGetAccountResponse.ADAPTER, false);
    }

    private void setCurrent(MailAccountInfo account) {
        current = account;
        // current changes at once, but postValue hands the value to observers later on the main
        // thread. If several posts come quickly, observers may see only the last one.
        accountInfoLiveData.postValue(account);
    }

    /** The id of the logged-in user the accounts belong to. */
    public String getUserId() {
        return com.ss.android.lark.mail.userscope.MailUserScopeHolder.getCurrentUserScope().getUserId();
    }

    /** The current account's id, or "" before the accounts have loaded. */
    public String getAccountId() {
        // The volatile field is read once, so the null check and the returned id come from the
        // same account even if a switch happens at the same time.
        MailAccountInfo account = current;
        return account == null || account.getAccountId() == null ? "" : account.getAccountId();
    }

    public String getCurrentAccountId() {
        return getAccountId();
    }

    public MailAccountInfo getCurrentAccount() {
        return current;
    }

    public List<MailAccountInfo> getAccounts() {
        return accounts;
    }

    public MailAccountInfo getAccount(String accountId) {
        // This is a linear scan in which the first match wins. TextUtils.equals also matches a
        // null id to an account whose id is null.
        for (MailAccountInfo account : accounts) {
            if (TextUtils.equals(account.getAccountId(), accountId)) {
                return account;
            }
        }
        return null;
    }

    public LiveData<MailAccountInfo> getAccountInfoLiveData() {
        return accountInfoLiveData;
    }

    public MailAddress getPrimaryAddress() {
        MailAccountInfo account = current;
        return account == null ? null : account.getAddress();
    }

    /**
     * The admin signatures of the current account. The account data the SDK gives holds none, so
     * the account has no admin signature.
     */
    public com.ss.android.lark.mail.impl.entity.EnterpriseSignatureInfo getSignatureInfo() {
        return new com.ss.android.lark.mail.impl.entity.EnterpriseSignatureInfo(null, false);
    }

    public MailAccountSession getAccountSession() {
        MailAccountInfo account = current;
        // Each call builds a new session from the current account and the last loaded settings.
        // The settings part is null until they have loaded.
        return account == null ? null : new MailAccountSession(account, MailServiceManager.getInstance().getUserInfo());
    }

    /**
     * Makes the account current and loads its settings; an account the user does not have fails.
     */
    public void switchAccount(String accountId, IGetDataCallback<MailAccountInfo> callback) {
        MailAccountInfo account = getAccount(accountId);
        // Unlike loadAccounts, this path calls the callback without a null check, so the callback
        // must be non-null.
        if (account == null) {
            callback.onError(new ErrorResult("no mail account " + accountId));
            return;
        }
        // Accounts are compared by reference. Choosing the account that is already current skips
        // the settings reload and only reports success.
        if (account != current) {
            setCurrent(account);
            // The reload gets no listener, and the callback below runs at once, before the new
            // account's settings have arrived.
            MailServiceManager.getInstance().reloadSetting(null);
        }
        callback.onSuccess(account);
    }
}
