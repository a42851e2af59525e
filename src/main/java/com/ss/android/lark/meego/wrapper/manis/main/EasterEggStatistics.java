/*
 * Declares a remote callback for a settings fetch: onGetSettings receives the result string, and
 * onError reports failure without any detail.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteCallback;

/***
 * 配置获取结果的远程回调
 */
@RemoteCallback
public interface EasterEggStatistics {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(109049);
        return true;
    }

    void onGetSettings(String settings);
    void onError();
}
