/*
 * Extends Glide's request manager so that the request builders it hands out are this app's
 * GlideRequest type and its stored options are AppRequestOptions. Each Glide entry point (the as,
 * load and download builders, and the option and listener setters) forwards to a companion method.
 * That method first asks PatchProxy whether a patch handles the call and returns the patched
 * result if so; otherwise it calls the Glide base method and casts the result. The casts hold
 * because Glide's base builders create their requests through as(Class), which dispatches back to
 * asType here.
 */
package com.ss.android.lark.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; each call also passes its own
     * numeric id, so a patch can target a single method.
     */
    public static ChangeQuickRedirect patchRedirect;

    static {
        // Runs once when the class is loaded, recording its index with Covode.
        Covode.recordClassIndex(63122);
    }

    /**
     * Companion of asDrawable. The base call must go through super, because calling asDrawable()
     * here would re-enter the override and recurse without end. When the proxy reports the call as
     * supported, its result is returned and the base method is skipped.
     */
    public GlideRequest<Drawable> asDrawableBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114154);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.asDrawable();
    }

    /**
     * Same pattern as asDrawableBuilder, for animated GIF results.
     */
    public GlideRequest<GifDrawable> asGifBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114150);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.asGif();
    }

    public GlideRequest<Bitmap> asBitmapBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114149);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // The cast to GlideRequest holds because the base asBitmap obtains its builder from the
        // overridden as(Class), not by constructing a plain RequestBuilder.
        return (GlideRequest) super.asBitmap();
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<Bitmap> asBitmap() {
        // Widens the GlideRequest back to RequestBuilder, so callers using the plain Glide API
        // still receive the app's subclass.
        return (RequestBuilder) asBitmapBuilder();
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<GifDrawable> asGif() {
        return (RequestBuilder) asGifBuilder();
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<Drawable> asDrawable() {
        return (RequestBuilder) asDrawableBuilder();
    }

    public GlideRequest<File> downloadOnlyBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114143);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // super is required here for the same reason as in asDrawableBuilder: the downloadOnly
        // override calls this method.
        return (GlideRequest) super.downloadOnly();
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<File> downloadOnly() {
        return (RequestBuilder) downloadOnlyBuilder();
    }

    public GlideRequest<File> asFileBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114146);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.asFile();
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<File> asFile() {
        return (RequestBuilder) asFileBuilder();
    }

    /**
     * Synchronized on this manager, like setOptions, so concurrent option updates through these
     * two methods take turns. Returns this manager cast back to its own type for chaining.
     */
    public synchronized AppRequestManager applyOptions(RequestOptions requestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestOptions}, this, patchRedirect, false, 114153);
        if (proxy.isSupported) {
            return (AppRequestManager) proxy.result;
        }
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        // Routed through addListener so that the patch check applies; the raw listener type is
        // accepted as a RequestListener of Object.
        return addListener(requestListener);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        // Every typed builder Glide creates from this manager passes through here, which is where
        // GlideRequest takes the place of Glide's RequestBuilder.
        return asType(cls);
    }

    public synchronized AppRequestManager setOptions(RequestOptions requestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestOptions}, this, patchRedirect, false, 114141);
        if (proxy.isSupported) {
            return (AppRequestManager) proxy.result;
        }
        // Replaces the default options, where applyOptions merges into them; the result is this
        // manager, cast for chaining.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestBuilder<File> download(Object obj) {
        return downloadBuilder(obj);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        return setOptions(requestOptions);
    }

    @Override // com.bumptech.glide.RequestManager
    public void setRequestOptions(RequestOptions requestOptions) {
        // Normalizes options before they are stored. An AppRequestOptions is stored as given; any
        // other RequestOptions is applied onto a new AppRequestOptions through withApply, so the
        // base class keeps the app's options type unless a patch takes the call.
        if (!PatchProxy.proxy(new Object[]{requestOptions}, this, patchRedirect, false, 114155).isSupported) {
            if (requestOptions instanceof AppRequestOptions) {
                super.setRequestOptions(requestOptions);
            } else {
                super.setRequestOptions(new AppRequestOptions().withApply(requestOptions));
            }
        }
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, 114147);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // Builds the request directly from this manager's glide and context fields, passing the
        // manager itself so the request is tied to its lifecycle.
        return new GlideRequest<>(this.glide, this, cls, this.context);
    }

    public GlideRequest<File> downloadBuilder(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 114137);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // super.download is used because the download override calls this method; calling download
        // here would loop.
        return (GlideRequest) super.download(obj);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 114148);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // Glide's base load builds its request through asDrawable, which this class routes to
        // asDrawableBuilder and then to asType, so the result is already a GlideRequest. The same
        // holds for every load overload below.
        return (GlideRequest) super.load(bitmap);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, patchRedirect, false, 114139);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(drawable);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 114140);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(uri);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 114151);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(file);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 114145);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(num);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(Object obj) {
        // The catch-all overload for models without a typed overload; it follows the same patch
        // check and cast.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 114152);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(obj);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 114142);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(str);
    }

    @Override // com.bumptech.glide.RequestManager, com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, this, patchRedirect, false, 114138);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(bArr);
    }

    /**
     * Registers the listener as a default for requests started from this manager and returns the
     * manager for chaining.
     */
    public AppRequestManager addListener(RequestListener<Object> requestListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, patchRedirect, false, 114144);
        if (proxy.isSupported) {
            return (AppRequestManager) proxy.result;
        }
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        // No setup beyond Glide's own constructor; this class keeps no instance state of its own.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest) super.load(url);
    }
}
