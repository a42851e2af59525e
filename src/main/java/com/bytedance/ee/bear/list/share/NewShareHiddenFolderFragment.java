/*
 * Hosts the hidden shared-folder list. onCreateView inflates the sub-folder layout into rootView,
 * and onViewCreated then builds the model, view and presenter on that root and starts the
 * presenter. initMvp needs rootView, so it must run after inflation, which the fragment lifecycle
 * order guarantees here. Lifecycle and visibility callbacks are forwarded to the presenter once it
 * exists. The fragment also acts as the facade context and the user-session source for the pieces
 * it creates.
 */
package com.bytedance.ee.bear.list.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.browser.plugin.PluginHelper;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.integrator.lancet.InflateTracer;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.passportc.convention.SessionUtil;
import com.ss.android.lark.passportc.convention.session.UserSessionProvider;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.utils.LarkContext;

public class NewShareHiddenFolderFragment extends BaseListFragment implements UserSessionProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set in onCreateView and handed to the view in initMvp; null before inflation.
     */
    private View rootView;
    /**
     * Null until onViewCreated runs initMvp, so each forwarder checks it first.
     */
    private SharePresenter presenter;

    static {
        Covode.recordClassIndex(22173);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, 45786);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Not attached to the container here; the fragment manager adds the returned view itself.
        this.rootView = inflateLayout(layoutInflater, R.layout.list_fragment_sub_folder_layout, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, quickRedirect, false, 45785).isSupported) {
            super.onViewCreated(view, bundle);
            initMvp();
        }
    }

    private void initMvp() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45780).isSupported) {
            Logger.info("NewShareHiddenFolderFragment", "initMVP()...");
            // The view and the model receive this same ListContext object.
            ListContext listContext = new ListContext(PluginHelper.from(this));
            NewShareHiddenFolderView newShareHiddenFolderView = new NewShareHiddenFolderView(getContext(), this.rootView, this, listContext);
            // The model and the presenter are both built with true as their flag argument, paired
            // with the hidden-folder view rather than NewShareFolderView.
            NewShareFolderModel newShareFolderModel = new NewShareFolderModel(this, getContext(), true, listContext);
            this.presenter = new NewShareFolderPresenter(newShareFolderModel, newShareHiddenFolderView, getContext(), this, true);
            // create() runs only after the model, view and presenter are all wired.
            this.presenter.create();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45781).isSupported) {
            super.onResume();
            SharePresenter sharePresenter = this.presenter;
            if (sharePresenter != null) {
                sharePresenter.resume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, 45783).isSupported) {
            super.setUserVisibleHint(z);
            Logger.info("NewShareHiddenFolderFragment", "setUserVisibleHint()...isVisibleToUser = " + z);
            SharePresenter sharePresenter = this.presenter;
            // The visibility hint can arrive before onViewCreated, when there is no presenter yet;
            // the call is then only logged.
            if (sharePresenter != null) {
                sharePresenter.setUserVisible(z);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45782).isSupported) {
            super.onDestroy();
            Logger.info("NewShareHiddenFolderFragment", "onDestroy()...");
            SharePresenter sharePresenter = this.presenter;
            // destroy() is forwarded only after the parent's onDestroy has run.
            if (sharePresenter != null) {
                sharePresenter.destroy();
            }
        }
    }

    @Override
    public UserSession getUserSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45787);
        if (result.isSupported) {
            return (UserSession) result.result;
        }
        // Uses the hosting activity's session when that activity provides one, and otherwise falls
        // back to the application-wide session.
        if (getActivity() instanceof UserSessionProvider) {
            return ((UserSessionProvider) getActivity()).getUserSession();
        }
        return SessionUtil.getUserSession(LarkContext.getApplication());
    }

    // Inflates the layout and reports the time it took to the inflate tracer.
    public static View inflateLayout(LayoutInflater layoutInflater, int layoutId, ViewGroup viewGroup, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, new Integer(layoutId), viewGroup,
                new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 45784);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The start time is taken before inflate so the tracer can measure the whole inflation
        // from it.
        long currentTimeMillis = System.currentTimeMillis();
        View view = layoutInflater.inflate(layoutId, viewGroup, attachToRoot);
        InflateTracer.onInflated(currentTimeMillis, layoutId, view, layoutInflater);
        return view;
    }
}
