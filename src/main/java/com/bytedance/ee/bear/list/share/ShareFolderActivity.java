package com.bytedance.ee.bear.list.share;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The shared-folder page that the "/list/share/activity" route opens: the hidden folders when
 * "show_new_share_hidden_folders" is set, else the shared folders.
 */
public class ShareFolderActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 0x7f0b7102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment page = getIntent().getBooleanExtra("show_new_share_hidden_folders", false)
                    ? new NewShareHiddenFolderFragment() : new ShareDocumentFragment();
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, page).commit();
        }
    }
}
