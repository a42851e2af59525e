package com.lynx.tasm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.react.bridge.ReadableMapKeySetIterator;
import com.lynx.tasm.behavior.BehaviorRegistry;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.a_2;
import com.lynx.tasm.behavior.s;
import com.lynx.tasm.behavior.shadow.ShadowNode;
import com.lynx.tasm.behavior.ui.LynxBaseUI;
import com.lynx.tasm.behavior.ui.LynxUI;
import com.lynx.tasm.behavior.ui.LynxUI$$PropsSetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Lynx engine's view (Lynx is an outside UI engine, not rebuilt). It keeps the
 * template and data it is given and tells its clients that the page loaded, but runs no JS: there
 * is no JS runtime, so its clients never hear "runtime ready". Native element UIs are created from
 * the behaviors registered for their tags, get their properties through their generated
 * "$$PropsSetter" and their methods called through their "$$MethodInvoker", as in the engine; an
 * element whose behavior has a layout node is laid out by it.
 */
public class LynxView extends FrameLayout {
    private final LynxContext lynxContext;
    private final BehaviorRegistry behaviorRegistry;
    private final List<l> clients = new CopyOnWriteArrayList<>();
    private final Map<String, Object> globalProps = new HashMap<>();
    private final Map<LynxBaseUI, ShadowNode> shadowNodes = new HashMap<>();
    private String templateUrl;
    private byte[] template;
    private String data;
    private boolean destroyed;

    public LynxView(Context context, BehaviorRegistry behaviorRegistry) {
        super(context);
        this.lynxContext = new LynxContext(context);
        this.behaviorRegistry = behaviorRegistry;
    }

    public LynxContext getLynxContext() {
        return lynxContext;
    }

    public BehaviorRegistry getBehaviorRegistry() {
        return behaviorRegistry;
    }

    public void addLynxViewClient(l client) {
        clients.add(client);
    }

    public void updateGlobalProps(Map<String, Object> props) {
        if (props != null) {
            globalProps.putAll(props);
        }
    }

    public Map<String, Object> getGlobalProps() {
        return globalProps;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public byte[] getTemplate() {
        return template;
    }

    public String getData() {
        return data;
    }

    /** Loads a template with its first data; the clients hear page start, load and first screen. */
    public void renderTemplateWithBaseUrl(byte[] template, String data, String url) {
        if (destroyed) {
            return;
        }
        this.template = template;
        this.data = data;
        this.templateUrl = url;
        long start = System.currentTimeMillis();
        for (l client : clients) {
            client.a(url);
        }
        if (template == null || template.length == 0) {
            for (l client : clients) {
                client.a(new LynxError(100, "template is empty: " + url));
            }
            return;
        }
        for (l client : clients) {
            client.a();
        }
        for (l client : clients) {
            client.b();
        }
        Map<String, Object> timing = new HashMap<>();
        timing.put("load_template", System.currentTimeMillis() - start);
        for (l client : clients) {
            client.a(timing);
        }
    }

    public void updateData(String data) {
        if (!destroyed) {
            this.data = data;
        }
    }

    public void updateViewport(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void sendGlobalEvent(String name, JavaOnlyArray params) {
        lynxContext.sendGlobalEvent(name, params);
    }

    /** Creates the native UI of an element by its tag and adds its view; null for an unknown tag. */
    public LynxUI<? extends View> createUI(String tag) {
        a_2 behavior = behaviorRegistry.get(tag);
        if (behavior == null) {
            return null;
        }
        LynxUI<? extends View> ui = behavior.a(lynxContext);
        ui.initialize();
        ShadowNode node = behavior.a();
        if (node != null) {
            shadowNodes.put(ui, node);
        }
        addView(ui.getView());
        return ui;
    }

    /**
     * Sets each of the element's properties through the UI's generated setter; an element with a
     * layout node is then laid out to the view's width and its UI gets the result as extra data.
     */
    public void updateProps(LynxBaseUI ui, ReadableMap props) {
        LynxUI$$PropsSetter setter = generated(ui, "$$PropsSetter");
        if (setter == null) {
            setter = new LynxUI$$PropsSetter();
        }
        s diff = new s(props);
        ReadableMapKeySetIterator keys = props.keySetIterator();
        while (keys.hasNextKey()) {
            setter.a(ui, keys.nextKey(), diff);
        }
        ShadowNode node = shadowNodes.get(ui);
        if (node != null) {
            View view = ui instanceof LynxUI ? ((LynxUI<?>) ui).getView() : null;
            int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels;
            float textSize = view instanceof TextView ? ((TextView) view).getTextSize() : 14 * getResources().getDisplayMetrics().density;
            Object extra = node.layout(props, width, textSize);
            if (extra != null) {
                ui.updateExtraData(extra);
            }
        }
    }

    /** Calls a UI method by name, as a page's JS does; an unknown method answers 3. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void invokeUIMethod(LynxBaseUI ui, String method, ReadableMap params, Callback callback) {
        com.lynx.tasm.behavior.utils.a_2 invoker = generated(ui, "$$MethodInvoker");
        if (invoker == null) {
            callback.invoke(3);
        } else {
            invoker.invoke(ui, method, params, callback);
        }
    }

    public void destroy() {
        destroyed = true;
        clients.clear();
        removeAllViews();
        shadowNodes.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @SuppressWarnings("unchecked")
    private static <T> T generated(LynxBaseUI ui, String suffix) {
        for (Class<?> type = ui.getClass(); type != null && type != LynxBaseUI.class; type = type.getSuperclass()) {
            try {
                return (T) Class.forName(type.getName() + suffix).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ignored) {
                // no generated class for this type: try its superclass
            }
        }
        return null;
    }
}
