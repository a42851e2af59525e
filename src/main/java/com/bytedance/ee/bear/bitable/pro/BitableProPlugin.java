/*
 * Connects the screen shown by BitableSecretPermFragment to the web document. Two bridge handlers
 * take results from the page and update BitableProViewModel. The view model also gets a delegate
 * whose calls run JavaScript functions on the page, either without a reply or wrapped in
 * Observables that emit the page's reply. showBitableProFragment fills the view model and
 * analytics parameters, then shows the fragment if none is present, and the fragment is removed on
 * detach. The view model's disableLandscape stream is forwarded to UnspecifiedOrientationPlugin.
 */
package com.bytedance.ee.bear.bitable.pro;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.TableSimpleInfo;
import com.bytedance.ee.bear.browser.plugin.BasePlugin2;
import com.bytedance.ee.bear.browser.plugin.FavoriteFragmentHost;
import com.bytedance.ee.bear.browser.plugin.UiContainer;
import com.bytedance.ee.bear.contract.AppContract;
import com.bytedance.ee.bear.document.DocumentHost;
import com.bytedance.ee.bear.document.DocumentPlugin;
import com.bytedance.ee.bear.document.bitable.BitableProInfo;
import com.bytedance.ee.bear.document.bitable.BitableProLauncher;
import com.bytedance.ee.bear.document.orientation.OrientationSupportable;
import com.bytedance.ee.bear.document.orientation.UnspecifiedOrientationPlugin;
import com.bytedance.ee.bear.jsbridge.BridgeCallback;
import com.bytedance.ee.bear.jsbridge.BridgeHandler;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.algorithm.JsonUtils;
import com.bytedance.ee.util.io.NonProguard;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.ss.android.lark.jxlh.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.koin.java.KoinJavaComponent;

