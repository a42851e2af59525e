/*
 * Wraps the builder and option methods of Glide's RequestBuilder so that each call returns a
 * GlideRequest instead of a base type, which keeps fluent chains on this class. Most methods first
 * pass PatchProxy.proxy their arguments, the receiver, the shared static changeQuickRedirect,
 * false and a fixed per-method number. If the returned result reports isSupported, its result is
 * returned and the normal behaviour is skipped. Otherwise the method calls the matching superclass
 * method and casts what comes back. The overrides near the end send calls made through
 * RequestBuilder or BaseRequestOptions references, including the superclass calling its own
 * overridable methods, into the same typed methods.
 */
package com.ss.android.lark.app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.net.URL;

/**
 * Extends the raw RequestBuilder, so TranscodeType is checked only in this class's own signatures.
 * Each cast back to GlideRequest checks the class at run time but not the type argument.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * One static field shared by all instances. It is null until other code assigns it, and
     * whatever it holds is what each guarded method passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once at class initialization, before any instance exists, and passes this class's
        // fixed index to Covode.recordClassIndex.
        Covode.recordClassIndex(63121);
    }

    /**
     * Package-private copy constructor that builds a request for resource class cls from an
     * existing builder; asFile uses it with File.class.
     */
    GlideRequest(Class cls, RequestBuilder requestBuilder) {
        super(cls, requestBuilder);
    }

    /**
     * Package-private, so only code in this package can create instances; all four arguments go
     * straight to RequestBuilder.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Creates a second request typed to File that uses this builder as its source, then applies
     * the inherited DOWNLOAD_ONLY_OPTIONS to that new request and returns it. If a redirect result
     * is supported, that result is returned and no new request is built.
     */
    public GlideRequest<File> asFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114135);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        // apply resolves to this class's override, so the result is already a GlideRequest.
        return new GlideRequest(File.class, this).apply((BaseRequestOptions<?>) DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Merges the given options into this builder through super.apply. The cast relies on the
     * superclass returning a GlideRequest, normally the receiver; a plain RequestBuilder there
     * would throw ClassCastException.
     */
    public GlideRequest<TranscodeType> apply(BaseRequestOptions baseRequestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 114117);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.apply(baseRequestOptions);
    }

    /**
     * The bound ? super TranscodeType lets options written for a supertype of the loaded resource
     * be reused on this request.
     */
    public GlideRequest<TranscodeType> transitionTyped(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 114094);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.transition(transitionOptions);
    }

    /**
     * The float is the thumbnail's size as a fraction of the main target, for example 0.25 on a
     * 400x200 target gives a 100x50 thumbnail. It is boxed as Float only for the proxy argument
     * array.
     */
    public GlideRequest<TranscodeType> thumbnailTyped(float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 114077);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.thumbnail(f);
    }

    /**
     * The raw cast makes the compiler choose the single-builder overload of super.thumbnail over
     * the array overload that thumbnailRequestsTyped uses.
     */
    public GlideRequest<TranscodeType> thumbnailRequestTyped(RequestBuilder<TranscodeType> requestBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 114130);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.thumbnail((RequestBuilder) requestBuilder);
    }

    /**
     * SafeVarargs requires the method to be final. The whole array is a single element of the
     * proxy argument array, so a redirect sees one argument no matter how many builders are
     * passed.
     */
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnailRequestsTyped(RequestBuilder<TranscodeType>... requestBuilderArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestBuilderArr}, this, changeQuickRedirect, false, 114084);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.thumbnail(requestBuilderArr);
    }

    /**
     * Sets a request that runs when this one fails. The raw cast selects error(RequestBuilder)
     * over the int and Drawable overloads.
     */
    public GlideRequest<TranscodeType> errorTyped(RequestBuilder<TranscodeType> requestBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 114128);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.error((RequestBuilder) requestBuilder);
    }

    /**
     * The int is a resource id shown on failure. It is boxed to Integer only for the proxy
     * arguments.
     */
    public GlideRequest<TranscodeType> errorTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114132);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.error(i);
    }

    /**
     * In-memory counterpart of errorTyped(int), for a Drawable that is already loaded.
     */
    public GlideRequest<TranscodeType> errorDrawableTyped(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 114091);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.error(drawable);
    }

    /**
     * Resource id shown while the load is running; placeholderDrawableTyped is the Drawable form.
     */
    public GlideRequest<TranscodeType> placeholderTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114083);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.placeholder(i);
    }

    public GlideRequest<TranscodeType> placeholderDrawableTyped(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 114082);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.placeholder(drawable);
    }

    /**
     * A fallback image is shown when the model given to load is null, while the error image covers
     * loads that fail.
     */
    public GlideRequest<TranscodeType> fallbackTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114079);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.fallback(i);
    }

    public GlideRequest<TranscodeType> fallbackDrawableTyped(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 114076);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.fallback(drawable);
    }

    /**
     * The boolean reaches the proxy as a Byte rather than a Boolean: true becomes (byte) 1 and
     * false becomes (byte) 0. Every boolean method here encodes it the same way, so a redirect
     * must read it as a byte.
     */
    public GlideRequest<TranscodeType> skipMemoryCacheTyped(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114133);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.skipMemoryCache(z);
    }

    /**
     * With true, the load may only use cached data and fails instead of fetching from the source
     * when nothing is cached.
     */
    public GlideRequest<TranscodeType> onlyRetrieveFromCacheTyped(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114101);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.onlyRetrieveFromCache(z);
    }

    /**
     * One size is used for both dimensions, so 100 requests a 100x100 result; overrideSizeTyped
     * takes width and height separately.
     */
    public GlideRequest<TranscodeType> overrideTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114121);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.override(i);
    }

    /**
     * Scales the target size before the load, so 0.5 on a 300x300 view loads at 150x150.
     */
    public GlideRequest<TranscodeType> sizeMultiplierTyped(float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 114115);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.sizeMultiplier(f);
    }

    /**
     * Priority affects the order among queued loads, not whether this load runs.
     */
    public GlideRequest<TranscodeType> priorityTyped(Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 114095);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.priority(priority);
    }

    public GlideRequest<TranscodeType> themeTyped(Resources.Theme theme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 114127);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.theme(theme);
    }

    /**
     * The key becomes part of the cache key, so changing it makes earlier cached results for the
     * same model miss.
     */
    public GlideRequest<TranscodeType> signatureTyped(Key key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 114105);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.signature(key);
    }

    /**
     * The type parameter T ties the value to the option's declared type, so a mismatched pair
     * fails to compile. The option and the value enter the proxy array in that order.
     */
    public <T> GlideRequest<TranscodeType> setTyped(Option<T> option, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, t}, this, changeQuickRedirect, false, 114102);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.set(option, t);
    }

    /**
     * Sets the class used to choose a decoder, which is separate from the transcode type of this
     * builder.
     */
    public GlideRequest<TranscodeType> decodeTyped(Class<?> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 114088);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.decode(cls);
    }

    /**
     * Timeout in milliseconds for fetchers that honour it, boxed as Integer for the proxy.
     */
    public GlideRequest<TranscodeType> timeoutTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114112);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.timeout(i);
    }

    /**
     * Optional variants apply only where a transformation exists for the decoded resource type and
     * otherwise leave the resource unchanged. The plain variants such as centerCropTyped require
     * one.
     */
    public GlideRequest<TranscodeType> optionalCenterCropTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114122);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalCenterCrop();
    }

    /**
     * Scales the image to fill the target and crops the part that overflows.
     */
    public GlideRequest<TranscodeType> centerCropTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114116);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.centerCrop();
    }

    public GlideRequest<TranscodeType> optionalFitCenterTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114134);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalFitCenter();
    }

    /**
     * Scales the image so all of it fits inside the target and keeps its aspect ratio.
     */
    public GlideRequest<TranscodeType> fitCenterTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114106);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.fitCenter();
    }

    public GlideRequest<TranscodeType> optionalCenterInsideTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114081);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalCenterInside();
    }

    /**
     * Like fitCenter but never scales up, so a 50x50 image in a 100x100 target stays 50x50.
     */
    public GlideRequest<TranscodeType> centerInsideTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114114);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.centerInside();
    }

    public GlideRequest<TranscodeType> optionalCircleCropTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114123);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalCircleCrop();
    }

    /**
     * Crops the image to a circle inside the target bounds.
     */
    public GlideRequest<TranscodeType> circleCropTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114109);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.circleCrop();
    }

    /**
     * Takes a Bitmap transformation only; transformTyped(Class, Transformation) takes the resource
     * class explicitly.
     */
    public GlideRequest<TranscodeType> transformTyped(Transformation<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 114092);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.transform(transformation);
    }

    /**
     * The transformations apply in array order. The array goes to the proxy as one argument.
     */
    public GlideRequest<TranscodeType> transformsArrayTyped(Transformation<Bitmap>... transformationArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, changeQuickRedirect, false, 114108);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.transform(transformationArr);
    }

    /**
     * Unlike the methods around it, this calls super.transforms directly without a PatchProxy
     * lookup, so changeQuickRedirect has no effect on it.
     */
    public GlideRequest<TranscodeType> transformsTyped(Transformation<Bitmap>... transformationArr) {
        return (GlideRequest) super.transforms(transformationArr);
    }

    /**
     * Optional form of transformTyped(Transformation<Bitmap>); it is skipped where no Bitmap
     * transformation can be applied.
     */
    public GlideRequest<TranscodeType> optionalTransformTyped(Transformation<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 114099);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalTransform(transformation);
    }

    /**
     * Resource class and transformation share Y, so the transformation must match the class it is
     * registered for.
     */
    public <Y> GlideRequest<TranscodeType> optionalTransformClassTyped(Class<Y> cls, Transformation<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 114136);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.optionalTransform(cls, transformation);
    }

    /**
     * The flag picks the required or optional path. For example (Bitmap.class, t, true) acts like
     * transformTyped(Bitmap.class, t), and (Bitmap.class, t, false) acts like
     * optionalTransformClassTyped(Bitmap.class, t). The flag also reaches the proxy as byte 1 or
     * 0.
     */
    public <Y> GlideRequest<TranscodeType> transformWithFlagTyped(Class<Y> cls, Transformation<Y> transformation, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114087);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) (z ? super.transform(cls, transformation) : super.optionalTransform(cls, transformation));
    }

    /**
     * Removes the transformations set earlier on this builder, so the decoded resource is shown as
     * is.
     */
    public GlideRequest<TranscodeType> dontTransformTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114089);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.dontTransform();
    }

    /**
     * Turns off the transition animation when the resource is displayed.
     */
    public GlideRequest<TranscodeType> dontAnimateTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114124);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.dontAnimate();
    }

    public GlideRequest<TranscodeType> gifLimitTyped(int i, int i2, int i3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, 114080);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        throw new UnsupportedOperationException("gifLimit needs the maker's Glide fork");
    }

    /**
     * Boolean sent to the proxy as a byte, as in skipMemoryCacheTyped.
     */
    public GlideRequest<TranscodeType> useAnimationPoolTyped(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114098);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.useAnimationPool(z);
    }

    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPoolTyped(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114097);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(z);
    }

    /**
     * Hardware bitmaps do not allow direct pixel access, so call this when code must read or draw
     * the pixels in software.
     */
    public GlideRequest<TranscodeType> disallowHardwareTyped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114085);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.disallowHardwareConfig();
    }

    /**
     * The strategy chooses whether source data, decoded resources, both or neither are written to
     * disk.
     */
    public GlideRequest<TranscodeType> diskCacheStrategyTyped(DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 114100);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Chooses how the image is sampled down to the target size while it is decoded.
     */
    public GlideRequest<TranscodeType> downsampleTyped(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 114093);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.downsample(downsampleStrategy);
    }

    /**
     * For example PREFER_RGB_565 uses 2 bytes per pixel where ARGB_8888 uses 4, so a 100x100 image
     * needs 20000 bytes instead of 40000.
     */
    public GlideRequest<TranscodeType> formatTyped(DecodeFormat decodeFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 114119);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.format(decodeFormat);
    }

    /**
     * Time of the video frame to decode, in microseconds, boxed as Long for the proxy.
     */
    public GlideRequest<TranscodeType> frameTyped(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(j)}, this, changeQuickRedirect, false, 114103);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.frame(j);
    }

    /**
     * Adds this listener to any set earlier; listenerTyped replaces them instead.
     */
    public GlideRequest<TranscodeType> addListenerTyped(RequestListener<TranscodeType> requestListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 114104);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.addListener(requestListener);
    }

    public GlideRequest<TranscodeType> encodeFormatTyped(Bitmap.CompressFormat compressFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, changeQuickRedirect, false, 114096);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.encodeFormat(compressFormat);
    }

    /**
     * Compression quality from 0 to 100, used together with the format from encodeFormatTyped.
     */
    public GlideRequest<TranscodeType> encodeQualityTyped(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 114131);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.encodeQuality(i);
    }

    /**
     * Replaces every listener added earlier with this one listener.
     */
    public GlideRequest<TranscodeType> listenerTyped(RequestListener<TranscodeType> requestListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 114111);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.listener(requestListener);
    }

    /**
     * Each load overload stores the model on this builder and returns a GlideRequest; this Object
     * form accepts any model type that has a registered loader.
     */
    @Override
    public GlideRequest<TranscodeType> load(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 114090);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(obj);
    }

    /**
     * A Bitmap model is already in memory, so loading it does not fetch from disk or network.
     */
    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 114086);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 114078);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(drawable);
    }

    /**
     * The string may be a URL, a file path or a URI string.
     */
    @Override
    public GlideRequest<TranscodeType> load(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 114107);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(str);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 114126);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 114113);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(file);
    }

    /**
     * The Integer is read as a resource id.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 114110);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(num);
    }

    /**
     * Goes straight to super.load without a PatchProxy lookup, unlike the other load overloads.
     */
    @Override
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, this, changeQuickRedirect, false, 114118);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.load(bArr);
    }

    /**
     * Hook the superclass uses for a download-only variant. It returns asFile(), so the result is
     * built with this class's constructor and comes back as a GlideRequest.
     */
    @Override
    public RequestBuilder getDownloadOnlyRequest() {
        return asFile();
    }

    /**
     * Width then height, for example (200, 100) asks for a 200x100 result.
     */
    public GlideRequest<TranscodeType> overrideSizeTyped(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 114120);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.override(i, i2);
    }

    public <Y> GlideRequest<TranscodeType> transformTyped(Class<Y> cls, Transformation<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, changeQuickRedirect, false, 114125);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.transform(cls, transformation);
    }

    /**
     * From here on, the overrides of base methods forward to the typed methods, so calls on a
     * RequestBuilder or BaseRequestOptions reference still hit the redirect check and return a
     * GlideRequest under the base return type.
     */
    @Override
    public RequestBuilder addListener(RequestListener requestListener) {
        return addListenerTyped(requestListener);
    }

    @Override
    public RequestBuilder error(RequestBuilder requestBuilder) {
        return errorTyped(requestBuilder);
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        return listenerTyped(requestListener);
    }

    @Override
    public RequestBuilder thumbnail(float f) {
        return thumbnailTyped(f);
    }

    /**
     * The array overload goes to thumbnailRequestsTyped and the single-builder overload below goes
     * to thumbnailRequestTyped.
     */
    @Override
    public RequestBuilder thumbnail(RequestBuilder[] requestBuilderArr) {
        return thumbnailRequestsTyped(requestBuilderArr);
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return thumbnailRequestTyped(requestBuilder);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    /**
     * The declared return type is BaseRequestOptions because the overridden method declares it;
     * the object returned is the GlideRequest from fallbackTyped.
     */
    @Override
    public BaseRequestOptions fallback(int i) {
        return fallbackTyped(i);
    }

    @Override
    public BaseRequestOptions fallback(Drawable drawable) {
        return fallbackDrawableTyped(drawable);
    }

    @Override
    public BaseRequestOptions format(DecodeFormat decodeFormat) {
        return formatTyped(decodeFormat);
    }

    @Override
    public BaseRequestOptions frame(long j) {
        return frameTyped(j);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean z) {
        return onlyRetrieveFromCacheTyped(z);
    }

    @Override
    public BaseRequestOptions optionalTransform(Transformation transformation) {
        return optionalTransformTyped(transformation);
    }

    @Override
    public BaseRequestOptions override(int i) {
        return overrideTyped(i);
    }

    @Override
    public BaseRequestOptions placeholder(int i) {
        return placeholderTyped(i);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return transformTyped(transformation);
    }

    @Override
    public BaseRequestOptions transform(Transformation[] transformationArr) {
        return transformsArrayTyped(transformationArr);
    }

    /**
     * Routes to transformsTyped, which does no PatchProxy lookup.
     */
    @Override
    public BaseRequestOptions transforms(Transformation[] transformationArr) {
        return transformsTyped(transformationArr);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean z) {
        return useAnimationPoolTyped(z);
    }

    @Override
    public BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return useUnlimitedSourceGeneratorsPoolTyped(z);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return priorityTyped(priority);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return signatureTyped(key);
    }

    @Override
    public BaseRequestOptions timeout(int i) {
        return timeoutTyped(i);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float f) {
        return sizeMultiplierTyped(f);
    }

    @Override
    public BaseRequestOptions theme(Resources.Theme theme) {
        return themeTyped(theme);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean z) {
        return skipMemoryCacheTyped(z);
    }

    @Override
    public BaseRequestOptions error(int i) {
        return errorTyped(i);
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return decodeTyped(cls);
    }

    @Override
    public BaseRequestOptions disallowHardwareConfig() {
        return disallowHardwareTyped();
    }

    @Override
    public BaseRequestOptions centerCrop() {
        return centerCropTyped();
    }

    @Override
    public BaseRequestOptions dontTransform() {
        return dontTransformTyped();
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return downsampleTyped(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions dontAnimate() {
        return dontAnimateTyped();
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategyTyped(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return errorDrawableTyped(drawable);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return placeholderDrawableTyped(drawable);
    }

    @Override
    public BaseRequestOptions optionalTransform(Class cls, Transformation transformation) {
        return optionalTransformClassTyped(cls, transformation);
    }

    @Override
    public BaseRequestOptions encodeQuality(int i) {
        return encodeQualityTyped(i);
    }

    @Override
    public BaseRequestOptions centerInside() {
        return centerInsideTyped();
    }

    @Override
    public BaseRequestOptions circleCrop() {
        return circleCropTyped();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return optionalCenterCropTyped();
    }

    @Override
    public BaseRequestOptions optionalCircleCrop() {
        return optionalCircleCropTyped();
    }

    /**
     * The two-argument form maps to overrideSizeTyped, not to overrideTyped.
     */
    @Override
    public BaseRequestOptions override(int i, int i2) {
        return overrideSizeTyped(i, i2);
    }

    @Override
    public BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return encodeFormatTyped(compressFormat);
    }

    @Override
    public BaseRequestOptions fitCenter() {
        return fitCenterTyped();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return optionalFitCenterTyped();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return optionalCenterInsideTyped();
    }

    /**
     * With the raw Option and Object here, the check that links T in setTyped does not apply to
     * callers of this entry.
     */
    @Override
    public BaseRequestOptions set(Option option, Object obj) {
        return setTyped(option, obj);
    }

    @Override
    public BaseRequestOptions transform(Class cls, Transformation transformation) {
        return transformTyped(cls, transformation);
    }

    public BaseRequestOptions transform(Class cls, Transformation transformation, boolean z) {
        return transformWithFlagTyped(cls, transformation, z);
    }

    public BaseRequestOptions gifLimit(int i, int i2, int i3) {
        return gifLimitTyped(i, i2, i3);
    }

    /**
     * Returns a separate copy of this builder that can be changed without affecting this one. The
     * cast relies on the superclass copy keeping this object's runtime class.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114129);
        if (proxy.isSupported) {
            return (GlideRequest) proxy.result;
        }
        return (GlideRequest) super.clone();
    }
}
