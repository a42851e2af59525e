/*
 * One shared instance keeps the set of businesses that have an engine: preloading or opening a
 * page adds one, destroying removes it, and hasEngine reads the set. The config and alive count
 * are only stored, and the page's lifecycle calls do nothing.
 */
package com.bytedance.lkflutter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.lark.flutter.container.api.FlutterBiz;
import com.ss.android.lark.flutter.container.api.FlutterPageParams;
import com.ss.android.lark.flutter.container.api.IFlutterActivityDelegate;
import com.ss.android.lark.flutter.container.api.IFlutterEngineHandler;
import com.ss.android.lark.flutter.container.api.ILKFlutter;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's Flutter container (the Flutter engine is an outside engine, not
 * rebuilt). It keeps which businesses have an engine, and a page shows its route in plain text,
 * as no Dart code runs.
 */
public class LKFlutterEngine implements ILKFlutter {
    private static final LKFlutterEngine INSTANCE = new LKFlutterEngine();
    private final Set<FlutterBiz> engines = ConcurrentHashMap.newKeySet();
    private volatile String config;
    private volatile int aliveCount;

    public static LKFlutterEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(String config) {
        this.config = config;
    }

    public String getConfig() {
        return config;
    }

    @Override
    public IFlutterEngineHandler getFlutterEngineHandler() {
        return new IFlutterEngineHandler() {
            @Override
            public boolean hasEngine(FlutterBiz flutterBiz) {
                return engines.contains(flutterBiz);
            }

            @Override
            public void preloadEngine(Context context, FlutterBiz flutterBiz) {
                engines.add(flutterBiz);
            }

            @Override
            public void setEngineAliveForPageDestroy(int count) {
                aliveCount = count;
            }

            @Override
            public void destroyEngine(FlutterBiz flutterBiz) {
                engines.remove(flutterBiz);
            }
        };
    }

    @Override
    public IFlutterActivityDelegate createFlutterActivityDelegate(FragmentActivity activity, FlutterPageParams params) {
        engines.add(params.getFlutterBiz());
        return new IFlutterActivityDelegate() {
            @Override
            public View createView() {
                TextView view = new TextView(activity);
                view.setGravity(Gravity.CENTER);
                view.setText(params.getRoute());
                return view;
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
