/*
 * Provides a developer screen that edits network overrides (proxy, PPE, TT env and server domain)
 * and manages a Flutter plugin. onCreate binds the views and fills the fields from
 * MeegoNetworkSettings.instance through initDomainSpinner and loadConfigFields. It then wires
 * buttons to plugin scan-install, uninstall and listing, the settings page, a pay-status fetch,
 * Flutter engine teardown and a Flutter page. Edited values are written back only by saveConfig,
 * which runs when the confirm button is tapped, so leaving the page any other way does not persist
 * the edits. DomainOptions maps spinner positions to domain types in both directions, so the
 * spinner labels and the saved setting share one order.
 */
package com.ss.android.lark.meego.devtool.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.norriren.component.ui.button.LKUISwitchButton;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.biz.core.api.ICoreApi;
import com.ss.android.lark.biz.core.api.IQRCodeScanResultHandler;
import com.ss.android.lark.biz.core.api.KeyboardMenu;
import com.ss.android.lark.flutter.container.api.FlutterBiz;
import com.ss.android.lark.flutter.container.api.FlutterPageParams;
import com.ss.android.lark.flutter.container.api.LKFlutterUtils;
import com.ss.android.lark.flutter.dock.page.FlutterDockActivity;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.meego.devtool.DevToolEntry;
import com.ss.android.lark.meego.devtool.plugin.PluginInstaller;
import com.ss.android.lark.meego.network.settings.MeegoNetworkSettings;
import com.ss.android.lark.meego.network.util.MeegoDomainType;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.ss.android.lark.utils.ApiUtils;
import com.obralix.lark.component.logger.trace.ComponentLogger;

import java.util.ArrayList;
import java.util.List;

