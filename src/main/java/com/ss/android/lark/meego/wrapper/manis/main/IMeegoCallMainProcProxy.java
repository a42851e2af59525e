/*
 * Sends each IMeegoCallMainProc call across the wrapped IBinder, one transaction per method. Each
 * call obtains a request and a reply Parcel, writes the interface token and its arguments, runs a
 * blocking transact with a fixed code that IMeegoCallMainProcStub's onTransact switches on, checks
 * the reply status and, for the two string methods, reads the result. A RemoteException is
 * printed, reported and logged but never rethrown, so string methods then return null and void
 * methods return silently. Both parcels are recycled in every path through finally.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.monitor.ComponentLogger;

public final class IMeegoCallMainProcProxy implements IInterface, IMeegoCallMainProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The remote binder that every transaction goes through and that asBinder returns; it is set
     * once in the constructor.
     */
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(109040);
    }

    /**
     * The context argument is not stored; only the binder is kept.
     */
    public IMeegoCallMainProcProxy(Context context, IBinder remote) {
      mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
      return mRemote;
    }

    /**
     * This is the same descriptor string that each method writes as its interface token and that
     * the stub attaches and enforces, so all copies must stay identical.
     */
    public String getInterfaceDescriptor() {
      return "com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc";
    }

    @Override
    public String getRpcPersistDyecpFd() {
       PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244965);
       if (result.isSupported) {
          return (String) result.result;
       }
       // Each call uses two parcels: the first carries the request and the second receives the
       // reply. Both come from Parcel's pool and go back in finally.
       Parcel localParcel1 = Parcel.obtain();
       Parcel localParcel2 = Parcel.obtain();
       // Stays null unless the reply is read fully, which is what the caller sees after a
       // RemoteException.
       String str1 = null;
       try {
          localParcel1.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
          // Code 1 selects getRpcPersistDyecpFd in the stub's switch. Flag 0 makes this a two-way
          // call that blocks until the reply arrives.
          this.mRemote.transact(1, localParcel1, localParcel2, 0);
          // Consumes the status header that the stub writes with writeNoException. It must come
          // before readString so the string is read from the right position.
          localParcel2.readException();
          str1 = localParcel2.readString();
        }
        catch (RemoteException localRemoteException)
        {
          localRemoteException.printStackTrace();
          // The error is reported and logged but swallowed, so the method falls through and
          // returns null.
          ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "60");
          Log.e("IMeegoCallMainProcProxy", "call method getRpcPersistDyecpFd throw RemoteException", localRemoteException, true);

        }
       finally
        {
          // Recycling in finally returns both parcels to the pool on success and on failure;
          // neither may be touched after this.
          localParcel2.recycle();
          localParcel1.recycle();
        }
       return str1;

    }

    @Override
    public void openWebUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 244966).isSupported) {
            return;
        }
        Parcel dataIn = Parcel.obtain();
        Parcel dataOut = Parcel.obtain();
        try {
            dataIn.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
              // The stub reads exactly one string after the token for code 2, so the write order
              // here defines the wire format.
              dataIn.writeString(url);
              this.mRemote.transact(2, dataIn, dataOut, 0);
              dataOut.readException();
            }
            catch (RemoteException error)
            {
              error.printStackTrace();
              ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "81");
                Log.e("IMeegoCallMainProcProxy", "call method openWebUrl throw RemoteException", error, true);
            }
            finally
            {
              dataOut.recycle();
              dataIn.recycle();
            }
    }

    @Override
    public void shareText(String text) {
         if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 244961).isSupported) {
             return;
         }
         Parcel dataIn = Parcel.obtain();
         Parcel dataOut = Parcel.obtain();
         try {
           dataIn.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
           dataIn.writeString(text);
           // Code 3 maps to shareText on the stub side; nothing is read back beyond the status.
           this.mRemote.transact(3, dataIn, dataOut, 0);
           dataOut.readException();
         }
         catch (RemoteException error)
         {
           error.printStackTrace();
           ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "101");
             Log.e("IMeegoCallMainProcProxy", "call method shareText throw RemoteException", error, true);
         }
         finally
         {
           dataOut.recycle();
           dataIn.recycle();
         }
    }

    @Override
    public void getSettings(String appId, String key, EasterEggStatistics settingsCallback) {
           if (PatchProxy.proxy(new Object[]{appId, key, settingsCallback}, this, changeQuickRedirect, false, 244964).isSupported) {
               return;
           }
           Parcel dataIn = Parcel.obtain();
           Parcel dataOut = Parcel.obtain();
           try {
              dataIn.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
              // The stub reads appId, then key, then a binder, so these three writes must keep
              // this order.
              dataIn.writeString(appId);
              dataIn.writeString(key);
              if (settingsCallback != null) {
                  // The callback is wrapped in a SettingsCallbackStub so the remote side can call
                  // back into this process. A null callback is still written as a null binder to
                  // keep the parcel layout the stub expects.
                  dataIn.writeStrongBinder(new SettingsCallbackStub(settingsCallback).asBinder());
              }
              else {
                  dataIn.writeStrongBinder(null);
              }
              this.mRemote.transact(4, dataIn, dataOut, 0);
              dataOut.readException();
           }
            catch (RemoteException error)
            {
                error.printStackTrace();
                ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "130");
                Log.e("IMeegoCallMainProcProxy", "call method getSettings throw RemoteException", error, true);
            }
            finally
            {
               dataOut.recycle();
               dataIn.recycle();
            }
    }

    @Override
    public void openFile(String fileKey, String summary) {
        if (PatchProxy.proxy(new Object[]{fileKey, summary}, this, changeQuickRedirect, false, 244963).isSupported) {
            return;
        }
        Parcel dataIn = Parcel.obtain();
        Parcel dataOut = Parcel.obtain();
        try {
            dataIn.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                dataIn.writeString(fileKey);
                dataIn.writeString(summary);
                // Code 5; the stub reads both strings in the same order, fileKey first.
                this.mRemote.transact(5, dataIn, dataOut, 0);
                dataOut.readException();
              }
              catch (RemoteException error)
              {
                error.printStackTrace();
                ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "151");
                  Log.e("IMeegoCallMainProcProxy", "call method openFile throw RemoteException", error, true);
              }
              finally
              {
                dataOut.recycle();
                dataIn.recycle();
              }
    }

    @Override
    public String getPluginVersion() {
             PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244962);
             if (result.isSupported) {
                return (String) result.result;
             }
             Parcel localParcel1 = Parcel.obtain();
             Parcel localParcel2 = Parcel.obtain();
             String str1 = null;
             try {
                localParcel1.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
                // Code 6 returns the plugin version string, read in the same status-then-string
                // order as getRpcPersistDyecpFd.
                this.mRemote.transact(6, localParcel1, localParcel2, 0);
                localParcel2.readException();
                str1 = localParcel2.readString();
              }
              catch (RemoteException localRemoteException)
              {
                localRemoteException.printStackTrace();
                ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "172");
                Log.e("IMeegoCallMainProcProxy", "call method getPluginVersion throw RemoteException", localRemoteException, true);

              }
             finally
              {
                localParcel2.recycle();
                localParcel1.recycle();
              }
             return str1;

    }

    @Override
    public void generateUrlPreview(String url, EasterEggPlayer previewCallback) {
       if (PatchProxy.proxy(new Object[]{url, previewCallback}, this, changeQuickRedirect, false, 244967).isSupported) {
           return;
       }
       Parcel dataIn = Parcel.obtain();
       Parcel dataOut = Parcel.obtain();
       try {
           dataIn.writeInterfaceToken("com.ss.android.lark.meego.wrapper.manis.main.IMeegoCallMainProc");
             dataIn.writeString(url);
             if (previewCallback != null) {
                   // This follows the same pattern as getSettings: a UrlPreviewCallbackStub wraps
                   // the callback, and null is written explicitly so the stub's readStrongBinder
                   // still finds its slot.
                   dataIn.writeStrongBinder(new UrlPreviewCallbackStub(previewCallback).asBinder());
             }
             else {
                dataIn.writeStrongBinder(null);
             }
             // Code 7. The reply carries only the status, so any preview result has to come back
             // through the callback binder.
             this.mRemote.transact(7, dataIn, dataOut, 0);
             dataOut.readException();
           }
           catch (RemoteException error)
           {
             error.printStackTrace();
             ComponentLogger.reportError("modules/biz/meego/meego/", "IMeegoCallMainProcProxy", "200");
             Log.e("IMeegoCallMainProcProxy", "call method generateUrlPreview throw RemoteException", error, true);
           }
           finally
           {
              dataOut.recycle();
             dataIn.recycle();
           }
    }
}
