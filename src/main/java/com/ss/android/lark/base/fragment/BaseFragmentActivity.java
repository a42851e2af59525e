package com.ss.android.lark.base.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity. A subclass that runs its own enter and exit animations turns the
 * window's default transitions off with isDoAnimationWithDefault.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /** Whether opening and closing use the default window transitions. */
    public boolean isDoAnimationWithDefault() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isDoAnimationWithDefault()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!isDoAnimationWithDefault()) {
            overridePendingTransition(0, 0);
        }
    }
}
