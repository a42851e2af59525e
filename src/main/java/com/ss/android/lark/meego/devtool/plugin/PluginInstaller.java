/*
 * Downloads a developer build of the Flutter plugin and restarts the app once the download
 * succeeds. downloadPlugin passes the url to PluginDownloader. On success, it uninstalls any
 * installed Flutter plugin, shows a toast and posts a restart dialog. The dialog's OK button
 * relaunches the launch activity in a fresh task and then exits the process. Toasts and dialogs
 * are posted to the main looper, so they can be requested from any thread. getMinPluginVersion is
 * a separate path that reads the bundled plugins.json asset.
 */
package com.ss.android.lark.meego.devtool.plugin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.meego.support.MeegoCommon;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginInstaller {

    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(108878);
    }

    /**
     * Sizes the buffer from available(), fills it with one read() and decodes it as UTF-8; any
     * IOException, such as a missing asset, yields null.
     */
    private static String readAssetText(Context context, String file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, null, quickRedirect, true, 244567);
        if (result.isSupported) return (String) result.result;
        InputStream is = null;
        try {
            is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            return text;
        } catch (IOException exception) {
            return null;
        }
    }

    /**
     * Returns the minVersionCode of the plugins.json entry whose packageName is the flutter_meego
     * package. It returns 0 when the text is null, the JSON does not parse, no entry matches, or
     * the field is missing, because every such exception is caught below.
     */
    public static long getMinPluginVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 244565);
        if (result.isSupported) return (Long) result.result;
        long minVersion = 0;
        String json = readAssetText(context, "plugins.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Only the first matching entry counts; break ends the scan.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if ("com.ss.android.lark.plugin.flutter_meego".equals(object.getString("packageName"))) {
                    minVersion = object.getLong("minVersionCode");
                    break;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return minVersion;
    }

    public static void showToast(final Context context, final String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, quickRedirect, true, 244566).isSupported) return;
        // Posting to the main looper lets callers on any thread show a toast.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(108881);
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 244561).isSupported) return;
                LKUIToast.show(context, message);
            }
        });
    }

    public static void restartApp(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 244564).isSupported) return;
        // Turns the launcher intent into one that starts the launch activity as the root of a new,
        // cleared task.
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mainIntent = Intent.makeRestartActivityTask(mainIntent.getComponent());
        context.startActivity(mainIntent);
        // Ends the process with status 0 right after starting the activity, so the activity comes
        // up in a fresh process; this method never returns normally.
        Runtime.getRuntime().exit(0);
    }

    public static void downloadPlugin(final Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, quickRedirect, true, 244568).isSupported) return;
        // The callback captures context so that both outcomes can show feedback; progress updates
        // are ignored.
        PluginDownloader.getInstance().download(url, ".patchs", new PluginDownloader.DownloadCallback() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(108882);
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 244562).isSupported) return;
                // Removes any currently installed Flutter plugin before the restart prompt; the
                // isInstalled check skips the uninstall when none is present.
                if (MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().isInstalled()) {
                    MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().uninstall();
                }
                showToast(context, "插件下载成功");
                showRestartDialog(context);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 244563).isSupported) return;
                showToast(context, "插件下载失败");
            }
        });
    }

    public static void showRestartDialog(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 244569).isSupported) return;

        // Built on the main looper because the download success callback calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(108879);
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 244560).isSupported) return;
                new LKUIDialogBuilder<>(context)
                        .message("APP即将重启")
                        .addActionButton(R.id.lkui_dialog_btn_center, "OK", new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            static {
                                Covode.recordClassIndex(108880);
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 244559).isSupported) return;
                                // Tapping OK is the only step here that restarts the app, and
                                // restartApp does not return.
                                PluginInstaller.restartApp(context);
                            }
                        })
                        .show();
            }
        });
    }
}
