/*
 * Fetches the current account's settings through an AbsDataManager whose request sends
 * MAIL_GET_SETTING and pairs the setting with the current account's user type. Loading, reloading,
 * the last data and its LiveData all come from that manager. updateAccount writes a change and
 * then starts a reload. Reads such as getThreadListSetting and isCalendarInviteDisabled use the
 * last loaded settings and return false before any load. getService returns this one instance for
 * any user id.
 */
package com.ss.android.lark.mail.impl.service;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailGetSettingRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetSettingResponse;
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountRequest;
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse;
import com.bytedance.lark.pb.email.client.v1.Setting;
import androidx.lifecycle.LiveData;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.MailUserInfo;
import com.ss.android.lark.mail.impl.entity.UserType;
import com.ss.android.lark.mail.impl.service.data.AbsDataManager;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;

/**
 * The mail settings of the current account, loaded from the SDK and kept.
 */
public final class MailServiceManager {
    private static final MailServiceManager INSTANCE = new MailServiceManager();

    private final AbsDataManager<MailUserInfo> settingManager = new AbsDataManager<MailUserInfo>() {
        @Override
        protected void request(LoadCallback<MailUserInfo> callback) {
            MailRustSender.sendAsync(Command.MAIL_GET_SETTING, new MailGetSettingRequest.Builder(),
                    new IGetDataCallback<MailGetSettingResponse>() {
                        @Override
                        public void onSuccess(MailGetSettingResponse response) {
                            // An answer without a setting is reported as an error, so the manager
                            // never holds a MailUserInfo built on a null setting.
                            if (response == null || response.setting == null) {
                                callback.onError(new ErrorResult("empty setting"));
                                return;
                            }
                            MailAccountInfo account = AccountService.getInstance().getCurrentAccount();
                            // The user type comes from whichever account is current when the
                            // answer arrives. With no account loaded yet, the settings are tagged
                            // NEW_USER.
                            UserType userType = account == null ? UserType.NEW_USER : account.getUserType();
                            callback.onSuccess(new MailUserInfo(response.setting, userType));
                        }

                        @Override
                        public void onError(ErrorResult errorResult) {
                            callback.onError(errorResult);
                        }
                    }, MailGetSettingResponse.ADAPTER);
        }
    };

    private MailServiceManager() {
    }

    public static MailServiceManager getInstance() {
        return INSTANCE;
    }

    public void loadSetting(AbsDataManager.LoadCallback<MailUserInfo> callback) {
        settingManager.load(callback);
    }

    public void loadSettings(AbsDataManager.LoadCallback<MailUserInfo> callback) {
        // This does the same as loadSetting.
        settingManager.load(callback);
    }

    public void reloadSetting(AbsDataManager.DataListener<MailUserInfo> listener) {
        settingManager.reload(listener);
    }

    public LiveData<MailUserInfo> getUserInfoLiveData() {
        return settingManager.getLiveData();
    }

    /** The settings service of the user; the mail module serves one user at a time. */
    public static MailServiceManager getService(String userId) {
        return INSTANCE;
    }

    /**
     * Changes the account's settings: the mask names the field of setting that changes. The
     * settings are loaded again after the change.
     */
    public void updateAccount(Setting setting, int updateMask, IGetDataCallback<MailUpdateAccountResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_UPDATE_ACCOUNT,
                new MailUpdateAccountRequest.Builder().setting(setting).update_mask(updateMask),
                new IGetDataCallback<MailUpdateAccountResponse>() {
                    @Override
                    public void onSuccess(MailUpdateAccountResponse response) {
                        // The reload is started but not awaited. The callback below may still see
                        // the old settings through getUserInfo.
                        reloadSetting(null);
                        // The callback has no null check, so it must be non-null.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailUpdateAccountResponse.ADAPTER);
    }

    /** The settings last loaded, or null. */
    public MailUserInfo getUserInfo() {
        return settingManager.getData();
    }

    public boolean isCalendarInviteDisabled() {
        MailUserInfo info = getUserInfo();
        return info != null && info.isCalendarInviteDisabled();
    }

    public boolean isLarkServer() {
        MailAccountInfo account = AccountService.getInstance().getCurrentAccount();
        // This is decided by the current account's user type, not by the loaded settings, so it
        // works before settings load.
        return account != null && account.getUserType() == UserType.LARK_SERVER;
    }

    /** Whether mail from strangers is kept apart, in the stranger list. */
    public boolean getThreadListSetting() {
        MailUserInfo info = getUserInfo();
        // A missing enable_stranger_mail value counts as off.
        return info != null && Boolean.TRUE.equals(info.getSetting().enable_stranger_mail);
    }

    /** What swiping a thread does, as the settings say; follows each load of the settings. */
    public LiveData<com.bytedance.lark.pb.email.client.v1.SlideAction> getSlideActionLiveData() {
        // Each call makes a new mapped LiveData that follows the settings while it is observed.
        // Null settings map to a null action.
        return androidx.lifecycle.Transformations.map(getUserInfoLiveData(),
                info -> info == null ? null : info.getSetting().slide_action);
    }
}
