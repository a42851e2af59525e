/*
 * Fetches, parses and caches the meta of one app kind, which a subclass fixes through
 * getAppTypeName and createMeta. In requestMeta, a local-first request tries the IAppMetaService
 * store by the entity's identifier, then falls back to the meta server by app type name and app
 * id. Each meta fetched from the server is saved to the store before it is handed on. The callback
 * runs on the calling thread within requestMeta, and it gets the requestType as it was passed,
 * even when a local-first request ended up going to the server.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.meta;

import android.content.Context;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.bytedance.ee.openplatform.server.OpenPlatformMetaServer;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the meta of one kind of app: from the device's store first (request type 0) or straight
 * from the meta server (request type 1). A meta from the server is kept in the store.
 */
public abstract class AppMetaRequester<T extends AbsAppMeta> {
    /**
     * Request types as passed to requestMeta; any value other than REQUEST_LOCAL_FIRST goes
     * straight to the server.
     */
    private static final String TAG = "AppMetaRequester";
    public static final int REQUEST_LOCAL_FIRST = 0;
    public static final int REQUEST_REMOTE = 1;

    /**
     * Error codes given to onRequestAppMetaFail: one when the server fetch throws, one when its
     * answer is not valid JSON.
     */
    public static final String ERROR_META_NOT_FOUND = "meta_not_found";
    public static final String ERROR_META_PARSE = "meta_parse_error";

    /** What a meta request comes to. */
    public interface Callback<T extends AbsAppMeta> {
        void onRequestAppMetaSuccess(int requestType, T meta);

        void onRequestAppMetaFail(int requestType, String errorCode, String errorMsg);

        /** The app may not be opened; status tells why. */
        void onAppMetaInvalid(int requestType, T meta, int status);
    }

    protected final IAppContext appContext;
    private final IAppMetaService metaService;

    /**
     * Looks the meta store up among the app context's services; the other constructor takes a
     * store directly.
     */
    protected AppMetaRequester(IAppContext appContext) {
        this(appContext, appContext.findServiceByInterface(IAppMetaService.class));
    }

    protected AppMetaRequester(IAppContext appContext, IAppMetaService metaService) {
        this.appContext = appContext;
        this.metaService = metaService;
    }

    /** The app type's name at the meta server and in the package store. */
    public abstract String getAppTypeName();

    protected abstract T createMeta();

    public void requestMeta(Context context, AbsMetaLoadEntity entity, int requestType, Callback<T> callback) {
        if (requestType == REQUEST_LOCAL_FIRST) {
            String local = metaService.getMetaJson(context, entity.getIdentifier());
            // A missing or unparsable local meta is not reported, so control falls through to the
            // server fetch below.
            T meta = local == null ? null : parse(local);
            if (meta != null) {
                meta.setMetaSource(AbsAppMeta.SOURCE_LOCAL);
                deliver(requestType, meta, callback);
                return;
            }
        }
        String remote;
        try {
            // Any exception from the server fetch, checked or runtime, ends the request as
            // ERROR_META_NOT_FOUND with the exception's message.
            remote = OpenPlatformMetaServer.getInstance().fetchMeta(getAppTypeName(), entity.getAppId());
        } catch (Exception e) {
            Log.e(TAG, "meta request failed: " + e.getMessage());
            callback.onRequestAppMetaFail(requestType, ERROR_META_NOT_FOUND, e.getMessage());
            return;
        }
        T meta = parse(remote);
        if (meta == null) {
            callback.onRequestAppMetaFail(requestType, ERROR_META_PARSE, "bad meta of " + entity.getAppId());
            return;
        }
        meta.setMetaSource(AbsAppMeta.SOURCE_REMOTE);
        // The meta is saved before deliver runs, so a meta whose status marks it invalid is kept
        // in the store too.
        metaService.saveMeta(context, meta);
        deliver(requestType, meta, callback);
    }

    /**
     * Routes the meta by status: status 0 goes to onRequestAppMetaSuccess, any other status goes
     * to onAppMetaInvalid with that status.
     */
    private void deliver(int requestType, T meta, Callback<T> callback) {
        if (meta.isValid()) {
            callback.onRequestAppMetaSuccess(requestType, meta);
        } else {
            callback.onAppMetaInvalid(requestType, meta, meta.getStatus());
        }
    }

    private T parse(String json) {
        try {
            // A new meta is made for each parse. Since fillFrom reads with opt methods, only
            // malformed JSON gives null; "{}" gives a meta with empty strings and status 0, which
            // counts as valid.
            T meta = createMeta();
            meta.fillFrom(new JSONObject(json));
            return meta;
        } catch (JSONException e) {
            Log.e(TAG, "bad meta: " + e.getMessage());
            return null;
        }
    }
}
