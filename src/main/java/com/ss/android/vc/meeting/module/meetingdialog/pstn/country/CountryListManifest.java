/*
 * Holds a country list read from JSON, keeping entries in the order the text gives them. getData
 * stamps each entry's map key into its CountryInfo, and in a US package it swaps in the larkData
 * entry for any key that larkData also has. fromJson and toJson convert between the manifest and
 * its JSON text. getData and setData are synchronized on the instance, so a getData pass never
 * overlaps a replacement of the map.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.component.appcontext.LarkAppContext;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class CountryListManifest implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    //按顺序存储的数据
    private LinkedHashMap<String, CountryInfo> data;
    //国家代码顺序信息
    @JSONField(name ="normal_list")
    private String[] normalList;
    @JSONField(name="lark_data")
    private LinkedHashMap<String, CountryInfo> larkData;
    @JSONField(name="top_list")
    private String[] topList;
    @JSONField(name="default_country")
    private String defaultCountry;

    static {
        Covode.recordClassIndex(157878);
    }

    public CountryListManifest() {}

    /**
     * data must be non-null here, because the loop walks its key set. The result is a fresh
     * LinkedHashMap, so adding or removing keys in it leaves the manifest's map unchanged.
     */
    public synchronized LinkedHashMap<String, CountryInfo> getData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380942);
        if (proxyResult.isSupported) {
            return (LinkedHashMap<String, CountryInfo>)proxyResult.result;
        }
        for (String key : data.keySet()) {
            CountryInfo info = data.get(key);
            if (info != null) {
                info.setKey(key);
            }

            // Example in a US package: data {"CN": a, "US": b} and larkData {"US": c} give {"CN":
            // a, "US": c}, with c's key set to "US".
            if (larkData != null && LarkAppContext.inst().buildConfig().isUsPackage()) {
                CountryInfo info1 = larkData.get(key);
                if (info1 != null) {
                    info1.setKey(key);
                    // Putting to a key that already exists only replaces its value. The key set
                    // keeps its size and order, so the ongoing iteration is not disturbed.
                    data.put(key, info1);
                }
            }
        }
        // The copy keeps the insertion order of data, and that order comes from the JSON text.
        LinkedHashMap<String, CountryInfo> retData = new LinkedHashMap<>(data);
        return retData;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public LinkedHashMap<String, CountryInfo> getLarkData() {
        return larkData;
    }

    public String[] getTopList() {
        return topList;
    }

    public synchronized void setData(LinkedHashMap<String, CountryInfo> data) {
        this.data = data;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public void setLarkData(LinkedHashMap<String, CountryInfo> larkData) {
        this.larkData = larkData;
    }

    public void setNormalList(String[] normalList) {
        this.normalList = normalList;
    }

    public void setTopList(String[] topList) {
        this.topList = topList;
    }

    /**
     * 转化为JsonString
     */
    public String toJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380941);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Serializes through fastjson, so the text is built from this class's getters and
        // @JSONField names.
        return JSONObject.toJSONString(this);

    }

    /**
     * 反序列化CountryListManifest
     */
    public static CountryListManifest fromJson(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 380943);
        if (proxyResult.isSupported) {
            return (CountryListManifest) proxyResult.result;
        }
        // Feature.OrderedField keeps JSON object members in their text order, so the LinkedHashMap
        // fields follow the order of the source.
        return JSON.parseObject(json, CountryListManifest.class, Feature.OrderedField);
    }
}
