package com.ss.android.lark.mail.impl.view;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the mail module's pages.
 */
public class BaseMailFragmentActivity extends FragmentActivity {
}
