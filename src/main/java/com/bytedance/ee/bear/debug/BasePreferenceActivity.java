package com.bytedance.ee.bear.debug;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Base of the documents' debug screens: a preference screen whose content each screen loads in
 * initContent, once the activity is created.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initContent(bundle);
    }

    public void initContent(Bundle bundle) {
    }
}
