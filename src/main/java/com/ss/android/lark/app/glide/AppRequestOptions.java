/*
 * Wraps Glide's RequestOptions so that chained option calls return AppRequestOptions and can be
 * answered by PatchProxy first. Each public override forwards to a with-prefixed twin. The twin
 * boxes its arguments into an Object array and passes them to PatchProxy.proxy with the shared
 * static quickRedirect. When the returned PatchProxyResult is supported, its result is cast and
 * returned; otherwise most twins call the RequestOptions version and cast that. The varargs
 * withTransform skips the PatchProxy check, and withGifLimit has no RequestOptions call to fall
 * back on.
 */
package com.ss.android.lark.app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Holds no instance fields of its own, so all option state lives in the Glide superclass. The
 * with-prefixed methods are public too, so callers may use either spelling and reach the same
 * path.
 */
public final class AppRequestOptions extends RequestOptions  implements Cloneable{
    // Hotfix hook: when a patch is installed, PatchProxy supplies the result instead of the method body.
    public static ChangeQuickRedirect quickRedirect;

    static {
        // Runs once, when the class is first initialized and before any method here is called. It
        // hands a fixed number to Covode.recordClassIndex and touches no option state.
        Covode.recordClassIndex(63120);
    }

    @Override
    public AppRequestOptions clone() {
        // There are no arguments to forward, so an empty array is passed. Every no-argument twin
        // below, such as withCenterCrop and withLock, uses the same shape.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114073);
        if (proxy.isSupported) {
            // Whatever PatchProxy returns must be an AppRequestOptions, because it is cast here
            // before reaching a caller that chains further calls on it.
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Glide's clone builds a copy whose runtime class is still AppRequestOptions, so the cast
        // holds. The copy comes back unlocked and without autoClone, which is how a locked options
        // object is made editable again.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.clone();
        return appRequestOptions2;
    }

    public AppRequestOptions withUseUnlimitedSourceGeneratorsPool(boolean z) {
        // A boolean crosses into the Object array as a Byte, 1 for true and 0 for false. So
        // withUseUnlimitedSourceGeneratorsPool(true) hands PatchProxy a Byte of 1, and the other
        // boolean twins use the same encoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 114040);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Glide's builder methods return the receiver, or a modified clone when autoClone is on,
        // so the result keeps this runtime class and the downcast succeeds. The same reasoning
        // covers every super call below.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(z);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        // Overriding the Glide method and forwarding here means a call made through a
        // RequestOptions or BaseRequestOptions reference still reaches the PatchProxy check in the
        // twin.
        return withUseUnlimitedSourceGeneratorsPool(z);
    }

    public AppRequestOptions withUseAnimationPool(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 114034);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.useAnimationPool(z);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean z) {
        return withUseAnimationPool(z);
    }

