/*
 * Builds the configuration the mail compose web editor is loaded with, and relays compose start-up
 * readiness and editor-config changes to listeners registered by action id or globally. A lazily
 * created singleton watches account and language changes and broadcasts an editor-config reload to
 * every EditorConfigListener. Producers store a ComposeMailAction with setStartUpDataReady,
 * setStartUpRenderHtmlReady or setStartUpMailTo, then notify that action's StartUpDataListener on
 * the main thread; a listener added later gets all three callbacks replayed at once.
 * buildRenderJson turns a MailDraft into render JSON paired with the editor config JSON, which in
 * turn is built from domain lists, locale, account and feature gates. Several gate results are
 * read once and cached in Boolean fields.
 */
package com.ss.android.lark.mail.impl.compose;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.base.embedded.EmbeddedChecker;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.ClickListener.LanguageChangeListener;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.action.ComposeMailAction;
import com.ss.android.lark.mail.impl.action.DraftMailAction;
import com.ss.android.lark.mail.impl.action.ForwardMailAction;
import com.ss.android.lark.mail.impl.entity.EnterpriseSignatureInfo;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.MailAccountSession;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.impl.entity.MailDraft;
import com.ss.android.lark.mail.impl.entity.MailOnBoardStatus;
import com.ss.android.lark.mail.impl.entity.MailUserInfo;
import com.ss.android.lark.mail.impl.entity.UserType;
import com.ss.android.lark.mail.impl.mailtoolbar.ComposeWebView;
import com.ss.android.lark.mail.impl.mailtoolbar.plugins.signature.SignaturePlugin;
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor;
import com.ss.android.lark.mail.impl.monitor.event.MailMonitorEvent;
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.mail.impl.service.MailEditorService;
import com.ss.android.lark.mail.impl.service.MailEnterpriseService;
import com.ss.android.lark.mail.impl.service.MailFeatureGate;
import com.ss.android.lark.mail.impl.service.MailLanguageService;
import com.ss.android.lark.mail.impl.service.MailServiceManager;
import com.ss.android.lark.mail.impl.service.MailSplashService;
import com.ss.android.lark.mail.impl.utils.MailEnvUtils;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.utils.ReadModeHelper;
import com.obralix.lark.component.logger.trace.LarkLogger;
import com.ss.android.lark.utils.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each method except isEditorAvailable first calls PatchProxy.proxy; when the result reports
 * isSupported, the method returns proxy.result (or just returns) and skips its own body.
 */
public class ComposeWebService {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Last account id seen by the account observer; it starts null, so the first non-empty account
     * id delivered always counts as a change.
     */
    public String accountId;