public class BitableProPlugin extends DocumentPlugin implements BitableProLauncher, OrientationSupportable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onAttachToHost. The bridge handlers and showBitableProFragment read it, so they
     * rely on attach having run first.
     */
    public BitableProViewModel bitableProViewModel;

    public class BitableProUpgradeHandler implements BridgeHandler<ProUpgradeData> {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(13478);
        }

        /**
         * A null payload is logged and ignored, and nothing changes while isPro has no value yet.
         * Code 0 flips isPro and records success, code 1 records failure, and any other code
         * changes nothing. Example: isPro is false and code is 0, so isPro becomes true and
         * updateProSuccess(true) is sent.
         */
        public void applyUpgradeResult(ProUpgradeData proUpgradeData, BridgeCallback bridgeCallback) {
            if (PatchProxy.proxy(new Object[]{proUpgradeData, bridgeCallback}, this, changeQuickRedirect, false, 20227).isSupported) {
                return;
            }
            if (proUpgradeData == null) {
                Logger.error("BitableProPlugin", "BitableProUpgradeHandler data is null");
            } else if (BitableProPlugin.this.bitableProViewModel.getIsPro().getValue() != null) {
                boolean booleanValue = BitableProPlugin.this.bitableProViewModel.getIsPro().getValue().booleanValue();
                int i = proUpgradeData.code;
                Logger.debug("BitableProPlugin", "upgrade pro " + i + "current is pro " + booleanValue);
                if (i == 0) {
                    BitableProPlugin.this.bitableProViewModel.updateIsPro(!booleanValue);
                    BitableProPlugin.this.bitableProViewModel.updateProSuccess(true);
                } else if (i == 1) {
                    BitableProPlugin.this.bitableProViewModel.updateProSuccess(false);
                }
            }
        }

        @Override
        public void handle(ProUpgradeData proUpgradeData, BridgeCallback bridgeCallback) {
            applyUpgradeResult(proUpgradeData, bridgeCallback);
        }
    }

    public class BitableSscUpgradeHandler implements BridgeHandler<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(13479);
        }

        /**
         * The string must be JSON, and only "success": true sets the update status to Updated. A
         * false or missing flag leaves the status as it is, and malformed JSON is logged and
         * swallowed.
         */
        public void onSscUpgradeResult(String str, BridgeCallback bridgeCallback) {
            if (PatchProxy.proxy(new Object[]{str, bridgeCallback}, this, changeQuickRedirect, false, 20228).isSupported) {
                return;
            }
            Logger.info("BitableProPlugin", "upgrade ssc result: " + str);
            try {
                if (new org.json.JSONObject(str).optBoolean("success", false)) {
                    BitableProPlugin.this.bitableProViewModel.getUpdateStatus().setValue(PermissionUpdateStatus.Updated);
                }
            } catch (JSONException e) {
                Logger.error("BitableProPlugin", "upgrade ssc err", e);
            }
        }

        @Override
        public void handle(String str, BridgeCallback bridgeCallback) {
            onSscUpgradeResult(str, bridgeCallback);
        }
    }

    /**
     * Reply of the upgradeBaseCompleted call. The JSON "code" field maps to code, which the
     * handler reads as 0 for success and 1 for failure.
     */
    public static class ProUpgradeData implements NonProguard {
        @JSONField(name = "code")
        public int code;

        static {
            Covode.recordClassIndex(13477);
        }
    }

    static {
        Covode.recordClassIndex(13475);
    }

    /**
     * Fragment transaction options with four slide animations, used when the fragment is shown.
     */
    private FavoriteFragmentHost getTransactionParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20242);
        if (proxy.isSupported) {
            return (FavoriteFragmentHost) proxy.result;
        }
        return FavoriteFragmentHost.withAnimations(R.anim.facade_slide_right_in, R.anim.facade_slide_left_out, R.anim.facade_slide_left_in, R.anim.facade_slide_right_out);
    }

    /**
     * The JavaScript function runs on each subscription, not when this method is called. The reply
     * is parsed with Gson. A non-null result is emitted before completion, while a null result or
     * a parse exception is reported as an error.
     */
    public Observable<PermEffectFieldData> getProUpdateEffectData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20232);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        return Observable.create(observableEmitter -> {
            if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 20243).isSupported) {
                return;
            }
            getWeb().callJsFunction("window.lark.biz.bitable.getProUpdateEffectData", new JSONObject(), str -> {
                if (PatchProxy.proxy(new Object[]{observableEmitter, str}, null, changeQuickRedirect, true, 20234).isSupported) {
                    return;
                }
                try {
                    PermEffectFieldData permEffectFieldData = new Gson().fromJson(str, PermEffectFieldData.class);
                    if (permEffectFieldData != null) {
                        observableEmitter.onNext(permEffectFieldData);
                    } else {
                        observableEmitter.onError(new Throwable("effect data is null"));
                    }
                    observableEmitter.onComplete();
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
            });
        });
    }

    public Observable<PermissionUpdateStatus> getProUpdateStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20241);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // As with getProUpdateEffectData, the call runs once per subscription. The reply's
        // "status" string, or "" when it is absent, is mapped through
        // PermissionUpdateStatus.Companion.fromValue. An unmatched value or invalid JSON is logged
        // and reported as an error; otherwise the status is emitted.
        return Observable.create(observableEmitter -> {
            if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 20229).isSupported) {
                return;
            }
            getWeb().callJsFunction("window.lark.biz.bitable.getProUpdateStatus", new JSONObject(), str -> {
                if (PatchProxy.proxy(new Object[]{observableEmitter, str}, null, changeQuickRedirect, true, 20235).isSupported) {
                    return;
                }
                try {
                    org.json.JSONObject jSONObject = new org.json.JSONObject(str);
                    PermissionUpdateStatus status = PermissionUpdateStatus.Companion.fromValue(jSONObject.optString("status", ""));
                    if (status != null) {
                        observableEmitter.onNext(status);
                    } else {
                        Logger.error("BitableProPlugin", "getProUpdateStatus is null " + str);
                        observableEmitter.onError(new Throwable("status is null"));
                    }
                } catch (JSONException e) {
                    Logger.error("BitableProPlugin", "getProUpdateStatus", e);
                    observableEmitter.onError(e);
                }
                observableEmitter.onComplete();
            });
        });
    }

    public void upgradeSSC() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20237).isSupported) {
            return;
        }
        // Fire-and-forget call with no arguments and no reply callback.
        getWeb().callJsFunction("window.lark.biz.bitable.upgradeSSC");
    }

    private void addAnalyticCommonParams(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 20239).isSupported) {
            return;
        }
        // The parameter group is cleared first so no value from an earlier call remains. The token
        // goes through JsonUtils.encodeToken before it is stored as bitable_id.
        AppContract contract = KoinJavaComponent.inject(AppContract.class).getValue();
        contract.clearCommonParams("bitableFormPermCommonParams");
        contract.putCommonParam("bitableFormPermCommonParams", "bitable_id", JsonUtils.encodeToken(str));
        contract.putCommonParam("bitableFormPermCommonParams", "bitable_type", "bitable_app");
        contract.putCommonParam("bitableFormPermCommonParams", "is_full_screen", "true");
    }

    @Override
    public void getBridgeHandlers(Map<String, BridgeHandler<?>> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 20233).isSupported) {
            return;
        }
        // Bridge method names the page calls. The first delivers a ProUpgradeData code, the second
        // a raw JSON string.
        map.put("biz.bitable.upgradeBaseCompleted", new BitableProUpgradeHandler());
        map.put("biz.bitable.sscUpgradeNotify", new BitableSscUpgradeHandler());
    }

    @Override
    public void onAttachToHost(DocumentHost documentHost) {
        if (PatchProxy.proxy(new Object[]{documentHost}, this, changeQuickRedirect, false, 20230).isSupported) {
            return;
        }
        super.onAttachToHost(documentHost);
        documentHost.register((BasePlugin2) this);
        this.bitableProViewModel = viewModel(BitableProViewModel.class);
        // The delegate routes the view model's fetch and upgrade requests to this plugin's
        // JavaScript calls, so they reach the page through it.
        this.bitableProViewModel.setDelegate(new BitableProViewModel.Delegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(13476);
            }

            @Override
            public Observable<PermissionUpdateStatus> fetchUpdateStatus() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20226);
                if (proxy.isSupported) {
                    return (Observable) proxy.result;
                }
                return BitableProPlugin.this.getProUpdateStatus();
            }

            @Override
            public Observable<PermEffectFieldData> fetchUpdateEffectData() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20223);
                if (proxy.isSupported) {
                    return (Observable) proxy.result;
                }
                return BitableProPlugin.this.getProUpdateEffectData();
            }

            @Override
            public void upgradeSsc() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20224).isSupported) {
                    return;
                }
                BitableProPlugin.this.upgradeSSC();
            }

            @Override
            public void sendProUpgrade(boolean z, String str) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), str}, this, changeQuickRedirect, false, 20225).isSupported) {
                    return;
                }
                BitableProPlugin.this.sendProUpgrade(z, str);
            }
        });
        // Inside the lambda, this is the plugin, passed as the OrientationSupportable. True
        // reports the panel as showing, and false or null reports it as dismissed. Nothing happens
        // when no UnspecifiedOrientationPlugin is found. The observer is bound to the plugin's
        // lifecycle owner.
        this.bitableProViewModel.disableLandscape().observe(getLifecycleOwner(), bool -> {
            if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 20236).isSupported) {
                return;
            }
            UnspecifiedOrientationPlugin unspecifiedOrientationPlugin = findPlugin(UnspecifiedOrientationPlugin.class);
            if (unspecifiedOrientationPlugin != null) {
                if (Boolean.TRUE.equals(bool)) {
                    unspecifiedOrientationPlugin.onOrientationSupportPanelShowing(this);
                } else {
                    unspecifiedOrientationPlugin.onOrientationSupportPanelDismiss(this);
                }
            }
        });
    }

    @Override
    public void onDetachFromUIContainer(DocumentHost documentHost, UiContainer uiContainer) {
        if (PatchProxy.proxy(new Object[]{documentHost, uiContainer}, this, changeQuickRedirect, false, 20240).isSupported) {
            return;
        }
        super.onDetachFromUIContainer(documentHost, uiContainer);
        // Removes the fragment that ensureFragment showed for this plugin.
        getUIContainer().removeFragment(this);
    }

    /**
     * Builds the payload for upgradeBase: needSendCS is always true, checked mirrors z, and
     * roleName is added only when str is non-empty. Example: z true and str empty give
     * {"needSendCS":true,"checked":true}.
     */
    public void sendProUpgrade(boolean z, String str) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), str}, this, changeQuickRedirect, false, 20231).isSupported) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("needSendCS", (Object) true);
        jSONObject.put("checked", (Object) Boolean.valueOf(z));
        if (!TextUtils.isEmpty(str)) {
            jSONObject.put("roleName", (Object) str);
        }
        getWeb().callJsFunction("window.lark.biz.bitable.upgradeBase", jSONObject);
    }

    /**
     * Shows the fragment only when none is registered for this plugin, so repeated calls do not
     * stack screens. The token, owner id, table list and default-role flag travel in the arguments
     * bundle.
     */
    private void ensureFragment(String str, String str2, boolean z, ArrayList<TableSimpleInfo> arrayList) {
        if (PatchProxy.proxy(new Object[]{str, str2, Byte.valueOf(z ? (byte) 1 : 0), arrayList}, this, changeQuickRedirect, false, 20244).isSupported) {
            return;
        }
        UiContainer uiContainer = getUIContainer();
        if (uiContainer.findFragment(this) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_token", str);
            bundle.putString("extra_owner_id", str2);
            bundle.putSerializable("extra_table_list", arrayList);
            bundle.putBoolean("extra_open_default_role", z);
            uiContainer.showFragment(this, instantiateFragment(BitableSecretPermFragment.class, bundle), getTransactionParams());
            // Sent only right after a new fragment is shown, not on repeated calls.
            this.bitableProViewModel.updateLandscape(true);
        }
    }

    @Override
    public void showBitableProFragment(String str, String str2, boolean z, BitableProInfo proInfo, ArrayList<TableSimpleInfo> arrayList) {
        if (PatchProxy.proxy(new Object[]{str, str2, Byte.valueOf(z ? (byte) 1 : 0), proInfo, arrayList}, this, changeQuickRedirect, false, 20238).isSupported) {
            return;
        }
        // Does nothing without an attached UI container. The view model gets the pro info and a
        // SecretPermissionDetail repository, and the analytics group is reset, before the fragment
        // is created. On a repeated call these values are refreshed even though the fragment
        // already exists.
        if (isUIContainerAttached()) {
            this.bitableProViewModel.setProInfo(proInfo);
            this.bitableProViewModel.setRepository(new SecretPermissionDetail(str, arrayList));
            addAnalyticCommonParams(str);
            ensureFragment(str, str2, z, arrayList);
        }
    }

    @Override
    public boolean shouldDisableLandscape() {
        // Returns a constant, so this plugin always asks for landscape to be disabled.
        return true;
    }
}
