package com.ss.android.lark.mail.impl.action;

import java.util.Collections;
import java.util.List;

/**
 * Moves one thread; when keepRemovingFrom is true the thread also leaves the label it is moved
 * from.
 */
public class ChangeSingleThreadAction extends ChangeMailAction {
    public ChangeSingleThreadAction(String threadId, String fromLabelId, List<String> toLabelIds,
            boolean removeFromLabel) {
        super(Collections.singletonList(threadId), fromLabelId, toLabelIds,
                removeFromLabel && fromLabelId != null ? Collections.singletonList(fromLabelId) : Collections.emptyList());
    }
}