    /**
     * Registers the account and language observers once, because only SingletonHolder calls this
     * constructor. observeForever is never paired with a removal here, so both observers last as
     * long as the singleton.
     */
    private ComposeWebService() {
        AccountService.getInstance().getAccountInfoLiveData().observeForever(new Observer<MailAccountInfo>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onChanged(MailAccountInfo mailAccountInfo) {
                if (PatchProxy.proxy(new Object[]{mailAccountInfo}, this, changeRedirect, false, 225939).isSupported) {
                    return;
                }
                LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService$1", "74");
                Log.i(LOG_TAG, "AccountList changed");
                // A change counts only when the info is non-null, carries a non-empty id and that
                // id differs from the stored one. Re-delivering the same account therefore does
                // not reload the editors.
                if (null != mailAccountInfo && !TextUtils.equals(accountId, mailAccountInfo.getAccountId()) && !TextUtils.isEmpty(mailAccountInfo.getAccountId())) {
                    accountId = mailAccountInfo.getAccountId();
                    notifyEditorConfigChanged(true);
                }
            }
        });
        MailLanguageService.getInstance().addLanguageChangeListener(new LanguageChangeListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onLanguageChangeListener(Locale locale) {
                if (PatchProxy.proxy(new Object[]{locale}, this, changeRedirect, false, 225940).isSupported) {
                    return;
                }
                // Any locale change reloads every editor, because the lang field in the editor
                // config comes from the current locale.
                notifyEditorConfigChanged(true);
            }
        });
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation happen exactly once across threads.
     */
    private static class SingletonHolder {
        public static final ComposeWebService INSTANCE = new ComposeWebService();
    }

    public static ComposeWebService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final String LOG_TAG = "ComposeWebService";

    /**
     * Source for nextId; shared by all callers of the singleton.
     */
    private AtomicLong idCounter = new AtomicLong();

    /**
     * Callbacks for one compose action id. Each receives the action stored under that id, which is
     * null if no setter has stored one yet, because registration replays all three callbacks.
     */
    public interface StartUpDataListener {
        void onDataReady(ComposeMailAction action);

        void onRenderHtmlReady(ComposeMailAction action);

        void onMailToReady(ComposeMailAction action);
    }

    /**
     * Chooses the enterprise default account id when MailEnterpriseService asks for it, otherwise
     * the current account id from AccountService; the result goes into the editor config's
     * accountId field.
     */
    private String getAccountId() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225945);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (MailEnterpriseService.getInstance().useDefaultAccountId()) {
            return TextUtils.isEmpty("") ? MailEnvUtils.getDefaultAccountId() : "";
        }
        return AccountService.getInstance().getCurrentAccountId();
    }

    public interface EditorConfigListener {
        void onEditorConfigChanged(boolean initReload);
    }

    public boolean isAccountReady() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225959);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Readiness here is exactly the enterprise-signature check applied to the account's
        // current signature info; buildRenderJson uses it to decide whether to add signature data.
        return isEnterpriseSignatureAllowed(AccountService.getInstance().getSignatureInfo());
    }

    private boolean isCalendarInviteEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225958);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Computed first but returned only after the account checks pass: the calendar gate must
        // be on and the service must not have calendar invites disabled.
        boolean mailConfigEnable = !MailServiceManager.getInstance().isCalendarInviteDisabled()
                && MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_CALENDAR_INVITE);
        MailAccountSession accountSession = AccountService.getInstance().getAccountSession();
        // Third-party accounts never get the calendar entry, whatever the gates say.
        if (null != accountSession && accountSession.isThirdPartyAccount()) {
            return false;
        }
        // A missing session or missing user info skips the user checks, so the result falls back
        // to the gate value alone.
        if (null != accountSession) {
            MailUserInfo info = accountSession.getUserInfo();
            if (null != info) {
                // Users of any other UserType are refused before their on-board status is even
                // read.
                boolean isLarkServerUser = info.getUserType() == UserType.LARK_SERVER;
                if (!isLarkServerUser) {
                    return false;
                }
                // 只有ACTIVE和SOFT_INPUT状态的用户才给邀约入口
                MailOnBoardStatus status = info.getOnBoardStatus();
                if (status != MailOnBoardStatus.ACTIVE && status != MailOnBoardStatus.SOFT_INPUT) {
                    return false;
                }
            }
        }
        // Example: a session-less state with the gate on and invites not disabled returns true; a
        // LARK_SERVER user whose status is neither ACTIVE nor SOFT_INPUT returns false even with
        // the gate on.
        return mailConfigEnable;
    }

    public boolean isPreloadAllowed(Context context) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 225975);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // True if any one holds: a restricted environment, the splash screen showing, or an
        // embedded Activity. A non-Activity context skips the embedded check, so only the first
        // two can make it true.
        boolean preload = MailEnvUtils.isRestrictedEnv() || MailSplashService.getInstance().isShowing()
                || (context instanceof Activity && EmbeddedChecker.isEmbedded((Activity) context));
        return preload;
    }

    public boolean isEnterpriseSignatureAllowed(EnterpriseSignatureInfo info) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 225974);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Either source is enough: the enterprise service enabling signatures for this info, or
        // the realtime read of the enterprise-signature gate.
        boolean allow = MailEnterpriseService.getInstance().isEnterpriseSignatureEnabled(info)
                || MailManager.getInstance().getFeatureGating().isEnabledRealtime(MailFeatureGatingKey.FEATURE_KEY_MAIL_ENTERPRISE_SIGNATURE);
        return allow;
    }

    /**
     * Produces a language-COUNTRY tag for the web editor. For example, a Locale with language "in"
     * and country "ID" becomes "id-ID", and Locale.US becomes "en-US".
     */
    private static String getLocaleString(Locale locale) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 225951);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String localeString = null;
        if (locale != null) {
            try {
                localeString = locale.getLanguage();
                // Maps the language code "in" returned by Locale.getLanguage() to "id" before the
                // country is appended.
                if ("in".equalsIgnoreCase(localeString)) {
                    localeString = "id";
                }
                // The country is upper-cased and always joined with a hyphen, so a locale with no
                // country gives a result like "en-", which is non-empty and is not replaced below.
                localeString += "-"+locale.getCountry().toUpperCase();
            } catch (Exception e) {
                LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "431");
                Log.e(LOG_TAG, "getLocaleString", e);
            }
        }
        // A null locale, or an exception before anything was assigned, ends here with
        // Locale.US.toString(), which is "en_US" and uses an underscore.
        if (TextUtils.isEmpty(localeString)) {
            localeString = Locale.US.toString();
        }
        String message = "getLocaleString: " + localeString;
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "437");
        Log.i(LOG_TAG, message);
        return localeString;
    }

    private static String getCurrentLocaleString() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 225964);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getLocaleString(MailManager.getInstance().getLocale());
    }

    /**
     * Copy-on-write, so notifyEditorConfigChanged iterates a snapshot; a listener that adds or
     * removes listeners inside its callback does not disturb the loop in progress.
     */
    private final List<EditorConfigListener> editorConfigListeners = new CopyOnWriteArrayList<>();
    /**
     * One listener per action id; addStartUpDataChanged keeps the first listener registered for an
     * id and ignores later ones.
     */
    private final Map<String, StartUpDataListener> startUpDataListeners = new HashMap<>();
    /**
     * Latest action stored per action id by the three setStartUp setters; the map is read when
     * listeners are notified and by getStartUpAction.
     */
    private final Map<String, ComposeMailAction> startUpActions = new ConcurrentHashMap<>();

    private void notifyDataReady(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225955);
        if (proxy.isSupported) {
            return ;
        }
        // Each notify helper sets exactly one of the three flags, so only the matching callback
        // runs.
        notifyStartUpData(action.getActionId(), true, false, false);
    }

    private void notifyRenderHtmlReady(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225970);
        if (proxy.isSupported) {
            return ;
        }
        notifyStartUpData(action.getActionId(), false, true, false);
    }

    private void notifyMailToReady(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225973);
        if (proxy.isSupported) {
            return ;
        }
        notifyStartUpData(action.getActionId(), false, false, true);
    }

    /**
     * The flags pick which callbacks run, in the fixed order data, render HTML, then mailto. The
     * loop compares every key with TextUtils.equals, but map keys are unique, so at most one
     * listener is called.
     */
    private void notifyStartUpData(String key, boolean isDataReady, boolean isRenderHtmlReady, boolean isMailToReady) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(isDataReady ? (byte) 1 : (byte) 0), new Byte(isRenderHtmlReady ? (byte) 1 : (byte) 0), new Byte(isMailToReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 225956);
        if (proxy.isSupported) {
            return ;
        }
        for (String cacheKey : startUpDataListeners.keySet()) {
            if (TextUtils.equals(cacheKey, key)) {
                StartUpDataListener listener = startUpDataListeners.get(cacheKey);
                if (null != listener) {
                    // The action passed in is looked up again from startUpActions rather than
                    // taken from the caller, so a replay after registration delivers whatever is
                    // stored for the id at that moment.
                    if (isDataReady) {
                        listener.onDataReady(startUpActions.get(cacheKey));
                    }
                    if (isRenderHtmlReady) {
                        listener.onRenderHtmlReady(startUpActions.get(cacheKey));
                    }
                    if (isMailToReady) {
                        listener.onMailToReady(startUpActions.get(cacheKey));
                    }
                }
            }
        }
    }

    /**
     * Returns null when no setter has stored an action under this id.
     */
    public ComposeMailAction getStartUpAction(String actionId) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{actionId}, this, changeQuickRedirect, false, 225971);
        if (proxy.isSupported) {
            return (ComposeMailAction) proxy.result;
        }
        return startUpActions.get(actionId);
    }

    public void setStartUpMailTo(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225952);
        if (proxy.isSupported) {
            return ;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "194");
        Log.i(LOG_TAG, "setStartUpMailTo");
        // Stored before the main-thread post, so the listener that runs in the post, or any
        // listener registered in between, can read the action from the map.
        startUpActions.put(action.getActionId(), action);
        // Callbacks always run on the main thread, whichever thread called the setter.
        MailThreadUtils.runOnMainThread(() -> {
                notifyMailToReady(action);
        });
    }

    /**
     * 通知html body已准备好
     * @param action 相关联的参数
     */
    public void setStartUpRenderHtmlReady(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225950);
        if (proxy.isSupported) {
            return ;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "186");
        Log.i(LOG_TAG, "setStartUpRenderHtmlReady");
        // Replaces any action already stored under the same id; the map keeps only the latest.
        startUpActions.put(action.getActionId(), action);
        MailThreadUtils.runOnMainThread(() -> {
            notifyRenderHtmlReady(action);
        });
    }

    /**
     * 通知启动数据已准备好
     * @param action 相关联的参数
     */
    public void setStartUpDataReady(ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 225944);
        if (proxy.isSupported) {
            return ;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "178");
        Log.i(LOG_TAG, "setStartUpDataReady");
        // Same store-then-post order as the other two setters; only the callback chosen differs.
        startUpActions.put(action.getActionId(), action);
        MailThreadUtils.runOnMainThread(() -> {
            notifyDataReady(action);
        });
    }

    /**
     * 检查是否有正确的domain
     * @return
     */
    private boolean hasValidDomain(List<String> domains) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{domains}, this, changeQuickRedirect, false, 225960);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only the first entry is checked: ["", "x"] is rejected, while ["x", ""] is accepted.
        if (CollectionUtils.isEmpty(domains)) {
            return false;
        }
        String mainDomain = domains.get(0);
        if (TextUtils.isEmpty(mainDomain)) {
            return false;
        }
        return true;
    }

    /**
     * Copies the whole domain list for settingBffKey into config under configKey as a JSON array.
     * An empty or missing list leaves configKey out of config entirely.
     */
    private void setupDomainInfo(JSONObject config, String settingBffKey, String configKey) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config, settingBffKey, configKey}, this, changeQuickRedirect, false, 225962);
        if (proxy.isSupported) {
            return ;
        }
        List<String> data = MailManager.getInstance().getDomains(settingBffKey);
        if (CollectionUtils.isEmpty(data)) {
            LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "483");
            Log.e(LOG_TAG, "setupDomainInfo empty domain data");
            return;
        }
        JSONArray domainArray = new JSONArray();
        domainArray.addAll(data);
        // Unlike hasValidDomain, empty strings inside a non-empty list are copied as they are.
        config.put(configKey, domainArray);
    }

    /**
     * Picks mailBffDomain from the first of three settings whose first entry is non-empty, tried
     * in order: mail_node_page_v2, mail_node_page, suite_main_domain. If none qualifies, the key
     * is left out and only a log line is written.
     */
    private void putBffDomain(JSONObject config) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 225968);
        if (proxy.isSupported) {
            return ;
        }
        List<String> data = MailManager.getInstance().getDomains("mail_node_page_v2");
        if (hasValidDomain(data)) {
            config.put("mailBffDomain", data.get(0));
        } else {
            // Reached only when the v2 list is empty or starts with an empty string.
            List<String> dataOld = MailManager.getInstance().getDomains("mail_node_page");
            if (hasValidDomain(dataOld)) {
                config.put("mailBffDomain", dataOld.get(0));
            } else {
                List<String> dataSuite = MailManager.getInstance().getDomains("suite_main_domain");
                if (hasValidDomain(dataSuite)) {
                    config.put("mailBffDomain", dataSuite.get(0));
                } else {
                    LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "469");
                    Log.i(LOG_TAG, "putBffDomain but domain is empty");
                }
            }
        }
    }

    /**
     * Builds a new JSONObject on each call; any of domainPool, spaceApi, docsHomeDomain and
     * mailBffDomain may be missing when its source list is empty.
     */
    public JSONObject buildDomainConfig() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225948);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject config = new JSONObject();
        setupDomainInfo(config, "docs_peer", "domainPool");
        setupDomainInfo(config, "docs_api", "spaceApi");
        // Only the first docs_home entry is used, and it is taken even when it is an empty string,
        // because only the list's emptiness is checked.
        List<String> data = MailManager.getInstance().getDomains("docs_home");
        if (!CollectionUtils.isEmpty(data)) {
            config.put("docsHomeDomain", data.get(0));
        }
        putBffDomain(config);
        return config;
    }

    /**
     * Serialises the editor config to a JSON string. initReload becomes the editable field,
     * showAigc gates the two AI flags, and tranBackground becomes bgTransparent.
     */
    public String buildEditorConfigJson(boolean initReload, boolean showAigc, boolean tranBackground) {
        Object[] objArr = {new Byte(initReload ? (byte) 1 : (byte) 0), new Byte(showAigc ? (byte) 1 : (byte) 0), new Byte(tranBackground ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 225961);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONObject object = new JSONObject();
        JSONObject config = buildDomainConfig();
        object.put("domainConfig", config);
        object.put("appName", UIHelper.getAppName());
        object.put("lang", getCurrentLocaleString());
        object.put("isOversea", MailManager.getInstance().isOversea());
        MailAddress mailAddress = AccountService.getInstance().getPrimaryAddress();
        // userAddress is left out when there is no primary address or its address is empty, so the
        // editor must cope with the key being absent.
        if (null != mailAddress && !TextUtils.isEmpty(mailAddress.getAddress())) {
            object.put("userAddress", mailAddress.getAddress());
        }
        object.put("accountId", getAccountId());
        // Flags for the web editor: some are fixed to true, and the rest come from feature gates,
        // the account-readiness check, cached gate values and the calendar checks.
        JSONObject fgList = new JSONObject();
        fgList.put("largeFile", true);
        fgList.put("columnStyleQuote", true);
        fgList.put("newHtmlBlock", true);
        // getInstance() returns this same singleton, so this is the account-readiness check on the
        // current object.
        fgList.put("adminSignature", getInstance().isAccountReady());
        fgList.put("signaturePartialEditable", isSignEditable());
        fgList.put("grayHistoryQuote", true);
        fgList.put("defaultFontSize", true);
        fgList.put("useAndroidInputModel", MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDITOR_NEW_INPUT_MODEL));
        fgList.put("calendar", isCalendarInviteEnabled());
        fgList.put("reuseDom", MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDITOR_REUSE_DOM));
        fgList.put("cacheDraft", MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDITOR_CACHE_DRAFT));
        fgList.put("mailDisplayName", MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_ADDRESS_NAME));
        fgList.put("largeAttachmentManage", MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE));
        fgList.put("listStylePositionOutside", MailManager.getInstance().getFeatureGating()
                        .isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDITOR_LIST_OUTSIDE));
        fgList.put("docAuthOpt", MailManager.getInstance().getFeatureGating()
                        .isEnabled(MailFeatureGatingKey.FEATURE_KEY_DOC_AUTH_OPT));
        // Both AI flags need the gate and the caller's showAigc; passing showAigc false turns them
        // off whatever the gates say.
        fgList.put("aigcEnabled", MailFeatureGate.INSTANCE.isAiInlineModeEnabled() && showAigc);
        fgList.put("newInlineStyle", MailFeatureGate.INSTANCE.isInlineStyleInheritEnabled());
        fgList.put("aiInlineModeReply", MailFeatureGate.INSTANCE.isAiInlineReplyEnabled() && showAigc);
        object.put("fgList", fgList);
        // Dark mode is reported only when it is supported and currently active.
        object.put("darkMode", ReadModeHelper.DarkModeChecker.isSupported() && ReadModeHelper.DarkModeChecker.isDarkMode());
        object.put("editable", initReload);
        object.put("aiNickname", InlineAIHelper.INSTANCE.getAiUserId());
        object.put("bgTransparent", tranBackground);
        return object.toString();
    }

    /**
     * Thread-safe counter: the first call returns 1 and each later call returns the next larger
     * value, shared by all callers of the singleton.
     */
    public long nextId() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225949);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return idCounter.addAndGet(1L);
    }

    /**
     * 添加一个监听者
     * @param editorConfigListener
     */
    public void addEditorConfigChanged(EditorConfigListener editorConfigListener) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editorConfigListener}, this, changeQuickRedirect, false, 225965);
        if (proxy.isSupported) {
            return ;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "399");
        Log.i(LOG_TAG, "addEditorConfigChanged");
        // Null and duplicate registrations are ignored, so a listener is called at most once per
        // broadcast.
        if (null != editorConfigListener && !editorConfigListeners.contains(editorConfigListener)) {
            editorConfigListeners.add(editorConfigListener);
        }
    }

    /**
     * 移除一个监听者
     * @param editorConfigListener
     */
    public void removeEditorConfigChanged(EditorConfigListener editorConfigListener) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editorConfigListener}, this, changeQuickRedirect, false, 225942);
        if (proxy.isSupported) {
            return ;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "406");
        Log.i(LOG_TAG, "removeEditorConfigChanged");
        // A null argument does nothing; removing a listener that was never added leaves the list
        // unchanged.
        if (null != editorConfigListener) {
            editorConfigListeners.remove(editorConfigListener);
        }
    }

    /**
     * 通过EditorConfigChanged的广播消息, 通知对应的监听者
     * @param initReload
     */
    public void notifyEditorConfigChanged(boolean initReload) {
        if (PatchProxy.proxy(new Object[]{new Byte(initReload ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 225947).isSupported) {
            return;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "392");
        Log.i(LOG_TAG, "notifyEditorConfigChanged");
        // Called on the caller's thread. From the account observer, which LiveData calls on the
        // main thread, or from the language listener.
        for (EditorConfigListener configListener : editorConfigListeners) {
            configListener.onEditorConfigChanged(initReload);
        }
    }

    /**
     * Finds the entry by reference equality and removes only the first matching key; a listener
     * stored under several ids needs one call per id.
     */
    public void removeStartUpDataChanged(StartUpDataListener startUpDataListener) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{startUpDataListener}, this, changeQuickRedirect, false, 225953);
        if (proxy.isSupported) {
            return ;
        }
        String message = "removeStartUpDataChanged listener:" + startUpDataListener;
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "166");
        Log.i(LOG_TAG, message);
        if (null != startUpDataListener) {
            for (String key : startUpDataListeners.keySet()) {
                if (startUpDataListeners.get(key) == startUpDataListener) {
                    startUpDataListeners.remove(key);
                    // Returning right after the removal stops the keySet iteration, which for a
                    // HashMap would otherwise throw ConcurrentModificationException on the next
                    // step.
                    return ;
                }
            }
        }
    }

    public void addStartUpDataChanged(String actionId, StartUpDataListener startUpDataListener) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{actionId, startUpDataListener}, this, changeQuickRedirect, false, 225946);
        if (proxy.isSupported) {
            return ;
        }
        String message = "addStartUpDataChanged listener:" + startUpDataListener;
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "158");
        Log.i(LOG_TAG, message);
        // A second listener for an id already taken is not stored, yet the replay below still runs
        // and calls the existing listener. A null listener also just triggers that replay.
        if (null != startUpDataListener && null == startUpDataListeners.get(actionId)) {
            startUpDataListeners.put(actionId, startUpDataListener);
        }
        // 添加listener的时候就取出来通知
        notifyStartUpData(actionId, true, true, true);
    }

    /**
     * Serialises a draft for the compose web view and pairs it with the editor config. Signature
     * fields are filled only when isAccountReady is true, so otherwise they keep the builder's
     * defaults.
     */
    public ComposeWebView.RenderJsonParams buildRenderJson(MailDraft mailDraft, ComposeMailAction action) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mailDraft, action}, this, changeQuickRedirect, false, 225969);
        if (proxy.isSupported) {
            return (ComposeWebView.RenderJsonParams) proxy.result;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "228");
        Log.i(LOG_TAG, "fetchRenderJson start");
        // Recipients, subject, content and attachments come straight from the draft;
        // action-dependent fields are set on the built object afterwards.
        ComposeWebView.RenderJsonParams renderJsonParams = new ComposeWebView.RenderJsonParams.RenderJsonBuilder()
                    .recipients(mailDraft.getTo(), mailDraft.getCc(), mailDraft.getBcc())
                    .subject(mailDraft.getSubject())
                    .content(mailDraft.getContent())
                    .attachments(mailDraft.getAttachments())
                    .build();
        renderJsonParams.actionId = action.getActionId();
        // Only ForwardMailAction instances are marked as forwards; isDraft below is set the same
        // way for DraftMailAction, but only inside the signature block.
        renderJsonParams.isForward = action instanceof ForwardMailAction;
        // All three must hold: the editor service enables compose optimisation, the action
        // supports it, and the draft can be optimised.
        renderJsonParams.enableOptimize = MailEditorService.getInstance().isComposeOptimizeEnabled()
                && action.supportsOptimize()
                && mailDraft.canOptimize();

        if (getInstance().isAccountReady()) {
            SignaturePlugin signaturePlugin = new SignaturePlugin();
            // A draft with no reply-to mail id counts as new mail; the same test sets isNewMail
            // below.
            signaturePlugin.setNewMail(TextUtils.isEmpty(mailDraft.getReplyToMailId()));
            signaturePlugin.changeCurrentAddress(mailDraft.getFromAddress(), false);
            signaturePlugin.initIfNeed();
            // The plugin getters are read only after it has been given the new-mail flag and the
            // draft's from address and has been initialised, so they describe that address.
            renderJsonParams.isNewMail = TextUtils.isEmpty(mailDraft.getReplyToMailId());
            renderJsonParams.isMailGroup = signaturePlugin.isCurrentMailGroup();

            renderJsonParams.isForceApply = signaturePlugin.isCurrentForceApply();
            renderJsonParams.usableSignatureList = signaturePlugin.getCurrentUsableSignatureList();
            renderJsonParams.defaultSignatureId = signaturePlugin.getCurrentDefaultId();
            renderJsonParams.addressName = signaturePlugin.getCurrentAddressName();
            renderJsonParams.address = signaturePlugin.getCurrentAddress();
            renderJsonParams.isDraft = action instanceof DraftMailAction;
            renderJsonParams.signature = signaturePlugin.getGetSignature();
        }
        // The encode choice comes from the cached isRemoveEncodeEnabled value; reloadRenderJson
        // instead always passes false.
        String renderJson = renderJsonParams.toJson(isRemoveEncodeEnabled()).toString();

        // The editor config is built editable (initReload true), with AI flags allowed and an
        // opaque background.
        String editorConfigJson = buildEditorConfigJson(true, true, false);
        // Marks the end of JSON generation on the monitor event keyed by this action id.
        EventMonitor.get(MailMonitorEvent.class, action.getActionId()).markStage("gen_json_end");
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "260");
        Log.i(LOG_TAG, "fetchRenderJson end");
        // The first element is the render JSON and the second is the editor config JSON;
        // reloadRenderJson replaces only the first.
        renderJsonParams.renderJsonPair = new Pair<>(renderJson, editorConfigJson);

        return renderJsonParams;
    }

    /**
     * Regenerates only the render JSON, with toJson(false), and keeps the existing editor config
     * string. Params that are null or lack a pair come back unchanged, and the same object is
     * returned.
     */
    public ComposeWebView.RenderJsonParams reloadRenderJson(ComposeWebView.RenderJsonParams renderJsonParams) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{renderJsonParams}, this, changeQuickRedirect, false, 225967);
        if (proxy.isSupported) {
            return (ComposeWebView.RenderJsonParams) proxy.result;
        }
        LarkLogger.recordCaller("modules/biz/mail/mail/", "ComposeWebService", "266");
        Log.i(LOG_TAG, "reloadRenderJson");
        if (null != renderJsonParams && null != renderJsonParams.renderJsonPair) {
            String renderJson = renderJsonParams.toJson(false).toString();
            renderJsonParams.renderJsonPair = new Pair<>(renderJson, renderJsonParams.renderJsonPair.second);
        }
        return renderJsonParams;
    }

    /**
     * Returns true with no proxy check and no condition.
     */
    public boolean isEditorAvailable() {
        return true;
    }

    /**
     * 管理员签名是否允许用户编辑
     *
     * @return false表示不允许编辑
     */
    public boolean isSignEditable() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225963);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Read from the gate on first call and cached in the field, so later gate changes are not
        // seen by this singleton.
        if (null == signEditable) {
            signEditable = MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_SIGN_EDITABLE);
        }
        return signEditable;
    }

    /**
     * 是否移除encode，结果在首次读取后缓存
     */
    public boolean isRemoveEncodeEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225954);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Cached after the first read; once disableRemoveEncode has run, the field is non-null and
        // the gate is never consulted again.
        if (null == removeEncode) {
            removeEncode = MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_COMPOSE_REMOVE_ENCODE);
        }
        return removeEncode;
    }

    /**
     * 禁用removeEncode的功能
     */
    public void disableRemoveEncode() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225941);
        if (proxy.isSupported) {
            return ;
        }
        // Example: if this runs before any isRemoveEncodeEnabled call, that method returns false
        // without reading the gate; if it runs after, it overrides a cached true.
        removeEncode = false;
    }

    public boolean isSpeedupNativeEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225966);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Read from the gate once, then cached for the singleton's lifetime.
        if (null == speedupNative) {
            speedupNative = MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_COMPOSE_SPEEDUP_NATIVE);
        }
        return speedupNative;
    }


    public boolean isSpeedupWebClientEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225943);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Same once-only caching as the other gate flags.
        if (null == speedupWebClient) {
            speedupWebClient = MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_COMPOSE_SPEEDUP_WEB_CLIENT);
        }
        return speedupWebClient;
    }


    public boolean isFpsEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225957);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Cached after the first gate read, like the flags above.
        if (null == fpsEnabled) {
            fpsEnabled = MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_COMPOSE_FPS);
        }
        return fpsEnabled;
    }

    /**
     * Null means not yet read; each getter fills its own field on first use.
     */
    private Boolean signEditable = null;
    private Boolean removeEncode = null;
    private Boolean speedupNative = null;
    private Boolean speedupWebClient = null;
    private Boolean defaultTrue = null;
    private final Boolean reserved = null;
    private Boolean fpsEnabled = null;

    public boolean isDefaultEnabled() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225972);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The field is set only to true here, so once the proxy check is passed this method
        // returns true.
        if (defaultTrue == null) {
            defaultTrue = true;
        }
        return defaultTrue;
    }
}
