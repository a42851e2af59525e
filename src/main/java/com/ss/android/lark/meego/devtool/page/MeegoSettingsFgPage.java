/*
 * Provides a debug screen for looking up a setting value or a feature-gate result by key and
 * showing it in one shared result view. Three buttons route through small click handlers to
 * fetchSettings, checkFeatureGating and fetchMiigoFeatureGating2. Each of these reads its
 * EditText, returns early on blank input and writes its result to resultView. The local gate check
 * sets the text at once, while the two service lookups answer through callbacks that post the
 * update to resultView. start, the configuration-context hook and the onStop pre-draw helper
 * follow the same pattern as MeegoDevToolPage.
 */
package com.ss.android.lark.meego.devtool.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.meego.devtool.DevToolEntry;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public class MeegoSettingsFgPage extends BaseFragmentActivity {
    /**
     * Shared by all three lookups, so whichever result arrives last is the one shown.
     */
    public TextView resultView;
    private EditText settingsEdit;
    private EditText fgEdit;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeegoSettingsFgPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onMiigoFgClick(View view) {
        fetchMiigoFeatureGating2();
    }

    private void onLarkFgClick(View view) {
        checkFeatureGating();
    }

    private void onSettingsClick(View view) {
        fetchSettings();
    }

    /**
     * Blank or whitespace-only names return early without a request, and the trimmed name is sent.
     * onError does nothing, so a failed lookup leaves the previous text in place.
     */
    private void fetchSettings() {
        String settingName = null;
        if (settingsEdit.getText() != null) {
            settingName = settingsEdit.getText().toString();
        }
        if (settingName == null || TextUtils.isEmpty(settingName.trim())) {
            return;
        }
        DevToolEntry.getDevToolService().getSettings(settingName.trim(), new IGetDataCallback() {
            @Override
            public void onSuccess(Object value) {
                onSettingsLoaded((String) value);
            }

            @Override
            public void onError(ErrorResult result) {

            }

            // View.post queues the update on the UI thread, since the callback may arrive on
            // another thread.
            public void onSettingsLoaded(String s) {
                resultView.post(new Runnable() {
                    @Override
                    public void run() {
                        resultView.setText(s);
                    }
                });
            }
        });
    }

    /**
     * Evaluated synchronously, so the result is written directly. The blank check uses the trimmed
     * text, but isCurrentEnabled receives the key as typed, e.g. " abc " is queried with its
     * spaces.
     */
    private void checkFeatureGating() {
        String key = null;
        if (fgEdit.getText() != null) {
             key = fgEdit.getText().toString();
        }
        if (key == null || TextUtils.isEmpty(key.trim())) {
            return;
        }
        boolean result = MeegoCommon.FeatureGate.isCurrentEnabled(key);
        resultView.setText(String.valueOf(result));
    }

    /**
     * Same flow as fetchSettings, but it sends the trimmed key from the feature-gate field to the
     * dev-tool service's gate lookup.
     */
    private void fetchMiigoFeatureGating2() {
        String key = null;
        if (fgEdit.getText() != null) {
            key = fgEdit.getText().toString();
        }
        if (key == null || TextUtils.isEmpty(key.trim())) {
            return;
        }
        DevToolEntry.getDevToolService().fetchMiigoFeatureGating(key.trim(), new IGetDataCallback() {
            @Override
            public void onSuccess(Object value) {
                onSettingsLoaded((String) value);
            }

            @Override
            public void onError(ErrorResult result) {

            }

            // Posted through resultView for the same UI-thread reason as the settings callback.
            public void onSettingsLoaded(String s) {
                resultView.post(new Runnable() {
                    @Override
                    public void run() {
                        resultView.setText(s);
                    }
                });
            }
        });
    }

    /**
     * Exposes the base implementation so the static hook can call it without recursing into the
     * override.
     */
    public Context createConfigurationContextSuper(Configuration overrideConfiguration) {
        return super.createConfigurationContext(overrideConfiguration);
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        return MeegoSettingsFgPage.hookCreateConfigurationContext(this, overrideConfiguration);
    }

    //这个是静态方法方便通过lancet回调
    public static Context hookCreateConfigurationContext(MeegoSettingsFgPage self, Configuration overrideConfiguration) {
        // Wraps the base context with LanguageManager's wrapper after notifying its hook monitor
        // and logging.
        Context tmp = self.createConfigurationContextSuper(overrideConfiguration);
        LanguageManager.getInstance().getHookMonitor().onHook("lancet_hook_create_configuration", tmp);
        ComponentLogger.log("modules/biz/meego/meego-dev-tool/", "MeegoSettingsFgPage", "67");
        Log.i("LanguageHooker", "hook createConfigurationContext");
        return LanguageManager.getInstance().getContextWrapper().wrap(tmp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meego_settings_fg);

        settingsEdit = findViewById(R.id.settings_edit);
        fgEdit = findViewById(R.id.fg_edit);
        resultView = findViewById(R.id.settings_fg_content);
        // The back icon only finishes the page; this screen has no state to save.
        findViewById(R.id.back_iv).setOnClickListener(this::onBackClick);

        Button settingsBtn = findViewById(R.id.settings_btn);
        settingsBtn.setOnClickListener(this::onSettingsClick);
        Button larkFgBtn = findViewById(R.id.lark_fg_btn);
        larkFgBtn.setOnClickListener(this::onLarkFgClick);
        Button miigoFgBtn = findViewById(R.id.miigo_fg_btn);
        miigoFgBtn.setOnClickListener(this::onMiigoFgClick);
    }

    @Override
    public void onStop() {
        // Delegates to the static helper, which calls super.onStop before the optional pre-draw
        // dispatch.
        stopAndDispatchPreDraw(this);
    }


    public static void stopAndDispatchPreDraw(MeegoSettingsFgPage activity) {
        activity.callSuperOnStop();
        // Runs only when the optimizer has a context and the API level is at least 21. Throwables
        // are swallowed so stopping never fails here.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    public void callSuperOnStop() {
        super.onStop();
    }
}
