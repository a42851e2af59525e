/*
 * Lists the four install events a caller receives; the begin$ constant makes begin$() run,
 * recording the class index, when the interface is initialized.
 */
package com.ss.android.lark.flutter.plugin.manis;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteCallback;

@RemoteCallback
public interface FlutterPluginInstallCallback {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(91398);
        return true;
    }

    void onFailed(String errorInfo);

    void onProgressUpdate(int total);

    void onStart();

    void onSuccess();
}
