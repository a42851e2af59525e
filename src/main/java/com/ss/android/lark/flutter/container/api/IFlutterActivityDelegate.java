package com.ss.android.lark.flutter.container.api;

import android.view.View;

/** The Flutter engine's side of an Activity that shows a Flutter page: its view and lifecycle. */
public interface IFlutterActivityDelegate {
    View createView();

    void onResume();

    void onPause();

    void onDestroy();
}
