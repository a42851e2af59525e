package com.ss.android.lark.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity. A subclass that runs its own enter and exit animations turns the
 * window's default transitions off with isDoAnimationWithDefault.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /** The extras of the intent that started (or last reached) the activity; empty when it had none. */
    protected Bundle mBundle = new Bundle();

    /** Whether opening and closing use the default window transitions. */
    public boolean isDoAnimationWithDefault() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readBundle(getIntent());
        super.onCreate(savedInstanceState);
        if (!isDoAnimationWithDefault()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readBundle(newIntent);
    }

    private void readBundle(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        mBundle = extras == null ? new Bundle() : extras;
    }

    @Override
    public void finish() {
        super.finish();
        if (!isDoAnimationWithDefault()) {
            overridePendingTransition(0, 0);
        }
    }
}
