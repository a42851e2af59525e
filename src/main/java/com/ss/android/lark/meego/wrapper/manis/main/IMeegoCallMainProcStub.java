/*
 * Serves IMeegoCallMainProc calls that arrive on this Binder by decoding each transaction in
 * onTransact and running the matching method. Each method forwards to a MeegoCallMainProcImpl
 * created in the constructor. Transaction codes 1 to 7 and the argument order read from each
 * parcel mirror what IMeegoCallMainProcProxy writes, so the two classes must change together.
 * asInterface is the entry point on the calling side, turning a received binder into a proxy.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class IMeegoCallMainProcStub extends Binder implements IInterface, IMeegoCallMainProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every call after decoding; one instance is created per stub, using the
     * constructor's context.
     */
    public final MeegoCallMainProcImpl base;

    static {
        Covode.recordClassIndex(109041);
    }

    public static IMeegoCallMainProcProxy asInterface(Context context, IBinder binder) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{context, binder}, null, changeQuickRedirect, true,
               244968);
       if (result.isSupported) {
         return (IMeegoCallMainProcProxy) result.result;
       }
       // A null binder yields null rather than a proxy.
       if (binder == null) {
         return null;
       }
       // Looks up an interface attached to this binder in the same process. Only an
       // IMeegoCallMainProcProxy found there is reused; any other result leads to a new proxy
       // around the binder.
       IInterface iInterface = binder.queryLocalInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
       if ((iInterface != null) && ((iInterface instanceof IMeegoCallMainProcProxy))) {
         return (IMeegoCallMainProcProxy)iInterface;
       }
       return new IMeegoCallMainProcProxy(context, binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    public IMeegoCallMainProcStub(Context context)
    {
       this.base = new MeegoCallMainProcImpl(context);
       // Registers this object under the descriptor so that queryLocalInterface on this binder can
       // find it locally.
       attachInterface(this, "com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
     }

    @Override
    public boolean onTransact(int code, Parcel dataIn, Parcel dataOut, int flag) throws RemoteException {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{code, dataIn, dataOut, flag}, this,
               changeQuickRedirect, false, 244971);
       if (result.isSupported) {
           return (Boolean) result.result;
       }
       // Each case first checks the interface token, then reads arguments in the order the proxy
       // wrote them, calls the method on this stub, and writes a no-exception status before any
       // result.
       switch (code) {
            case 1:{
                // enforceInterface throws a SecurityException when the token differs from the
                // descriptor, so a caller with a mismatched token never reaches the method.
                dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                 String rpcPersistDyecpFd = getRpcPersistDyecpFd();
                    dataOut.writeNoException();
                    // The proxy reads the status first and then this string, so writeNoException
                    // must precede it.
                    dataOut.writeString(rpcPersistDyecpFd);
                 return true;
                }
            case 2: {
                dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                String url = dataIn.readString();
                openWebUrl(url);
                dataOut.writeNoException();
                return true;
            }
            case 3: {
                 dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                 String text = dataIn.readString();
                 shareText(text);
                 dataOut.writeNoException();
                 return true;
              }
            case 4: {
                 dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                 String str2 = dataIn.readString();
                 String str3 = dataIn.readString();
                 // The binder the proxy wrote, possibly null, is turned back into an
                 // EasterEggStatistics through SettingsCallbackStub.
                 EasterEggStatistics callback = SettingsCallbackStub.asInterface(dataIn.readStrongBinder());
                 getSettings(str2, str3, callback);
                 dataOut.writeNoException();
                 return true;
               }
            case 5: {
                dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                 // The first string is fileKey and the second is summary, matching the proxy's
                 // write order for code 5.
                 String str2 = dataIn.readString();
                 String str3 = dataIn.readString();
                 openFile(str2, str3);
                 dataOut.writeNoException();
                 return true;
               }
            case 6: {
                   dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                   String version = getPluginVersion();
                   dataOut.writeNoException();
                   dataOut.writeString(version);
                   return true;
                 }
            case 7: {
                  dataIn.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                  String url = dataIn.readString();
                  // Same handling as code 4, with UrlPreviewCallbackStub producing the
                  // EasterEggPlayer callback.
                  EasterEggPlayer callback = UrlPreviewCallbackStub.asInterface(dataIn.readStrongBinder());
                  generateUrlPreview(url, callback);
                  dataOut.writeNoException();
                  return true;
                }
             // The standard Binder descriptor query is answered with the same descriptor string.
             case INTERFACE_TRANSACTION:
                dataOut.writeString("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                 return true;
        }
       // Any other code goes to Binder's default handling.
       return super.onTransact(code, dataIn, dataOut, flag);
    }

    @Override
    public String getRpcPersistDyecpFd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244974);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each interface method here is a thin forward to base, so the stub adds no logic of its
        // own beyond the proxy check.
        return this.base.getRpcPersistDyecpFd();
    }

    @Override
    public void openFile(String fileKey, String summary) {
        if (PatchProxy.proxy(new Object[]{fileKey, summary}, this, changeQuickRedirect, false, 244972).isSupported) {
            return;
        }
        this.base.openFile(fileKey, summary);
    }

    @Override
    public void openWebUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 244975).isSupported) {
            return;
        }
        this.base.openWebUrl(url);
    }

    @Override
    public void getSettings(String appId, String key, EasterEggStatistics settingsCallback) {
        if (PatchProxy.proxy(new Object[]{appId, key, settingsCallback}, this, changeQuickRedirect, false, 244973).isSupported) {
            return;
        }
        // The callback is passed on unchanged; base decides when and whether to invoke it.
        this.base.getSettings(appId, key, settingsCallback);
    }

    @Override
    public void shareText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 244969).isSupported) {
            return;
        }
        this.base.shareText(text);
    }

    @Override
    public void generateUrlPreview(String url, EasterEggPlayer previewCallback) {
        if (PatchProxy.proxy(new Object[]{url, previewCallback}, this, changeQuickRedirect, false, 244976).isSupported) {
            return;
        }
        this.base.generateUrlPreview(url, previewCallback);
    }

    @Override
    public String getPluginVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244970);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.base.getPluginVersion();
    }
}