    public AppRequestOptions withOnlyRetrieveFromCache(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 114048);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // When true, a load that misses both the memory and disk caches fails instead of fetching
        // from the source.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.onlyRetrieveFromCache(z);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean z) {
        return withOnlyRetrieveFromCache(z);
    }

    public AppRequestOptions withSkipMemoryCache(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 114060);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Skipping the memory cache still allows disk-cache hits; only the in-memory lookup and
        // store are bypassed.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.skipMemoryCache(z);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean z) {
        return withSkipMemoryCache(z);
    }

    public AppRequestOptions withSizeMultiplier(float f) {
        // The float is boxed as a Float. Glide accepts multipliers from 0 to 1 and throws
        // IllegalArgumentException outside that range.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, quickRedirect, false, 114033);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // With 0.5, a 400 by 300 target is loaded at 200 by 150. The multiplier scales the target
        // size, not the source image.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.sizeMultiplier(f);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions sizeMultiplier(float f) {
        return withSizeMultiplier(f);
    }

    public AppRequestOptions withOverride(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, quickRedirect, false, 114011);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Width comes first, then height. The pair replaces the target's measured size, so a 100
        // by 50 override loads at that size whatever the view reports.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.override(i, i2);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions override(int i, int i2) {
        return withOverride(i, i2);
    }

    public AppRequestOptions withOverride(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114066);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Glide treats a single size as both dimensions, so withOverride(200) has the same effect
        // as withOverride(200, 200). The PatchProxy check here, however, sees one boxed Integer,
        // not two.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.override(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions override(int i) {
        return withOverride(i);
    }

    public AppRequestOptions withPlaceholder(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114020);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // A resource id and a Drawable placeholder fill the same slot in Glide, so whichever of
        // the two forms runs last wins. The same holds for the fallback and error pairs below.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.placeholder(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions placeholder(int i) {
        return withPlaceholder(i);
    }

    public AppRequestOptions withPlaceholder(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, quickRedirect, false, 114024);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.placeholder(drawable);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return withPlaceholder(drawable);
    }

    public AppRequestOptions withFallback(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114036);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Glide shows the fallback when the load model is null. That differs from the error image,
        // which is shown when a non-null model fails to load.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.fallback(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions fallback(int i) {
        return withFallback(i);
    }

    public AppRequestOptions withFallback(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, quickRedirect, false, 114012);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.fallback(drawable);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions fallback(Drawable drawable) {
        return withFallback(drawable);
    }

    public AppRequestOptions withError(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114067);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The error image shows when a load fails. With no fallback set, Glide also uses it for a
        // null model.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.error(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions error(int i) {
        return withError(i);
    }

    public AppRequestOptions withError(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, quickRedirect, false, 114059);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.error(drawable);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions error(Drawable drawable) {
        return withError(drawable);
    }

    public AppRequestOptions withTheme(Resources.Theme theme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, quickRedirect, false, 114009);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The theme is used when Glide loads drawables from resource ids, such as the int forms of
        // placeholder, fallback and error.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.theme(theme);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions theme(Resources.Theme theme) {
        return withTheme(theme);
    }

    public AppRequestOptions withTimeout(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114018);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The timeout is in milliseconds and is read by Glide's HTTP fetcher. Loaders that do not
        // read it ignore the value.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.timeout(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions timeout(int i) {
        return withTimeout(i);
    }

    public AppRequestOptions withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, quickRedirect, false, 114031);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The strategy decides whether Glide writes to and reads from disk the source data, the
        // decoded resource, both or neither.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    public AppRequestOptions withPriority(Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, quickRedirect, false, 114014);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Priority orders this load against other pending loads; it does not interrupt one that
        // has already started.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.priority(priority);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    public AppRequestOptions withSignature(Key key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 114068);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The key becomes part of the cache key, so changing it forces a fresh load even for the
        // same model.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.signature(key);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return withSignature(key);
    }

    public <Y> AppRequestOptions withSet(Option<Y> option, Y y) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, y}, this, quickRedirect, false, 114025);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The value is stored under the Option key. Setting the same Option again replaces the
        // earlier value rather than adding a second one.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.set(option, y);
        return appRequestOptions2;
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y y) {
        return withSet(option, y);
    }

    public AppRequestOptions withDecode(Class<?> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, quickRedirect, false, 114006);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The class names what the decoded resource must be, such as Bitmap, which restricts which
        // decoders Glide may use for this load.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.decode(cls);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions decode(Class<?> cls) {
        return withDecode(cls);
    }

    public AppRequestOptions withDownsample(DownsampleStrategy downsampleStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, quickRedirect, false, 114032);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The strategy controls how Glide scales the source while decoding, before any
        // transformation runs.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.downsample(downsampleStrategy);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return withDownsample(downsampleStrategy);
    }

    public AppRequestOptions withEncodeFormat(Bitmap.CompressFormat compressFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, quickRedirect, false, 114019);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The format and the quality below govern how Glide encodes Bitmaps it writes to the disk
        // cache.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.encodeFormat(compressFormat);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return withEncodeFormat(compressFormat);
    }

    public AppRequestOptions withEncodeQuality(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 114069);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Quality follows Bitmap.compress's 0 to 100 scale; PNG, which is lossless, ignores it.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.encodeQuality(i);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions encodeQuality(int i) {
        return withEncodeQuality(i);
    }

    public AppRequestOptions withFormat(DecodeFormat decodeFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, quickRedirect, false, 114070);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The decode format sets the preferred Bitmap config, such as ARGB_8888 or RGB_565.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.format(decodeFormat);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return withFormat(decodeFormat);
    }

    public AppRequestOptions withFrame(long j) {
        // The frame time is in microseconds and is used when decoding video, so 1000000 selects
        // the frame near one second in. The long is boxed as a Long here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, quickRedirect, false, 114027);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.frame(j);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions frame(long j) {
        return withFrame(j);
    }

    public AppRequestOptions withCenterCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114064);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // A required transform such as centerCrop makes a load fail if the resource type has no
        // matching transformation. The optional forms below let such a load go on untransformed.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.centerCrop();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions centerCrop() {
        return withCenterCrop();
    }

    public AppRequestOptions withOptionalCenterCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114047);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The optional form applies the same center crop where Glide knows the resource type and
        // otherwise leaves the resource as it is.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalCenterCrop();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    public AppRequestOptions withOptionalFitCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114049);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalFitCenter();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    public AppRequestOptions withFitCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114074);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // fitCenter scales the image up or down to fit within the target while keeping its aspect
        // ratio.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.fitCenter();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions fitCenter() {
        return withFitCenter();
    }

    public AppRequestOptions withOptionalCenterInside() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114058);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalCenterInside();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    public AppRequestOptions withCenterInside() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114035);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // centerInside only scales down, so an image smaller than the target keeps its size.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.centerInside();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions centerInside() {
        return withCenterInside();
    }

    public AppRequestOptions withOptionalCircleCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114072);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalCircleCrop();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    public AppRequestOptions withCircleCrop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114022);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The Bitmap is cropped to a circle, and pixels outside the circle come out transparent.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.circleCrop();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions circleCrop() {
        return withCircleCrop();
    }

    public AppRequestOptions withTransform(Transformation<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, quickRedirect, false, 114065);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // A single Bitmap transformation replaces any earlier one for the same resource classes
        // rather than adding to them.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.transform(transformation);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return withTransform(transformation);
    }

    public AppRequestOptions withOptionalTransform(Transformation<Bitmap> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, quickRedirect, false, 114046);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalTransform(transformation);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return withOptionalTransform(transformation);
    }

    @SafeVarargs
    public final AppRequestOptions withTransform(Transformation<Bitmap>... transformationArr) {
        // Unlike the other twins, this one calls RequestOptions directly with no PatchProxy check,
        // so a patch cannot replace its result. It is reached from transforms, not from transform.
        AppRequestOptions appRequestOptions3 = (AppRequestOptions) super.transforms(transformationArr);
        return appRequestOptions3;
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions transforms(Transformation<Bitmap>... transformationArr) {
        // transforms forwards to the varargs withTransform, while transform forwards to
        // withTransformArray, so the two Glide names take different paths through this class.
        return withTransform(transformationArr);
    }

    @SafeVarargs
    public final AppRequestOptions withTransformArray(Transformation<Bitmap>... transformationArr) {
        // The whole array goes in as one element of the Object array, not spread out, so
        // PatchProxy sees a single argument however many transformations are given.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, quickRedirect, false, 114029);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Glide combines the given transformations into one and runs them in the order given.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.transform(transformationArr);
        return appRequestOptions2;
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions transform(Transformation<Bitmap>... transformationArr) {
        return withTransformArray(transformationArr);
    }

    public <Y> AppRequestOptions withTransform(Class<Y> cls, Transformation<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, quickRedirect, false, 114051);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The class picks which resource type the transformation applies to, such as Bitmap, and
        // replaces any earlier transformation for that class.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.transform(cls, transformation);
        return appRequestOptions2;
    }

    @Override
    public <Y> AppRequestOptions transform(Class<Y> cls, Transformation<Y> transformation) {
        return withTransform(cls, transformation);
    }

    public AppRequestOptions withDontTransform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114003);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Clears all transformations set so far, including any from centerCrop or fitCenter calls
        // made earlier in the chain.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.dontTransform();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions dontTransform() {
        return withDontTransform();
    }

    public <Y> AppRequestOptions withOptionalTransform(Class<Y> cls, Transformation<Y> transformation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, quickRedirect, false, 114044);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.optionalTransform(cls, transformation);
        return appRequestOptions2;
    }

    @Override
    public <Y> AppRequestOptions optionalTransform(Class<Y> cls, Transformation<Y> transformation) {
        return withOptionalTransform(cls, transformation);
    }

    public <Y> AppRequestOptions withTransform(Class<Y> cls, Transformation<Y> transformation, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation, new Byte(z ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 114038);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // The flag picks the Glide call: true gives the required transform and false the optional
        // one. So withTransform(Bitmap.class, t, false) matches
        // withOptionalTransform(Bitmap.class, t). Three arguments reach PatchProxy, with the
        // boolean again passed as a Byte.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) (z ? super.transform(cls, transformation) : super.optionalTransform(cls, transformation));
        return appRequestOptions2;
    }

    /**
     * Not an override of any Glide method, so it can only be called through an AppRequestOptions
     * reference.
     */
    public <Y> AppRequestOptions transform(Class<Y> cls, Transformation<Y> transformation, boolean z) {
        return withTransform(cls, transformation, z);
    }

    public AppRequestOptions withDontAnimate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114057);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Animated resources such as GIFs still load, but only their first frame is shown.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.dontAnimate();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions dontAnimate() {
        return withDontAnimate();
    }

    public AppRequestOptions withDisallowHardwareConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114056);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Keeps Glide from decoding into hardware Bitmaps, which matters when the pixels must be
        // read or drawn to a software Canvas.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.disallowHardwareConfig();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions disallowHardwareConfig() {
        return withDisallowHardwareConfig();
    }

    public AppRequestOptions withApply(BaseRequestOptions<?> baseRequestOptions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, quickRedirect, false, 114075);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // Only the options the other object has explicitly set are copied onto this one, so its
        // unset fields leave this object's values in place.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.apply(baseRequestOptions);
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        return withApply(baseRequestOptions);
    }

    public AppRequestOptions withLock() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114015);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // After lock, Glide rejects further changes to this object with IllegalStateException
        // unless autoClone is on; clone gives back an editable copy.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.lock();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions lock() {
        return withLock();
    }

    public AppRequestOptions withAutoClone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 114063);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        // With autoClone on, each later builder call first clones through the clone override
        // above, so that call also passes PatchProxy. It then changes only the copy and leaves
        // this object as it was. Calling autoClone on an object already locked without it makes
        // Glide throw IllegalStateException.
        AppRequestOptions appRequestOptions2 = (AppRequestOptions) super.autoClone();
        return appRequestOptions2;
    }

    @Override
    public AppRequestOptions autoClone() {
        return withAutoClone();
    }

    public AppRequestOptions withGifLimit(int i, int i2, int i3) {
        // Three ints are boxed into the array. The return value comes only from a supported
        // PatchProxy result, since this method has no RequestOptions call to fall back on.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3)}, this, quickRedirect, false, 114041);
        if (proxy.isSupported) {
            AppRequestOptions appRequestOptions = (AppRequestOptions) proxy.result;
            return appRequestOptions;
        }
        throw new UnsupportedOperationException("gifLimit needs the maker's Glide fork");
    }

    /**
     * Not a Glide override, so it is reachable only through an AppRequestOptions reference, and it
     * shares withGifLimit's single path.
     */
    public AppRequestOptions gifLimit(int i, int i2, int i3) {
        return withGifLimit(i, i2, i3);
    }
}
