/*
 * Gives the Blockit component host services: starting the little-app module, reading
 * feature-gating flags and fetching the current user ID. Each of these three methods first calls
 * PatchProxy with its own numeric key and, when the result reports isSupported, returns that
 * result instead of doing the normal work. createTodo has an empty body.
 */
package com.ss.android.lark.integrator.blockit;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreImpl;
import com.norriren.component.blockit.BlockitDependency;
import com.norriren.component.blockit.entity.BlockEntity;
import com.norriren.component.blockit.entity.BlockExtra;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.integrator.littleapp.LittleAppModuleProvider;
import com.ss.android.lark.openplatform.dependency.LarkExtensionManager;

@ClaymoreImpl(BlockitDependency.class)
public class BlockitDependencyImpl implements BlockitDependency {
    /**
     * Passed into every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(96377);
    }

    @Override // BlockitDependency
    public void initLittleApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206187).isSupported) {
            return;
        }
        LittleAppModuleProvider.getInstance().getModule().init();
    }

    public boolean getFgValue(String str, boolean z) {
        // The boolean is packed as a Byte in the argument array, so true becomes 1 and false
        // becomes 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 206186);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both the flag name and the caller's boolean go on unchanged to the feature-gating
        // service.
        return FeatureGatingModule.getFeatureGatingService().isEnable(str, z);
    }

    @Override // BlockitDependency
    public void createTodo(Context context, BlockEntity blockEntity, BlockExtra blockExtra) {
    }

    @Override // BlockitDependency
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206188);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return LarkExtensionManager.getInstance().getExtension().getUserId();
    }
}
