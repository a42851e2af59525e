package com.ss.android.vc.meeting.basedialog;

/** Makes a pad dialog's view holder for the dialog it is given. */
public interface ViewHolderCreator<T extends DialogViewHolder> {
    T create(BaseDialog4 dialog);
}
