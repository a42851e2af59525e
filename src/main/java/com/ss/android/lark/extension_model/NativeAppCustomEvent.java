/*
 * Holds a named event with JSON params and makes it Parcelable. writeToParcel writes the name and
 * then the params as a JSON string, and the Parcel constructor reads both back in that order.
 * CREATOR passes unparcelling to that constructor. Unlike NativeAppPluginEvent, both fields have
 * setters, so they can change after the event is created.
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

public class NativeAppCustomEvent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<NativeAppCustomEvent> CREATOR;
    private String eventName;
    private JSONObject params;

    public int describeContents() {
        return 0;
    }

    static {
        Covode.recordClassIndex(87321);
        CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(87322);
            }

            public NativeAppCustomEvent createFromParcel(Parcel parcel) {
                // A supported PatchProxy result is returned in place of a freshly built event.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 181540);
                if (proxy.isSupported) {
                    return (NativeAppCustomEvent) proxy.result;
                }
                return new NativeAppCustomEvent(parcel);
            }

            public NativeAppCustomEvent[] newArray(int i) {
                return new NativeAppCustomEvent[i];
            }
        };
    }

    public NativeAppCustomEvent(Parcel parcel) {
        this.eventName = parcel.readString();
        try {
            this.params = new JSONObject(parcel.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public NativeAppCustomEvent(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }

    public String getEventName() {
        return this.eventName;
    }

    public JSONObject getParams() {
        return this.params;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Writing happens only when the PatchProxy call does not report isSupported.
        if (!PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 181541).isSupported) {
            parcel.writeString(this.eventName);
            JSONObject params = this.params;
            // Null params are written as "{}", so an event built with null params reads back with
            // an empty JSONObject rather than null.
            parcel.writeString(params == null ? "{}" : params.toString());
        }
    }
}
