/*
 * Wires the Lynx debug screen. bindPreferences looks up two text inputs, a scan entry and a
 * version entry, all without null checks, so the XML must define every key. A template URL is
 * stored, shown and opened immediately. A specific version goes through LynxVersionConfirmer,
 * whose two callbacks either store it or clear it. The scan result is treated as a dev server
 * address and passed to LynxPageLoader.connectDevServer, with a toast for the outcome.
 */
package com.bytedance.ee.bear.debug.lynxtools;

import android.app.Activity;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.debug.BaseDebugPreferences;
import com.bytedance.ee.bear.facade.common.widget.Toast;
import com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter;
import com.bytedance.ee.bear.lynx.api.LynxPageLoader;
import com.bytedance.ee.bear.lynx.api.LynxScanService;
import com.bytedance.ee.bear.lynx.api.callback.LynxPageOpenCallback;
import com.bytedance.ee.util.app.AppContextHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

public class LynxToolsPreferences extends BaseDebugPreferences {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(14821);
    }

    @Override
    public void bindPreferences() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23414).isSupported) {
            // The entry key is "lynx_source_url", but its value is stored in and read from
            // debugStorage under "lynx_template_url".
            EditTextPreference editTextPreference = (EditTextPreference) this.preferenceScreen.findPreference("lynx_source_url");
            editTextPreference.setSummary(debugStorage.get("lynx_template_url", ""));
            editTextPreference.setEnabled(enabled);
            // The lambda captures editTextPreference so the handler can update that entry's
            // summary.
            editTextPreference.setOnPreferenceChangeListener((preference, obj) -> onTemplateUrlChanged(editTextPreference, preference, obj));
            EditTextPreference versionPreference = (EditTextPreference) this.preferenceScreen.findPreference("lynx_specific_version");
            versionPreference.setSummary(debugStorage.get("lynx_specific_version", ""));
            versionPreference.setEnabled(enabled);
            versionPreference.setOnPreferenceChangeListener((preference, obj) -> onSpecificVersionChanged(versionPreference, preference, obj));
            PreferenceScreen scanScreen = (PreferenceScreen) this.preferenceScreen.findPreference("lynx_dev_tool_scan");
            scanScreen.setEnabled(enabled);
            // Clicking the entry starts a scan; the result flows through onVersionEntered to
            // checkLynxServer.
            scanScreen.setOnPreferenceClickListener(preference -> scanLynxDevTools(preference));
            PreferenceScreen versionScreen = (PreferenceScreen) this.preferenceScreen.findPreference("lynx_current_version");
            versionScreen.setEnabled(enabled);
            // A null or empty version leaves the XML's own summary in place.
            String version = KoinJavaComponent.inject(LynxPageLoader.class).getValue().getCurrentVersion(this.activity);
            if (!TextUtils.isEmpty(version)) {
                versionScreen.setSummary(version);
            }
        }
    }

    private void checkLynxServer(String str) {
        // A null or empty scan result is ignored silently, with no toast.
        if (!PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 23417).isSupported && !TextUtils.isEmpty(str)) {
            if (KoinJavaComponent.inject(LynxPageLoader.class).getValue().connectDevServer(str)) {
                // Success and failure toasts both use the app context, but take their strings from
                // the activity's resources.
                Toast.showSuccessText(AppContextHolder.context, this.activity.getResources().getString(R.string.Doc_Debug_linkto_lynx_server), 0);
            } else {
                Toast.showFailureText(AppContextHolder.context, this.activity.getResources().getString(R.string.Doc_Debug_linkto_lynx_server_fails), 0);
            }
        }
    }

    /**
     * Callback for the scanner. It always reports true once checkLynxServer has run.
     */
    private Boolean onVersionEntered(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 23418);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        checkLynxServer(str);
        return true;
    }

    private boolean scanLynxDevTools(Preference preference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, this, quickRedirect, false, 23415);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        KoinJavaComponent.inject(LynxScanService.class).getValue().scan(this.activity, str -> onVersionEntered(str));
        return true;
    }

    /**
     * The cancel path: it clears both the summary and the stored "lynx_specific_version". It
     * returns null to satisfy the Kotlin Unit signature.
     */
    private Unit resetSpecificVersion(EditTextPreference editTextPreference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editTextPreference}, this, quickRedirect, false, 23413);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        editTextPreference.setSummary("");
        debugStorage.put("lynx_specific_version", "");
        return null;
    }

    private boolean onSpecificVersionChanged(EditTextPreference editTextPreference, Preference preference, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editTextPreference, preference, obj}, this, quickRedirect, false, 23416);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true lets the framework accept the entered text at once. The summary and
        // debugStorage change only when a confirmer callback runs: setSpecificVersion on confirm,
        // resetSpecificVersion otherwise.
        String version = obj.toString();
        new LynxVersionConfirmer(this.activity).confirm(version, () -> setSpecificVersion(editTextPreference, version), () -> resetSpecificVersion(editTextPreference));
        return true;
    }

    private Unit setSpecificVersion(EditTextPreference editTextPreference, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editTextPreference, str}, this, quickRedirect, false, 23419);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // The summary and "lynx_specific_version" are set to the exact string that was confirmed.
        editTextPreference.setSummary(str);
        debugStorage.put("lynx_specific_version", str);
        return null;
    }

    private boolean onTemplateUrlChanged(EditTextPreference editTextPreference, Preference preference, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editTextPreference, preference, obj}, this, quickRedirect, false, 23412);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The value is cast to CharSequence. For example, entering an empty string stores "" and
        // skips opening a page.
        String url = ((CharSequence) obj).toString();
        editTextPreference.setSummary(url);
        debugStorage.put("lynx_template_url", url);
        if (!TextUtils.isEmpty(url)) {
            // A non-empty URL is opened right away through the router, with a new
            // LynxPageOpenCallback.
            KoinJavaComponent.inject(CCMLynxPageRouter.class).getValue().openPage(this.preferenceScreen.getContext(), url, new LynxPageOpenCallback());
        }
        return true;
    }

    public LynxToolsPreferences(PreferenceScreen preferenceScreen, Activity activity) {
        super(preferenceScreen, activity);
    }
}
