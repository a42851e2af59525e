/*
 * Supplies the sort options for the shared-folder list: four entries in a fixed order, namely
 * name, modified time, created time and shared time. Each entry is converted from a FolderSort
 * value and given its title string. create and destroy do nothing and the ListContext argument is
 * not read, so every call returns a new list with the same four items.
 */
package com.bytedance.ee.bear.list.share;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.folder.FolderSort;
import com.bytedance.ee.bear.list.sort.SortItem;
import com.bytedance.ee.bear.list.sort.SortProvider;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

public class ShareFolderSortProvider extends SortProvider {
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(22171);
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public List<SortItem> getSortItems(ListContext listContext) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{listContext}, this, patchRedirect, false, 45770);
        if (r.isSupported) {
            return (List) r.result;
        }
        // A fresh list is built on every call, so a caller can change the returned list or its
        // items without affecting later calls.
        List<SortItem> arrayList = new ArrayList<>();
        SortItem convertSortType = FolderSort.NAME.convertSortType();
        convertSortType.setTitleRes(R.string.Doc_List_SortByTitle);
        arrayList.add(convertSortType);
        SortItem convertSortType2 = FolderSort.MODIFIED_TIME.convertSortType();
        convertSortType2.setTitleRes(R.string.Doc_List_SortByUpdateTime);
        arrayList.add(convertSortType2);
        SortItem convertSortType3 = FolderSort.CREATED_TIME.convertSortType();
        convertSortType3.setTitleRes(R.string.Doc_List_SortByCreationTime);
        arrayList.add(convertSortType3);
        SortItem convertSortType4 = FolderSort.SHARED_TIME.convertSortType();
        convertSortType4.setTitleRes(R.string.LarkCCM_NewCM_SharedTime_Menu);
        arrayList.add(convertSortType4);
        return arrayList;
    }
}
