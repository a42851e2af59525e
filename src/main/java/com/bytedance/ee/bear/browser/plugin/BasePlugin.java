package com.bytedance.ee.bear.browser.plugin;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.ee.bear.jsbridge.BridgeHandler;

import java.util.Map;

/**
 * A plugin of a host H: attached to the host and then to its views, it gives the host the handlers
 * of its JS-bridge commands by name, and reaches the host's context, fragments, title bar and other
 * plugins.
 */
public abstract class BasePlugin<H extends PluginHost> implements BasePlugin2 {
    private H host;
    private UiContainer uiContainer;

    /** The host the plugin is attached to; null before attach and after detach. */
    public H getHost() {
        return host;
    }

    public void getBridgeHandlers(Map<String, BridgeHandler<?>> handlersHolder) {
    }

    public void onAttachToHost(H host) {
        this.host = host;
    }

    public void onDetachFromHost(H host) {
        this.host = null;
    }

    public void onAttachToUIContainer(H host, UiContainer container) {
        this.uiContainer = container;
    }

    public void onDetachFromUIContainer(H host, UiContainer container) {
        this.uiContainer = null;
    }

    public void onConfigurationChanged(Configuration newConfiguration) {
    }

    public boolean isUIContainerAttached() {
        return uiContainer != null;
    }

    /** The container the plugin is attached to, or else its host's. */
    public UiContainer getUIContainer() {
        if (uiContainer != null || host == null) {
            return uiContainer;
        }
        return host.getUIContainer();
    }

    public Context getContext() {
        return getUIContainer().getContext();
    }

    public FragmentActivity getActivity() {
        return getUIContainer().getActivity();
    }

    public FragmentManager getFragmentManager() {
        return getUIContainer().getFragmentManager();
    }

    public LifecycleOwner getLifecycleOwner() {
        return getUIContainer().getLifecycleOwner();
    }

    public TitleBar getTitleBar() {
        UiContainer container = getUIContainer();
        return container == null ? null : container.getTitleBar();
    }

    public <T> T findPlugin(Class<T> pluginClass) {
        return host == null ? null : host.findPlugin(pluginClass);
    }

    public <T extends Fragment> T instantiateFragment(Class<T> fragmentClass) {
        return instantiateFragment(fragmentClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T instantiateFragment(Class<T> fragmentClass, Bundle args) {
        T fragment = (T) getFragmentManager().getFragmentFactory()
                .instantiate(fragmentClass.getClassLoader(), fragmentClass.getName());
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
