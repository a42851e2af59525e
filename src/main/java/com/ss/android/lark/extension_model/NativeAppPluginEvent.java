/*
 * Carries an event name, an app id and JSON params, and makes them Parcelable. writeToParcel
 * writes the name, then the app id, then the params as a JSON string, and the Parcel constructor
 * reads them in the same order. CREATOR passes unparcelling to that constructor. Name and app id
 * are final and there are no setters, so the event is fixed once it is built.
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

public class NativeAppPluginEvent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<NativeAppPluginEvent> CREATOR;
    private final String mAppId;
    private final String mEventName;
    /**
     * This is the only field that can be null after unparcelling, which happens when the stored
     * string fails to parse.
     */
    private JSONObject mParams;

    public int describeContents() {
        return 0;
    }

    static {
        Covode.recordClassIndex(87323);
        CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(87324);
            }

            public NativeAppPluginEvent createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 181542);
                if (proxy.isSupported) {
                    return (NativeAppPluginEvent) proxy.result;
                }
                return new NativeAppPluginEvent(parcel);
            }

            public NativeAppPluginEvent[] newArray(int i) {
                return new NativeAppPluginEvent[i];
            }
        };
    }

    public NativeAppPluginEvent(Parcel parcel) {
        this.mEventName = parcel.readString();
        // The read order (name, app id, params) must match writeToParcel; changing one without the
        // other shifts every later read.
        this.mAppId = parcel.readString();
        try {
            this.mParams = new JSONObject(parcel.readString());
        } catch (JSONException e) {
            // On a parse failure the exception is only printed; name and app id stay as already
            // read.
            e.printStackTrace();
        }
    }

    public NativeAppPluginEvent(String eventName, String appId, JSONObject params) {
        this.mEventName = eventName;
        this.mParams = params;
        this.mAppId = appId;
    }

    public String getAppId() {
        return this.mAppId;
    }

    public String getEventName() {
        return this.mEventName;
    }

    public JSONObject getParams() {
        return this.mParams;
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 181543).isSupported) {
            parcel.writeString(this.mEventName);
            parcel.writeString(this.mAppId);
            JSONObject params = this.mParams;
            // Null params are written as "{}" and read back as an empty JSONObject.
            parcel.writeString(params == null ? "{}" : params.toString());
        }
    }
}
