package com.ss.android.lark.meego.devtool.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.meego.devtool.config.DevToolConfig;
import com.ss.android.lark.meego.devtool.model.PluginListResponse;
import com.ss.android.lark.meego.devtool.plugin.PluginInstaller;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug page listing the Meego plugin packages the dev tool server offers. The list comes from
 * the dev tool config's host (the address of the list, answered as a {@link PluginListResponse}
 * JSON, with the config's token as "token" header when set). Tapping a row downloads that
 * package through {@link PluginInstaller#downloadPlugin}.
 */
public class MeegoPluginListPage extends BaseFragmentActivity {
    private static final String TAG = "MeegoPluginListPage";

    private final List<PluginListResponse.Plugin> plugins = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeegoPluginListPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PluginListResponse.Plugin plugin = plugins.get(position);
            PluginInstaller.showToast(this, "下载 " + plugin.getPackageName());
            PluginInstaller.downloadPlugin(this, plugin.url);
        });
        setContentView(listView);
        loadPlugins();
    }

    private void loadPlugins() {
        final String host = DevToolConfig.getInstance().host;
        if (TextUtils.isEmpty(host)) {
            PluginInstaller.showToast(this, "未配置插件列表地址");
            return;
        }
        final String token = DevToolConfig.getInstance().token;
        new Thread(() -> {
            PluginListResponse response = fetch(host, token);
            new Handler(Looper.getMainLooper()).post(() -> show(response));
        }, TAG).start();
    }

    static PluginListResponse fetch(String address, String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new Gson().fromJson(out.toString("UTF-8"), PluginListResponse.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "fetch plugin list failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    void show(PluginListResponse response) {
        if (isFinishing()) {
            return;
        }
        plugins.clear();
        adapter.clear();
        if (response == null || response.getPluginPackages() == null) {
            PluginInstaller.showToast(this, "插件列表为空");
            return;
        }
        for (PluginListResponse.Plugin plugin : response.getPluginPackages()) {
            plugins.add(plugin);
            adapter.add(plugin.getPackageName() + "  " + plugin.getPackageVersion() + "  " + plugin.getPackageAbi());
        }
        adapter.notifyDataSetChanged();
    }
}
