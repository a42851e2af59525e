/*
 * Carries a plugin's reply, made of a JSON result, an integer error code and an error message, as
 * a Parcelable. writeToParcel writes the result as a JSON string, then the code, then the message,
 * and the Parcel constructor reads them back in that order. CREATOR passes unparcelling to that
 * constructor.
 */
package com.ss.android.lark.extension_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAppPluginResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<NativeAppPluginResult> CREATOR;
    /**
     * This field is not final, so it keeps Java's default 0 when an object is built with the
     * one-argument constructor.
     */
    private int mErrorCode;
    private final String mErrorMsg;
    private JSONObject mResult;

    public int describeContents() {
        return 0;
    }

    static {
        Covode.recordClassIndex(87325);
        CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(87326);
            }

            public NativeAppPluginResult createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 181544);
                if (proxy.isSupported) {
                    return (NativeAppPluginResult) proxy.result;
                }
                return new NativeAppPluginResult(parcel);
            }

            public NativeAppPluginResult[] newArray(int i) {
                return new NativeAppPluginResult[i];
            }
        };
    }

    public NativeAppPluginResult(Parcel parcel) {
        try {
            this.mResult = new JSONObject(parcel.readString());
        } catch (JSONException e) {
            // readString has already consumed the string, so even when parsing fails the readInt
            // and readString that follow stay aligned; the result field is left null.
            e.printStackTrace();
        }
        this.mErrorCode = parcel.readInt();
        this.mErrorMsg = parcel.readString();
    }

    public NativeAppPluginResult(JSONObject result, int errorCode, String errorMsg) {
        this.mResult = result;
        this.mErrorCode = errorCode;
        this.mErrorMsg = errorMsg;
    }

    public NativeAppPluginResult(JSONObject result) {
        this.mResult = result;
        // mErrorCode is not assigned here, so for example new NativeAppPluginResult(json) carries
        // code 0 and message "ok".
        this.mErrorMsg = "ok";
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    public JSONObject getResult() {
        return this.mResult;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Writing happens only when the PatchProxy call does not report isSupported.
        if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 181545).isSupported) {
            JSONObject result = this.mResult;
            parcel.writeString(result == null ? "{}" : result.toString());
            parcel.writeInt(this.mErrorCode);
            String errorMsg = this.mErrorMsg;
            // A null message is written as "ok", so a result built as (json, 5, null) reads back
            // with message "ok"; a null result likewise reads back as an empty JSONObject.
            parcel.writeString(errorMsg == null ? "ok" : errorMsg);
        }
    }
}
