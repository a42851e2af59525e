/*
 * Serves installPlugin requests that reach this process through the binder stub by starting
 * FlutterPluginRegistry.installPlugin and relaying each install event to the supplied callback.
 * When the request came from another process, the callback is the proxy built by
 * RemoteFlutterPluginInstallCallbackStub.asInterface, so each relayed event becomes a binder
 * transaction back to the caller.
 */
package com.ss.android.lark.flutter.plugin.manis;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.flutter.plugin.registry.FlutterPluginRegistry;
import com.ss.android.lark.manis.annotation.RemoteServiceImpl;
import com.ss.android.lark.meego.support.PluginInstallListener;

@RemoteServiceImpl(service = IFlutterPluginCallMainProcess.class)
public class FlutterPluginCallMainProcessImpl implements IFlutterPluginCallMainProcess {
    private Context mContext;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(91391);
    }

    public FlutterPluginCallMainProcessImpl(Context context) {
        mContext = context;
    }

    @Override
    public void installPlugin(final FlutterPluginInstallCallback callback) {
        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect,false,191810).isSupported){
            return;
        }
        // The anonymous listener adds no logic of its own: onStart, onProgressUpdate, onFailed and
        // onSuccess each pass their arguments unchanged to callback, which therefore must be
        // non-null by the time any event fires.
        FlutterPluginRegistry.installPlugin(new PluginInstallListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(91392);
            }

            @Override
            public void onStart() {

                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191808).isSupported){
                    return;
                }
                callback.onStart();
            }

            @Override
            public void onProgressUpdate(int total) {

                // total is boxed into an Integer only to hand it to PatchProxy.proxy; the callback
                // still receives the plain int.
                if(PatchProxy.proxy(new Object[]{new Integer(total)}, this, changeQuickRedirect,false, 191809).isSupported){
                    return;
                }
                callback.onProgressUpdate(total);
            }

            @Override
            public void onFailed(String msg) {
                if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect,false, 191806).isSupported){
                    return;
                }
                callback.onFailed(msg);
            }

            @Override
            public void onSuccess() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191807).isSupported){
                    return;
                }
                callback.onSuccess();
            }
        });

    }
}
