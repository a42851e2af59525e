package com.ss.android.lark.maintab.export;

import androidx.fragment.app.Fragment;

/** Base of the fragments that the main window's tabs and pages are built from. */
public class BaseFragment extends Fragment {
}
