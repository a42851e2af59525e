/*
 * Serves IMeegoCallMainProc calls by handing each one to a main-process helper: the biz dependency
 * for files and web URLs, a toast helper, a dev-tool config field, the Flutter plugin API, a
 * settings fetcher and a URL preview helper. Each method first calls PatchProxy.proxy with its
 * arguments and its own numeric id. When that result reports isSupported, the method returns at
 * once, with the proxy's result where a value is expected. getSettings turns the fetcher's
 * IGetDataCallback into calls on the caller's EasterEggStatistics, and generateUrlPreview passes
 * its EasterEggPlayer on unchanged.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.manis.annotation.RemoteServiceImpl;
import com.ss.android.lark.meego.devtool.config.DevToolConfig;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.ss.android.lark.meego.wrapper.MeegoModule;
import com.ss.android.lark.meego.wrapper.utils.UrlPreviewHelper;

/***
 * 远程调用的实现类，运行在主进程
 */
@RemoteServiceImpl(service = IMeegoCallMainProc.class)
public class MeegoCallMainProcImpl implements IMeegoCallMainProc {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    static {
        Covode.recordClassIndex(109042);
    }

    public MeegoCallMainProcImpl(Context context) {
        mContext = context;
    }

    @Override
    public void openFile(String url, String path) {
        // If the proxy reports the call as handled, the biz dependency is not called.
        if (PatchProxy.proxy(new Object[]{url, path}, this, changeQuickRedirect, false, 244981).isSupported) {
            return;
        }
        MeegoModule.getBizDep().openFile(url, path);
    }

    @Override
    public String getRpcPersistDyecpFd() {
        // An empty argument array is passed because the method takes no parameters; the id 244983
        // is specific to this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244983);
        if (result.isSupported) {
            // The proxy's result is cast to String, so whatever handles this id must supply a
            // String or null.
            return (String) result.result;
        }
        // Returns the field's current value from the DevToolConfig singleton.
        return DevToolConfig.getInstance().rpcPersistDyecpFd;
    }

    @Override
    public void shareText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 244979).isSupported) {
            return;
        }
        // The text is passed to the toast helper as it is.
        MeegoCommon.ToastHelper.showToast(text);
    }

    @Override
    public void openWebUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 244984).isSupported) {
            return;
        }
        MeegoModule.getBizDep().openWebUrl(null, url);
    }

    @Override
    public String getPluginVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244980);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The version comes from whatever Flutter plugin API the provider returns at call time.
        return MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().getVersion();
    }

    @Override
    public void getSettings(String settingKey, String spaceId, EasterEggStatistics callback) {
        if (PatchProxy.proxy(new Object[]{settingKey, spaceId, callback}, this, changeQuickRedirect, false, 244982).isSupported) {
            return;
        }
        // Only one of the two methods below is expected to fire for each fetch. The fetched data
        // is passed through as it is, while the ErrorResult is dropped, so the remote caller
        // learns only that the fetch failed.
        MeegoCommon.SettingsFetcher.getSettingsByKeys(settingKey, spaceId, new IGetDataCallback<String>() {
            // This field belongs to the anonymous class, separate from the outer class's field of
            // the same name, and is used only by the two methods here.
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(109043);
            }

            @Override
            public void onSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 244977).isSupported) {
                    return;
                }
                callback.onGetSettings(data);
            }

            @Override
            public void onError(ErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 244978).isSupported) {
                    return;
                }
                callback.onError();
            }
        });
    }

    @Override
    public void generateUrlPreview(String url, EasterEggPlayer callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 244985).isSupported) {
            return;
        }
        // The callback is not wrapped here; UrlPreviewHelper decides when and how often to invoke
        // it.
        UrlPreviewHelper.generatePreview(url, callback);
    }

}
