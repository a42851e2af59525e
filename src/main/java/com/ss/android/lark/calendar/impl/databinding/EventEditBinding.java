/*
 * Inflates the event editor and finds its views by id once. The included detail section is bound
 * through its own binding, so the meeting-room row is two levels down, and the editor's code uses
 * the public fields.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.lark.calendar.impl.features.events.edit.feature.main.widget.MyAIEditTextPlaceholderLayout;
import com.ss.android.lark.calendar.impl.features.events.edit.widget.InlineAiContainerLayout;
import com.ss.android.lark.jxlh.R;

/** The views of the event editor (layout event_edit), as view binding gives them. */
public final class EventEditBinding {
    private final View rootView;
    public final MyAIEditTextPlaceholderLayout summaryPlaceholderLayout;
    public final EditText summaryEdit;
    public final TextView attendeeList;
    public final TextView notesTitle;
    public final EventEditDetailBinding eventEditDetail;
    public final InlineAiContainerLayout inlineAiContainer;
    public final View saveBtn;

    private EventEditBinding(View rootView) {
        this.rootView = rootView;
        this.summaryPlaceholderLayout = rootView.findViewById(R.id.summary_placeholder_layout);
        this.summaryEdit = rootView.findViewById(R.id.summary_edit);
        this.attendeeList = rootView.findViewById(R.id.attendee_list);
        this.notesTitle = rootView.findViewById(R.id.notes_title);
        // The detail view is found first and handed to EventEditDetailBinding.bind, which in turn
        // binds its meeting-room container, so this one call builds the whole nested chain.
        this.eventEditDetail = EventEditDetailBinding.bind(rootView.findViewById(R.id.event_edit_detail));
        this.inlineAiContainer = rootView.findViewById(R.id.inline_ai_container);
        this.saveBtn = rootView.findViewById(R.id.save_btn);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout's root gets no layout params from a parent; whoever adds
     * getRoot() to a container supplies them.
     */
    public static EventEditBinding inflate(LayoutInflater inflater) {
        return new EventEditBinding(inflater.inflate(R.layout.event_edit, null, false));
    }
}
