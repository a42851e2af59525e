package com.ss.android.lark.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.lark.base.activity.ActivityAnimationManager;

/**
 * The app's base activity. A subclass that runs its own enter and exit animations turns the
 * window's default transitions off with isDoAnimationWithDefault, or names them with
 * getEnterAnimationConfig and getExitAnimationConfig.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /** The extras of the intent that started (or last reached) the activity; empty when it had none. */
    protected Bundle mBundle = new Bundle();

    /** Whether opening and closing use the default window transitions. */
    public boolean isDoAnimationWithDefault() {
        return true;
    }

    /** The animation this activity opens with, or null for the default one. */
    public ActivityAnimationManager.AnimationConfig getEnterAnimationConfig() {
        return null;
    }

    /** The animation this activity closes with, or null for the default one. */
    public ActivityAnimationManager.AnimationConfig getExitAnimationConfig() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readBundle(getIntent());
        super.onCreate(savedInstanceState);
        ActivityAnimationManager.AnimationConfig enter = getEnterAnimationConfig();
        if (enter != null) {
            overridePendingTransition(enter.getAnimRes(), 0);
        } else if (!isDoAnimationWithDefault()) {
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
        ActivityAnimationManager.AnimationConfig exit = getExitAnimationConfig();
        if (exit != null) {
            overridePendingTransition(0, exit.getAnimRes());
        } else if (!isDoAnimationWithDefault()) {
            overridePendingTransition(0, 0);
        }
    }
}
