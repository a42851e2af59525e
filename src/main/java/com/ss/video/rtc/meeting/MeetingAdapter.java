/*
 * Merges this object's meeting settings into JSON strings under rtc. keys. adaptConfigString
 * parses a caller's config and adds the log path, KA media flag, proxy entries and filtered
 * fg_config, and returns the input unchanged if any step throws. ExtraInfo renders its info JSON
 * with extra fields, replacing any tenant_id with a hash that getEncodedTenantID computes and
 * caches. Every method defers to PatchProxy first and runs its own body only when the proxy does
 * not report isSupported.
 */
package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MeetingAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(169074);
    }

    /**
     * Holder for one proxy entry; the constructor replaces the empty-string defaults with whatever
     * is passed, null included.
     */
    public static class ProxyInfo {
        public String ip = "";
        public int port;
        public String username = "";
        public String password = "";

        static {
            Covode.recordClassIndex(169076);
        }

        public ProxyInfo(String ip, int port, String username, String password) {
            this.ip = ip;
            this.port = port;
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Extra meeting data whose info string is parsed as a JSON object by both toJsonStr and
     * getEncodedTenantID.
     */
    public static class ExtraInfo {

        public String app_version = "";
        public String interactive_id = "";
        public String service_type = "vc";
        public String info = "";
        public Boolean is_oversea = false;
        public String encoded_tenant_id = "";

        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(169075);
        }

        /**
         * Yields 40 lowercase hex chars: SHA-1 of a fixed 6-char prefix plus the 32-char MD5 hex
         * of tenant_id plus a fixed suffix. The result is cached in encoded_tenant_id.
         */
        public String getEncodedTenantID() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419767);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                // A cached value wins, so later edits to info have no effect until
                // encoded_tenant_id is emptied.
                if (!encoded_tenant_id.isEmpty()) {
                    return encoded_tenant_id;
                }
                if (!info.isEmpty()) {
                    try {
                        String tenant_id;
                        try {
                            JSONObject json_info = new JSONObject(info);
                            if (json_info.has("tenant_id")) {
                                tenant_id = json_info.getString("tenant_id");
                            } else {
                                tenant_id = "";
                            }
                        } catch (Exception e) {
                            // A missing tenant_id and unparseable info both fall back to "", and
                            // hashing still runs, so any non-empty info yields a non-empty hash.
                            tenant_id = "";
                        }
                        tenant_id = tenant_id+"42b91e";
                        MessageDigest translator = MessageDigest.getInstance("MD5");
                        translator.update(new String(tenant_id).getBytes());
                        byte[] digest = translator.digest();
                        String md5_str = "";
                        // %02x gives two lowercase digits per byte, negatives included (byte -1
                        // gives ff), so 16 MD5 bytes become 32 chars and the prefixed SHA-1 input
                        // is 38 chars.
                        for (byte aDigest : digest) {
                            md5_str += String.format("%02x", aDigest);
                        }
                        md5_str = "08a441"+md5_str;
                        translator = MessageDigest.getInstance("SHA1");
                        translator.update(new String(md5_str).getBytes());
                        digest = translator.digest();
                        String sha1_str = "";
                        for (byte aDigest : digest) {
                            sha1_str += String.format("%02x", aDigest);
                        }
                        // Set only after both digests succeed; if either throws, the empty catch
                        // leaves it "".
                        encoded_tenant_id = sha1_str;
                    } catch (Exception e) {
                    }
                }
                // Empty info skips hashing and returns "".
                return encoded_tenant_id;
            }
        }

        /**
         * Returns an object with the single key rtc.common_extra_info whose value is the enriched
         * info serialized as a string, that is, JSON inside a JSON string. Empty or non-JSON info,
         * or any other exception, gives "".
         */
        public String toJsonStr() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419766);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                try {
                    JSONObject result = new JSONObject();
                    JSONObject json_info = new JSONObject(info);
                    //add internal info
                    json_info.put("interactive_id", interactive_id);
                    json_info.put("service_type", service_type);
                    // Written as the string "1" or "0", not as a boolean.
                    json_info.put("is_oversea", is_oversea ? "1" : "0");
                    //encode tenant_id if exist
                    if (json_info.has("tenant_id")) {
                        json_info.remove("tenant_id");
                        // The hash comes from getEncodedTenantID, which reads tenant_id from info
                        // itself or returns its cached value.
                        json_info.put("tenant_id", getEncodedTenantID());
                    }
                    result.put("rtc.common_extra_info", json_info.toString());
                    return result.toString();
                } catch (Exception e) {
                    return "";
                }
            }
        }
    }

    public Boolean enable_auto_pub = true;

    public Boolean enable_auto_sub_audio = true;

    public Boolean enable_auto_sub_video = false;

    public Boolean user_visibility = true;

    public String fg_config = "";

    public String log_path = "";

    public Boolean enable_ka_media = Boolean.valueOf(false);

    /**
     * Keys pick the proxy kind in adaptConfigString: 1 becomes socks5, 2 becomes http, and any
     * other key is skipped.
     */
    public HashMap<Integer, ProxyInfo> proxy_infos = new HashMap<>();

    public ExtraInfo extra_info = new ExtraInfo();

    /**
     * Restores the declared defaults of the top-level fields and empties proxy_infos in place;
     * extra_info, including its cached hash, is left as is.
     */
    public void Reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419768).isSupported) {
            return;
        } else {
            enable_auto_pub = true;
            enable_auto_sub_audio = true;
            enable_auto_sub_video = false;
            user_visibility = true;
            fg_config = "";
            log_path = "";
            enable_ka_media = Boolean.valueOf(false);
            proxy_infos.clear();
        }
    }

    /**
     * Null gives "". Non-JSON input or any failure while adding fields returns configString
     * unchanged, because all edits are made on a parsed copy.
     */
    public String adaptConfigString(final String configString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configString}, this, changeQuickRedirect, false, 419769);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (configString == null) {
                return "";
            }
            try {
                String resultString = configString;
                JSONObject json_origin_config = new JSONObject(configString);
                if (!log_path.isEmpty()) {
                    json_origin_config.put("rtc.log_path", log_path);
                }
                json_origin_config.put("rtc.enable_ka_media", enable_ka_media);
                // A map holding only keys other than 1 and 2 still writes rtc.proxy_info as an
                // empty object.
                if (!proxy_infos.isEmpty()) {
                    JSONObject json_config_info = new JSONObject();
                    for (Integer proxyInfo : proxy_infos.keySet()) {
                        if (proxyInfo == 1) {
                            JSONObject json_socks5_info = new JSONObject();
                            // A null ProxyInfo value throws here, and the catch then returns the
                            // original configString.
                            json_socks5_info.put("ip", proxy_infos.get(proxyInfo).ip);
                            json_socks5_info.put("port", proxy_infos.get(proxyInfo).port);
                            json_socks5_info.put("username", proxy_infos.get(proxyInfo).username);
                            json_socks5_info.put("password", proxy_infos.get(proxyInfo).password);
                            json_config_info.put("socks5", json_socks5_info);
                        } else if (proxyInfo == 2) {
                            JSONObject json_http_info = new JSONObject();
                            json_http_info.put("ip", proxy_infos.get(proxyInfo).ip);
                            json_http_info.put("port", proxy_infos.get(proxyInfo).port);
                            json_http_info.put("username", proxy_infos.get(proxyInfo).username);
                            json_http_info.put("password", proxy_infos.get(proxyInfo).password);
                            json_config_info.put("http", json_http_info);
                        }
                    }
                    json_origin_config.put("rtc.proxy_info", json_config_info);
                }
                // fg_config must parse as a JSON object. Each key containing one of the three
                // prefixes contributes name=value, where name is the text after the prefix's first
                // occurrence.
                if (!fg_config.isEmpty()) {
                    String fg_config_result = "";
                    List ignore_string_list = new ArrayList();
                    ignore_string_list.add("byteview.callmeeting.client.rtc.");
                    ignore_string_list.add("room.fg.rtc.");
                    ignore_string_list.add("share.fg.rtc.");
                    JSONObject json_fg_config_temp = new JSONObject(fg_config);
                    Iterator iterator = json_fg_config_temp.keys();
                    while (iterator.hasNext()) {
                        String temp_key = (String) iterator.next();
                        String temp_string = json_fg_config_temp.getString(temp_key);
                        for (Object string : ignore_string_list) {
                            String ignore_string = (String) string;
                            if (temp_key.indexOf(ignore_string) != -1) {
                                // Example: key room.fg.rtc.abc with value 1 appends abc=1, with
                                // its comma. A key holding two prefixes is added once per match,
                                // and the final trailing comma stays.
                                fg_config_result += temp_key.substring(temp_key.indexOf(ignore_string) + ignore_string.length()) + "=" + temp_string + ",";
                            }
                        }
                    }
                    // If no key matches, "" is still written.
                    json_origin_config.put("rtc.fg_config", fg_config_result);
                }
                resultString = json_origin_config.toString();
                return resultString;
            } catch (Exception e) {
            }
            return configString;
        }
    }

}
