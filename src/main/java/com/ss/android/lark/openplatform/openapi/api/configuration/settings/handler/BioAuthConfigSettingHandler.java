/*
 * Supplies the public key kept under the "openplatform_bio_auth_config" setting.
 * saveSettingFromRemote stores the remote payload as a raw string. getPublicKey later reads that
 * JSON back through getSettingFromLocal and takes its "face_identify_pub_key" field. When nothing
 * is stored, the JSON does not parse or the field is empty, getPublicKey returns a built-in PEM
 * key instead, picked by whether the passport API reports isBoe. Each method first asks
 * PatchProxy.proxy for a replacement and returns its result when isSupported is true, so the
 * normal body runs only when it is not.
 */
package com.ss.android.lark.openplatform.openapi.api.configuration.settings.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.lark.infra.config.mina.v2.BaseSettingHandler;
import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.foundation.utils.SettingsStorage;
import com.bytedance.ee.lark.infra.foundation.utils.Singleton;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

import org.json.JSONObject;

public class BioAuthConfigSettingHandler extends BaseSettingHandler {

    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(119784);
    }

    /**
     * Backs getInstance. create ignores its Context arguments and builds a plain handler unless
     * the proxy supplies one.
     */
    private static final Singleton<BioAuthConfigSettingHandler> instanceHolder = new Singleton<BioAuthConfigSettingHandler>() {

        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(119785);
        }

        @Override
        public BioAuthConfigSettingHandler create(Context... params) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 274083);
            return proxy.isSupported ? (BioAuthConfigSettingHandler) proxy.result : new BioAuthConfigSettingHandler();
        }
    };

    /**
     * 获取一个handler实例
     */
    public static final BioAuthConfigSettingHandler getInstance() {
        // The proxy call passes null as the target and true because this method is static.
        // Otherwise the shared handler from instanceHolder is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 274084);
        return proxy.isSupported ? (BioAuthConfigSettingHandler) proxy.result : instanceHolder.get();
    }

    @Override
    public String getSettingKey() {
        // Keep this literal in step with the ones in saveSettingFromRemote and getPublicKey, or a
        // saved config would be written or read under a different key.
        return "openplatform_bio_auth_config";
    }

    /**
     * 读取本地存储的配置。
     */
    @Override
    public String loadConfig(String paramString, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramString, url}, this, quickRedirect, false, 274088);
        // Passes both arguments straight through to SettingsStorage.load with no parsing or
        // fallback.
        return proxy.isSupported ? (String) proxy.result : SettingsStorage.load(paramString, url);
    }

    /**
     * 保存获取的配置信息。
     */
    @Override
    public void saveSettingFromRemote(String paramString) {
        if (!PatchProxy.proxy(new Object[]{paramString}, this, quickRedirect, false, 274087).isSupported) {
            // The payload is stored exactly as given, without parsing, so malformed JSON only
            // shows up later, when getPublicKey falls back to the built-in key.
            SettingsStorage.save("openplatform_bio_auth_config", paramString);
        }
    }

    private String getBackupPublicKey(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 274086);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // boe key
        if (ApiUtils.getApi(IPassportApi.class).isBoe()) {
            return "-----BEGIN PUBLIC KEY-----\n" +
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo4CxnF7/RyWS9+otmgW6\n" +
                "zUY0yip42qPO3eiRqnqRlNIjhR75M4wbZAX8at3dt/Go6Y5V/cl0sPZgodaBgLa0\n" +
                "v5UCbGKxgoeMGFbn1opgeDoGvGKLdaClhDySQrU9AuSJhfnCvCM89mkxvWrA5xFg\n" +
                "sWow1/WyhHny6l/mluxtVR14FmCVvmP45qz+ZhlizmV2Zc+Rrogh/p8VNbzkyoOC\n" +
                "nKM6iureT0sFI61xGbGLHpPuTxai/1+gZ29m3OMHFnJhe8JCx6HmOm13PMlrG7tI\n" +
                "Rnf4JGonDk5UU0nVFLJPrb5vnbTs9IeKcQJ92+PDPd/ZSBJe8BHhaYMRYsbxn7x3\n" +
                "LQIDAQAB\n" +
                "-----END PUBLIC KEY-----";
        }

        return "-----BEGIN PUBLIC KEY-----\n" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsLBauw2Kv4S/nI68/OJE\n" +
            "aCS86YqGoiwUZdNoSgVp5Abhd7QB7T70XWH6C8U+Ha1J5t12FZFGlujJDD3M7fWJ\n" +
            "hpsnUxk7WSNUpiz7dx9ZU0+w7RrfwBduXQF0SWjuETazbOfS67bYt6eDiqNOAhM0\n" +
            "KvMVpR0/P3rjCL6ZzYe1OqCQihuotd0DBJocZS+w51LB49kwgbcxb9qi62LQZp8W\n" +
            "PNmNA/sad/wRiBgSDY\n" + "avjwJ3j69Dq9H4eQ1srl3z3a0FOQiuDdSWRm6EkNUUyN7wEuUO8h8BwWF126Vcj+\n" +
            "DwIDAQAB\n" +
            "-----END PUBLIC KEY-----";
    }

    /**
     * 获取公钥。
     */
    public String getPublicKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 274089);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String content = "";

        // The empty default means a missing setting and an empty stored string both take the same
        // fallback path below.
        String bioAuthConfig = getSettingFromLocal("openplatform_bio_auth_config", "");
        if(TextUtils.isEmpty(bioAuthConfig)){
            AppBrandLogger.e("BioAuthConfigSettingHandler", "bioAuthConfig is empty, getBackupPublicKey");
            return getBackupPublicKey();
        }

        // A parse failure is logged and leaves content empty, so it drops to the backup key below
        // instead of throwing to the caller.
        try {
            JSONObject jsonObject = new JSONObject(bioAuthConfig);
            // optString gives an empty string when the field is absent, so a missing key is
            // handled by the emptiness check that follows.
            content = jsonObject.optString("face_identify_pub_key");
        } catch (Exception e) {
            //catch all exception
            AppBrandLogger.e("BioAuthConfigSettingHandler", "getPublicKey error:", e);
        }

        // For example, a stored "{}" parses without error but leaves content empty, so the backup
        // key is returned here.
        if (TextUtils.isEmpty(content)) {
            AppBrandLogger.e("BioAuthConfigSettingHandler","bioAuthConfig is empty, getBackupPublicKey");
            return getBackupPublicKey();
        }

        // The remote value is returned as stored; its PEM format is not checked here.
        return content;
    }

}
