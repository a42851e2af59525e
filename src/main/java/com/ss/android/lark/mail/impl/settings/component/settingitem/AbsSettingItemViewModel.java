package com.ss.android.lark.mail.impl.settings.component.settingitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.lark.jxlh.R;

/**
 * One row of the mail settings: its title and description on the left, its value (or an arrow)
 * on the right; a tap goes to onItemClick.
 */
public abstract class AbsSettingItemViewModel {
    protected LifecycleOwner lifecycleOwner;
    protected ISettingItemModel settingItemModel;
    protected Context context;
    protected View rowView;
    protected TextView textView;
    private boolean checked;

    public AbsSettingItemViewModel(LifecycleOwner lifecycleOwner, ISettingItemModel model) {
        this.lifecycleOwner = lifecycleOwner;
        this.settingItemModel = model;
    }

    public abstract ISettingItemModel.Function getFunction();

    public abstract ActionType getActionType();

    public abstract String getTitle();

    public abstract String getDescription();

    /** The value shown on the right for the row's state, or null for none. */
    public abstract String getCheckboxText(boolean checked);

    public abstract void onItemClick(View view, boolean checked);

    /** Whether the row is shown. */
    public boolean shouldShowCapacityManage() {
        return true;
    }

    /** The account the row belongs to. */
    public String itemId() {
        return settingItemModel == null ? "" : settingItemModel.getAccountId();
    }

    public void onAttach(Context context) {
        this.context = context;
        if (rowView == null) {
            rowView = createRowView();
        }
    }

    public void onDetach() {
    }

    public View getRowView() {
        return rowView;
    }

    public View createRowView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mail_setting_item_row, null, false);
        textView = view.findViewById(R.id.mail_setting_item_value);
        view.findViewById(R.id.mail_setting_item_arrow)
                .setVisibility(getActionType() == ActionType.Arrow ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> onItemClick(v, checked));
        rowView = view;
        refresh(checked);
        return view;
    }

    /** Shows the row's texts for the state. */
    public void refresh(boolean checked) {
        this.checked = checked;
        if (rowView == null) {
            return;
        }
        ((TextView) rowView.findViewById(R.id.mail_setting_item_title)).setText(getTitle());
        TextView description = rowView.findViewById(R.id.mail_setting_item_desc);
        String desc = getDescription();
        description.setText(desc);
        description.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
        String value = getCheckboxText(checked);
        if (value != null) {
            textView.setText(value);
        }
        rowView.setVisibility(shouldShowCapacityManage() ? View.VISIBLE : View.GONE);
    }
}
