/*
 * A fragment that shows the favorites document list inside a homepage parent and hands its
 * lifecycle and refresh events to a presenter. onCreateView inflates the list layout into
 * rootView, then onViewCreated calls initPresenter, which builds a shared ListContext, a
 * FavoriteListView over rootView, a FavoriteModel and the FavoritePresenter, and calls create.
 * Until then presenter and refreshHandler are null, so each forwarding method checks for null and
 * does nothing before the view exists. Every method first calls PatchProxy.proxy; when the result
 * is supported, the body is skipped and the proxy's result is returned where there is one.
 */
package com.bytedance.ee.bear.list.star;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.browser.plugin.PluginContexts;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.homepage.HomepageChild;
import com.bytedance.ee.bear.list.homepage.HomepageParent;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.lark.integrator.lancet.InflateTracer;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.passportc.convention.UserSessionProvider;
import com.ss.android.lark.passportc.convention.scope.UserScopeView;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.utils.ContextsKt;
import com.ss.android.lark.utils.LarkContext;

public class FavoriteFragment extends BaseFragment2 implements HomepageChild, FavoriteListView.FavoriteListViewListener,
        UserScopeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View rootView;
    protected FavoritePresenter presenter;
    protected FavoriteView refreshHandler;

    static {
        Covode.recordClassIndex(22330);
    }

    public void initPresenter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46305).isSupported) {
            // A single ListContext is built from this fragment and given to both the view and the
            // model, so they share the same plugin context.
            ListContext listContext = new ListContext(PluginContexts.of(this));
            // Needs rootView, which onCreateView has set before onViewCreated calls this method.
            // The fragment is also passed as the view's FavoriteListViewListener.
            this.refreshHandler = new FavoriteListView(getContext(), this.rootView, this, this, listContext);
            // getContext is overridden below, so the view, model and presenter all receive the
            // activity rather than the raw fragment context.
            FavoritePresenter favoritePresenter = new FavoritePresenter(this.refreshHandler, new FavoriteModel(this, getContext(), listContext), getContext(), this);
            this.presenter = favoritePresenter;
            favoritePresenter.create();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46308).isSupported) {
            // The presenter is null here if the view was never created. In that case only the
            // superclass teardown runs.
            super.onDestroy();
            FavoritePresenter favoritePresenter = this.presenter;
            if (favoritePresenter != null) {
                favoritePresenter.destroy();
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46306).isSupported) {
            // In the normal lifecycle onResume follows onViewCreated, so the presenter exists
            // here. The null check covers a view that failed to be created.
            super.onResume();
            FavoritePresenter favoritePresenter = this.presenter;
            if (favoritePresenter != null) {
                favoritePresenter.resume();
            }
        }
    }

    @Override
    public void bindRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        if (!PatchProxy.proxy(new Object[]{smartRefreshLayout}, this, changeQuickRedirect, false, 46309).isSupported) {
            FavoriteView favoriteView = this.refreshHandler;
            if (favoriteView != null) {
                favoriteView.bindRefreshLayout(smartRefreshLayout);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        // The boolean is packed as a Byte, 1 or 0, for the proxy's argument array.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 46311).isSupported) {
            super.setUserVisibleHint(z);
            // The hint can arrive before onViewCreated. The presenter is null then, so that early
            // value is not forwarded to it.
            FavoritePresenter favoritePresenter = this.presenter;
            if (favoritePresenter != null) {
                favoritePresenter.setUserVisible(z);
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // The refreshLayout argument is not used. A pull to refresh simply asks the presenter to
        // reload.
        if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 46316).isSupported) {
            FavoritePresenter favoritePresenter = this.presenter;
            if (favoritePresenter != null) {
                favoritePresenter.refresh();
            }
        }
    }

    @Override
    public void onListStateChanged(int i, int i2) {
        // List state changes are forwarded unchanged only when the parent fragment is a
        // HomepageParent. With any other parent, or none, they are dropped.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 46310).isSupported && (getParentFragment() instanceof HomepageParent)) {
            ((HomepageParent) getParentFragment()).onListStateChanged(i, i2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 46312).isSupported) {
            super.onViewCreated(view, bundle);
            initPresenter();
        }
    }

    @Override
    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46313);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Returns the activity found from the fragment's context instead of the context itself.
        // Because this overrides getContext, every caller in this class gets that value.
        return ContextsKt.findActivity(super.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 46314);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout is inflated without attaching it to viewGroup, since the fragment framework
        // attaches the returned view. It is kept in rootView for initPresenter.
        this.rootView = inflateView(layoutInflater, R.layout.list_doc_sub_list, viewGroup, false);
        return this.rootView;
    }

    @Override
    public UserSession getUserSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46315);
        if (result.isSupported) {
            return (UserSession) result.result;
        }
        // Prefers the hosting activity's session. When there is no activity, or it is not a
        // UserScopeView, the application-wide session is used.
        if (getActivity() instanceof UserScopeView) {
            return ((UserScopeView) getActivity()).getUserSession();
        }
        return UserSessionProvider.getUserSession(LarkContext.getApplication());
    }

    // Inflates the layout and reports the inflation start time to the tracer.
    public static View inflateView(LayoutInflater layoutInflater, int i, ViewGroup viewGroup, boolean z) {
        // This method is static, so the proxy gets a null target and the static flag set to true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, Integer.valueOf(i), viewGroup, Byte.valueOf(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 46307);
        if (result.isSupported) {
            return (View) result.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        View inflate = layoutInflater.inflate(i, viewGroup, z);
        InflateTracer.trace(currentTimeMillis, i, inflate, layoutInflater);
        return inflate;
    }
}
