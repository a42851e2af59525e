/*
 * Bundles what an AI chat hands its message cells: the constructor stores six values in final
 * fields and each getter returns one unchanged, so the bundle never changes after construction.
 * Cells read the latest quick action batch from the flow and report back through two callbacks,
 * one for a tapped quick action with its event parameters and one for a shown follow-up.
 */
package com.ss.android.lark.biz.im.api.message.params;

import com.bytedance.lark.pb.im.v1.AIRoundInfo;
import com.ss.android.lark.myai.export.model.QuickActionBatch;
import com.ss.android.lark.pb.office_ai.QuickAction;
import com.ss.android.lark.statistics.extensions.EventParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/** What an AI chat hands the message cells: the current round and its follow-up quick actions. */
public class MyAIComponentParam {
    private final boolean thread;
    /**
     * These are functions rather than values, so each call gives the round and the last message id
     * as they are at that moment, with no new param needed.
     */
    private final Function0<AIRoundInfo> roundInfoProvider;
    private final Function0<String> lastMessageIdProvider;
    private final StateFlow<QuickActionBatch> quickActionFlow;
    private final Function2<QuickAction, EventParams, Unit> onQuickActionClick;
    private final Function0<Unit> onFollowUpShown;

    /**
     * No argument is checked for null, so a getter returns whatever was passed here.
     */
    public MyAIComponentParam(boolean thread, Function0<AIRoundInfo> roundInfoProvider, Function0<String> lastMessageIdProvider,
                              StateFlow<QuickActionBatch> quickActionFlow, Function2<QuickAction, EventParams, Unit> onQuickActionClick,
                              Function0<Unit> onFollowUpShown) {
        this.thread = thread;
        this.roundInfoProvider = roundInfoProvider;
        this.lastMessageIdProvider = lastMessageIdProvider;
        this.quickActionFlow = quickActionFlow;
        this.onQuickActionClick = onQuickActionClick;
        this.onFollowUpShown = onFollowUpShown;
    }

    public boolean isThread() {
        return thread;
    }

    public Function0<AIRoundInfo> getRoundInfoProvider() {
        return roundInfoProvider;
    }

    public Function0<String> getLastMessageIdProvider() {
        return lastMessageIdProvider;
    }

    public StateFlow<QuickActionBatch> getQuickActionFlow() {
        return quickActionFlow;
    }

    public Function2<QuickAction, EventParams, Unit> getOnQuickActionClick() {
        return onQuickActionClick;
    }

    public Function0<Unit> getOnFollowUpShown() {
        return onFollowUpShown;
    }
}
