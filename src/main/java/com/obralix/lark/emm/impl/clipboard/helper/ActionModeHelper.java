package com.obralix.lark.emm.impl.clipboard.helper;

import android.content.ComponentName;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.ss.android.lark.utils.LarkContext;

import java.util.List;

/**
 * Applies the clipboard protection to text selection menus and to intents that would carry
 * content out of the app. The clipboard module installs its policy with setPolicy; until then,
 * and while the policy is off, nothing is restricted.
 */
public final class ActionModeHelper {
    /** What the clipboard protection allows. */
    public interface Policy {
        boolean isEnabled();

        boolean isCopyAllowed();

        boolean isPasteAllowed();

        /** Apps content may go to; null for any. */
        List<String> getAllowedApps();

        /** Apps content may never go to; null for none. */
        List<String> getBlockedApps();
    }

    private static final Policy OFF = new Policy() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isCopyAllowed() {
            return true;
        }

        @Override
        public boolean isPasteAllowed() {
            return true;
        }

        @Override
        public List<String> getAllowedApps() {
            return null;
        }

        @Override
        public List<String> getBlockedApps() {
            return null;
        }
    };

    private static volatile Policy policy = OFF;

    /** updateMenu flag: paste items. */
    public static final int FLAG_PASTE = 1;
    /** updateMenu flag: copy, cut and share items. */
    public static final int FLAG_COPY = 2;

    private ActionModeHelper() {
    }

    public static void setPolicy(Policy newPolicy) {
        policy = newPolicy == null ? OFF : newPolicy;
    }

    public static boolean isEnabled() {
        return policy.isEnabled();
    }

    public static boolean isHookDisabled() {
        return !isEnabled();
    }

    /** Selection needs no hook when copying is allowed anyway. */
    public static boolean isSelectionDisabled() {
        return policy.isCopyAllowed();
    }

    public static boolean isProtectionEnabled() {
        return isEnabled();
    }

    /** Pasting into other apps is allowed, so intents need not be checked. */
    public static boolean isInterceptionSkipped() {
        return policy.isPasteAllowed();
    }

    /** Whether the intent would hand content to an app the settings don't allow. */
    public static boolean shouldIntercept(Intent intent) {
        if (intent == null) {
            return false;
        }
        String target = intent.getPackage();
        ComponentName component = intent.getComponent();
        if (target == null && component != null) {
            target = component.getPackageName();
        }
        // The app's own pages are not another app.
        if (target != null && target.equals(LarkContext.getApplication().getPackageName())) {
            return false;
        }
        Policy setting = policy;
        List<String> blocked = setting.getBlockedApps();
        if (target != null && blocked != null && blocked.contains(target)) {
            return true;
        }
        List<String> allowed = setting.getAllowedApps();
        if (target != null && allowed != null) {
            return !allowed.contains(target);
        }
        return intent.getClipData() != null || intent.hasExtra(Intent.EXTRA_TEXT) || intent.hasExtra(Intent.EXTRA_STREAM);
    }

    /** Removes the items that the flags name and the settings forbid. */
    public static void updateMenu(Menu menu, int flags) {
        if (menu == null || !isEnabled()) {
            return;
        }
        Policy setting = policy;
        if ((flags & FLAG_COPY) != 0 && !setting.isCopyAllowed()) {
            menu.removeItem(android.R.id.copy);
            menu.removeItem(android.R.id.cut);
            menu.removeItem(android.R.id.shareText);
        }
        if ((flags & FLAG_PASTE) != 0 && !setting.isPasteAllowed()) {
            menu.removeItem(android.R.id.paste);
            menu.removeItem(android.R.id.pasteAsPlainText);
        }
    }

    /** A selection callback that keeps the menu within the protection. */
    public static ActionMode.Callback createSelectionCallback() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                updateMenu(menu, FLAG_COPY | FLAG_PASTE);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                updateMenu(menu, FLAG_COPY | FLAG_PASTE);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
    }
}
