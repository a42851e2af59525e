/*
 * Shows the shared-folder list and, when enabled, appends one "view hidden" entry after the
 * documents; a click on that entry opens the share activity in hidden-folder mode.
 * setHiddenEnabled stores the switch. filterDocuments reads it, together with
 * hiddenEntrySuppressed, each time a list is filtered. bindHiddenFolderClick wires the appended
 * entry's holder to the route. Most methods first ask PatchProxy with their own index; when the
 * result reports isSupported they return or skip instead of running their body. setHeaderVisible
 * forwards true whatever it is given, and resetView calls it after hiding headerView.
 */
package com.bytedance.ee.bear.list.share;

import android.content.Context;
import android.view.View;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.featuregating.SpaceFeatureGating;
import com.bytedance.ee.bear.list.list.ListItem;
import com.bytedance.ee.bear.route.RouteService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.ListMonitor;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class NewShareFolderView extends DocumentListView implements DocumentListViewContract {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays false until setHiddenEnabled is called with true, so a new view adds no hidden entry.
     */
    private boolean hiddenEnabled;

    static {
        Covode.recordClassIndex(22172);
    }

    NewShareFolderView(Context context, View view, FacadeContext facadeContext, ListContext listContext) {
        super(context, view, facadeContext, listContext);
    }

    @Override
    public String getViewName() {
        return "NewShareFolderView";
    }

    @Override
    public String getViewTag() {
        return "shared_folder_v2";
    }

    /**
     * True only when hiddenEnabled is set and hiddenEntrySuppressed is false; either flag alone
     * blocks the entry.
     */
    private boolean shouldShowHiddenEntry() {
        return !hiddenEntrySuppressed && this.hiddenEnabled;
    }

    private static void openHiddenFolderActivity(View view) {
        // Opens the share activity with the flag that asks for hidden folders; the clicked view
        // passed in is not used.
        if (!PatchProxy.proxy(new Object[]{view}, null, quickRedirect, true, 45773).isSupported) {
            KoinJavaComponent.inject(RouteService.class).getValue().build("/list/share/activity").withBoolean("show_new_share_hidden_folders", true).navigate();
        }
    }

    @Override
    public void setPosition(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, quickRedirect, false, 45775).isSupported) {
            // The "view hidden" entry is appended after the documents, so positions are unchanged.
            super.setPosition(i);
        }
    }

    @Override
    public ArrayList<Document> filterDocuments(ArrayList<Document> arrayList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayList}, this, quickRedirect, false, 45774);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Copies the input, so the caller's list is left as it was. For 3 documents with the entry
        // shown, the result has 4 items, with the ViewHiddenDocument last.
        ArrayList arrayList2 = new ArrayList(arrayList);
        if (shouldShowHiddenEntry()) {
            addToList(arrayList2, new ViewHiddenDocument());
        }
        return arrayList2;
    }

    @Override
    public void setHeaderVisible(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, 45779).isSupported) {
            // The argument z is ignored; the parent always receives true.
            super.setHeaderVisible(true);
        }
    }

    @Override
    public void resetView() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45771).isSupported) {
            super.resetView();
            // This runs after super.resetView() so the parent cannot undo it; the
            // next line then goes through the override above, which always passes true.
            this.headerView.setVisibility(View.GONE);
            setHeaderVisible(true);
        }
    }

    @Override
    public void setHiddenEnabled(boolean z) {
        this.hiddenEnabled = z;
    }

    @Override
    public void bindHiddenFolderClick(ListItem listItem) {
        if (!PatchProxy.proxy(new Object[]{listItem}, this, quickRedirect, false, 45778).isSupported) {
            super.bindHiddenFolderClick(listItem);
            // Only holders of the hidden-entry type get this click listener; other items keep
            // whatever the parent bound.
            if (listItem instanceof ViewHiddenDocumentHolder) {
                ((ViewHiddenDocumentHolder) listItem).setOnViewHiddenClickListener(view -> openHiddenFolderActivity(view));
            }
        }
    }

    @Override
    public String getClickEvent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45772);
        if (result.isSupported) {
            return (String) result.result;
        } else if (SpaceFeatureGating.isSpaceV23()) {
            return "ccm_space_drive_page_click";
        } else {
            return super.getClickEvent();
        }
    }

    /**
     * Records the list with ListMonitor before adding, then returns the add result, which for an
     * ArrayList is true.
     */
    public static boolean addToList(ArrayList arrayList, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayList, obj}, null, quickRedirect, true, 45776);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ListMonitor.record((List) arrayList, null);
        return arrayList.add(obj);
    }
}
