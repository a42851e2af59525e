/*
 * Creates its three sub-dependencies once, when the object is built, and each getter returns the
 * same instance on every call. The passport and language parts receive this object. The docs part
 * ignores login changes and only clears WebView cookies.
 */
package com.ss.android.lark.platform.browser;

import android.webkit.CookieManager;

import com.ss.android.lark.browser.dependency.IBrowserModuleDependency;

/** The app's side of the browser module: its passport, languages and documents cookies. */
public class BrowserModuleDependencyImpl implements IBrowserModuleDependency {
    private final IPassportDependency passportDependency = new BrowserPassportDependency(this);
    private final ILanguageDependency languageDependency = new BrowserLanguageDependency(this);
    private final IDocsDependency docsDependency = new IDocsDependency() {
        @Override
        public void onLoginStatusChanged(boolean loggedIn) {
        }

        @Override
        public void clearCookies() {
            // Passing a null callback means completion of this asynchronous clear is never
            // reported.
            CookieManager.getInstance().removeAllCookies(null);
        }
    };

    @Override
    public IPassportDependency getPassportDependency() {
        return passportDependency;
    }

    @Override
    public ILanguageDependency getLanguageDependency() {
        return languageDependency;
    }

    @Override
    public IDocsDependency getDocsDependency() {
        return docsDependency;
    }
}