public class MeegoDevToolPage extends BaseFragmentActivity {
    private EditText netProxyEdit;
    private EditText ppeEdit;
    private EditText ttEnvEdit;
    private Spinner domainSpinner;
    /**
     * Holds the fixed label/domain table; both the spinner adapter and saveConfig index into it,
     * so their positions always agree.
     */
    private final DomainOptions domainOptions = new DomainOptions();
    private TextView pluginVersionView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the page from a non-Activity context such as the
     * application context, which Android otherwise rejects.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeegoDevToolPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the QR scanner and treats any non-empty result starting with "http" (so https too) as
     * a plugin URL to download. Anything else only shows a toast, and the handler returns true in
     * both branches.
     */
    private void scanPluginQRCode() {
        int[] state = {0};
        ApiUtils.getApi(ICoreApi.class).startScanQRCodeActivity(this, state, new IQRCodeScanResultHandler() {
            @Override
            public boolean handleResult(String result, KeyboardMenu keyboardMenu, int cmd) {
                // 扫码结果是http地址时下载插件，否则提示地址不合法
                if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
                    showToast("开始下载插件...");
                    PluginInstaller.downloadPlugin(MeegoDevToolPage.this, result);
                } else {
                    showToast("插件地址不合法");
                }
                return true;
            }
        });
    }

    private void onScanClick(View view) {
        scanPluginQRCode();
    }

    private void openFlutterPage(View view) {
        FlutterBiz flutterBiz = new FlutterBiz("package:lark_global_biz_plugin/main.dart", "main");
        FlutterPageParams pageParams = new FlutterPageParams(flutterBiz, "/home");
        FlutterDockActivity.launch(this, pageParams);
    }

    /**
     * Checks the installed state first, so tapping again after an uninstall only shows a toast
     * instead of calling uninstall and the restart dialog a second time.
     */
    private void uninstallPlugin() {
        if (!MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().isInstalled()) {
            showToast("插件已卸载");
            return;
        }
        MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().uninstall();
        PluginInstaller.showRestartDialog(this);
    }

    private void onUninstallClick(View view) {
        uninstallPlugin();
    }

    void showToast(String message) {
        PluginInstaller.showToast(this, message);
    }

    private void openPluginList(View view) {
        MeegoPluginListPage.start(this);
    }

    private void openSettingsPage(View view) {
        MeegoSettingsFgPage.start(this);
    }

    /**
     * A result of true makes onCreate label the plugin section "Mira off" instead of showing the
     * plugin controls.
     */
    private boolean isMinPluginVersionZero() {
        return PluginInstaller.getMinPluginVersion(getApplicationContext()) == 0;
    }

    private static void fetchPayStatus(View view) {
        DevToolEntry.getDevToolService().fetchMeegoPayStatus();
    }

    /**
     * Destroys the engine of every FlutterBiz registered in FlutterBiz.bizList, not just the one
     * opened from this page.
     */
    private static void destroyFlutterEngines(View view) {
        for (FlutterBiz biz : FlutterBiz.bizList) {
            LKFlutterUtils.getFlutter().getFlutterEngineHandler().destroyEngine(biz);
        }
    }

    /**
     * Saves before finishing so the values typed in the fields reach MeegoNetworkSettings; the
     * confirm button is the only path that calls saveConfig.
     */
    private void onBackClick(View view) {
        saveConfig();
        this.finish();
    }

    /**
     * Adapter items come from getDomainNames in table order, and the current domain selects its
     * row. A domain that is not in the table falls back to position 0, the default entry.
     */
    private void initDomainSpinner() {
        domainSpinner = findViewById(R.id.domain_name);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, this.domainOptions.getDomainNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        domainSpinner.setAdapter(adapter);

        MeegoDomainType domainType = MeegoNetworkSettings.instance.getDomain();
        domainSpinner.setSelection(this.domainOptions.getIndexOfDomain(domainType));
    }

    /**
     * Must run after onCreate has assigned every field it writes to, including pluginVersionView,
     * or it would hit null views.
     */
    private void loadConfigFields() {
        String netProxyValue = MeegoNetworkSettings.instance.getNetProxy();
        netProxyEdit.setText(netProxyValue);

        String ppeValue = MeegoNetworkSettings.instance.getPpe();
        ppeEdit.setText(ppeValue);

        String ttEnvValue = MeegoNetworkSettings.instance.getTtEnv();
        ttEnvEdit.setText(ttEnvValue);

        pluginVersionView.setText(getPluginVersion());
    }

    /**
     * Stores the raw field text without trimming, so an emptied field is saved as an empty string.
     * The spinner position is turned back into a domain type through the same table, e.g. position
     * 2 saves PROJECT.
     */
    private void saveConfig() {
        String netProxyValue = netProxyEdit.getText().toString();
        MeegoNetworkSettings.instance.setNetProxy(netProxyValue);

        String ppeValue = ppeEdit.getText().toString();
        MeegoNetworkSettings.instance.setPpe(ppeValue);

        String ttEnvValue = ttEnvEdit.getText().toString();
        MeegoNetworkSettings.instance.setTtEnv(ttEnvValue);

        int domainIndex = domainSpinner.getSelectedItemPosition();
        MeegoDomainType domain = domainOptions.getDomainType(domainIndex);
        MeegoNetworkSettings.instance.setDomain(domain);
    }

    private String getPluginVersion() {
        return MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().getVersion();
    }

    /**
     * The order of entries defines the spinner positions: 0 is DEFAULT, 1 is BYTEDANCE and 2 is
     * PROJECT.
     */
    public static class DomainOptions {
        List<Pair<String, MeegoDomainType>> domainEntries = new ArrayList<Pair<String, MeegoDomainType>>() {
            {
                add(new Pair<>("默认", MeegoDomainType.DEFAULT));
                add(new Pair<>("内网", MeegoDomainType.BYTEDANCE));
                add(new Pair<>("外网", MeegoDomainType.PROJECT));
            }
        };

        /**
         * Linear search that returns the first matching position, e.g. PROJECT gives 2. No match,
         * including a null argument, leaves index at 0.
         */
        public int getIndexOfDomain(MeegoDomainType domainType) {
            int index = 0;
            for (int i = 0; i < domainEntries.size(); i++) {
                if (domainEntries.get(i).second.equals(domainType)) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * Index must be within 0 to size minus one, or List.get throws IndexOutOfBoundsException.
         */
        public MeegoDomainType getDomainType(int index) {
            return domainEntries.get(index).second;
        }

        /**
         * Builds a new label list on each call, in the same order as domainEntries, so positions
         * line up with getDomainType.
         */
        public List<String> getDomainNames() {
            List<String> domainNames = new ArrayList<>();

            for (int i = 0; i < domainEntries.size(); i++) {
                Pair<String, MeegoDomainType> entry = domainEntries.get(i);
                domainNames.add(entry.first);
            }

            return domainNames;
        }
    }

    /**
     * Exposes the base implementation so the static hook can reach it without recursing into the
     * override below.
     */
    public Context createConfigurationContextSuper(Configuration configuration) {
        return super.createConfigurationContext(configuration);
    }

    @Override
    public Context createConfigurationContext(Configuration configuration) {
        // Routes through the static hook so the returned context is wrapped by the language
        // manager.
        return MeegoDevToolPage.hookCreateConfigurationContext(this, configuration);
    }

    //这个是静态方法方便通过lancet回调
    public static Context hookCreateConfigurationContext(MeegoDevToolPage self, Configuration configuration) {
        // Builds the base context first, notifies the language hook monitor and logs, then returns
        // the context wrapped by LanguageManager's wrapper.
        Context tmp = self.createConfigurationContextSuper(configuration);
        LanguageManager.getInstance().getHookMonitor().onHook("lancet_hook_create_configuration", tmp);
        ComponentLogger.log("modules/biz/meego/meego-dev-tool/", "MeegoDevToolPage", "67");
        Log.i("LanguageHooker", "hook createConfigurationContext");
        return LanguageManager.getInstance().getContextWrapper().wrap(tmp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meego_dev_tool);

        TextView title = findViewById(R.id.title);
        TextView netProxyTitle = findViewById(R.id.net_proxy_title);
        netProxyEdit = findViewById(R.id.net_proxy_edit);
        TextView usePPETitle = findViewById(R.id.use_ppe_title);
        ppeEdit = findViewById(R.id.use_ppe_edit);
        TextView ttEnvTitle1 = findViewById(R.id.tt_env_title);
        ttEnvEdit = findViewById(R.id.tt_env_edit);

        // 初始化并设置适配器
        initDomainSpinner();

        Button confirm = findViewById(R.id.confirm);

        LinearLayout pluginContent = findViewById(R.id.plugin_content);
        TextView pluginTitle = findViewById(R.id.plugin_title);
        TextView pluginName = findViewById(R.id.plugin_name);

        LinearLayout infoContent = findViewById(R.id.info_content);
        // pluginVersionView is assigned here, which is why loadConfigFields is called further down
        // rather than earlier.
        pluginVersionView = findViewById(R.id.plugin_version_code);
        TextView pluginMinVersionView = findViewById(R.id.min_plugin_version_code);
        pluginMinVersionView.setText(String.valueOf(PluginInstaller.getMinPluginVersion(getApplicationContext())));

        Button scanPluginBtn = findViewById(R.id.scan_plugin);
        scanPluginBtn.setText("扫码安装插件");
        scanPluginBtn.setOnClickListener(this::onScanClick);

        Button uninstallPluginBtn = findViewById(R.id.uninstall_plugin);
        uninstallPluginBtn.setText("卸载插件");
        uninstallPluginBtn.setOnClickListener(this::onUninstallClick);


        Button pluginListBtn = findViewById(R.id.plugin_list);
        pluginListBtn.setText("插件列表");
        pluginListBtn.setOnClickListener(this::openPluginList);

        Button openSettingsFg = findViewById(R.id.settings_fg);
        openSettingsFg.setOnClickListener(this::openSettingsPage);

        TextView autoUpdatePlugin = findViewById(R.id.auto_update_plugin_text);
        autoUpdatePlugin.setText("自动更新插件");

        LKUISwitchButton autoUpdatePluginSwitch = findViewById(R.id.auto_update_plugin_switch);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write the setting back.
        autoUpdatePluginSwitch.setChecked(MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().isAutoUpdatePlugin());
        autoUpdatePluginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().setAutoUpdatePlugin(isChecked);
            }
        });

        confirm.setOnClickListener(this::onBackClick);

        loadConfigFields();

        // Only the first matching branch applies: built-in Flutter, then a zero minimum plugin
        // version, then the isUsPackage2 case showing the installed state. Only the final branch
        // makes the plugin controls visible.
        if (MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().isFlutterBuiltIn()) {
            pluginTitle.setText("Meego Info: BuildIn");
        } else if (isMinPluginVersionZero()) {
            pluginTitle.setText("Mira off");
        } else if (MeegoCommon.isUsPackage2()) {
            pluginTitle.setText("Meego aabInstalled: " + MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().
                    isInstalled());
        } else {
            pluginContent.setVisibility(View.VISIBLE);
        }

        Button fetchMeegoPayStatus = findViewById(R.id.fetch_meego_pay);
        // Static method references, since neither handler needs the activity instance.
        fetchMeegoPayStatus.setOnClickListener(MeegoDevToolPage::fetchPayStatus);

        Button destroyFlutterEnginesBtn = findViewById(R.id.destroy_flutter_engines_if_need);
        destroyFlutterEnginesBtn.setOnClickListener(MeegoDevToolPage::destroyFlutterEngines);

        Button devGlobalFeatureBtn = findViewById(R.id.flutter_global_biz);
        devGlobalFeatureBtn.setOnClickListener(this::openFlutterPage);
    }

    @Override
    public void onStop() {
        // Delegates to the static helper, which performs the required super.onStop call.
        stopAndDispatchPreDraw(this);
    }


    public static void stopAndDispatchPreDraw(MeegoDevToolPage activity) {
        // super.onStop runs first, so the lifecycle contract is met even if the pre-draw dispatch
        // below fails.
        activity.callSuperOnStop();
        // Forces a pre-draw pass on the decor view only when the optimizer has a context and the
        // API level is at least 21. Any Throwable is swallowed so onStop itself cannot fail.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Gives the static helper access to the superclass onStop.
     */
    public void callSuperOnStop() {
        super.onStop();
    }
}
