/*
 * Declares the remote calls that IMeegoCallMainProcProxy sends across Binder and
 * IMeegoCallMainProcStub serves, each mapped to the same fixed transaction code in both classes.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteService;

import ee.android.framework.manis.interfaces.IHookInterface;

@RemoteService
public interface IMeegoCallMainProc extends IHookInterface {
       // Records the class index once when the interface is initialized.
       boolean CLASS_INDEX_RECORDED = recordClassIndex();

       static boolean recordClassIndex() {
           Covode.recordClassIndex(109039);
           return true;
       }

       String getRpcPersistDyecpFd();

       void openWebUrl(String url);

       void shareText(String sharedText);

       /**
        * The callback crosses as a Binder object, so any result arrives later through it rather
        * than as a return value.
        */
       void getSettings(String namespace, String key, EasterEggStatistics callback);

       void openFile(String filePath, String fileType);

       String getPluginVersion();

       void generateUrlPreview(String url, EasterEggPlayer callback);
}
