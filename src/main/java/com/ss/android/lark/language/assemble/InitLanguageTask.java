/*
 * A launch task that sets the JVM default locale and the application context's resources to the
 * locale LanguageManager reports. LanguageConfig.getLocale reads Locale.getDefault(), so the
 * default stays the same, and the real effect is bringing the application's resources in line with
 * it.
 */
package com.ss.android.lark.language.assemble;

import android.content.Context;
import android.content.res.Configuration;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.language.LanguageManager;

import java.util.Locale;

/**
 * Applies the app's language to the process: the default locale and the application's resources.
 */
public class InitLanguageTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        Locale locale = LanguageManager.getInstance().getLanguageConfig().getLocale();
        Locale.setDefault(locale);
        Context app = context.getApplicationContext();
        // The configuration is copied before setLocale, so the live object changes only through
        // updateConfiguration.
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(locale);
        app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
    }
}
