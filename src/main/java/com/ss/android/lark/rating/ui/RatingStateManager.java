/*
 * Holds one process-wide rating state that callers set and read. It also sends each guide event to
 * the server through the SDK and only logs how that went. The state is volatile, so a value set on
 * one thread is seen by readers on other threads; nothing here sends the state itself anywhere.
 */
package com.ss.android.lark.rating.ui;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.settings.v1.SetGuideToRateEventRequest;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.sdk.SdkSender;

/**
 * The state of the app-rating guide (0 when no guide is pending), and the report of what the user
 * did with it, sent to the server.
 */
public final class RatingStateManager {
    private static final String TAG = "RatingStateManager";
    private static final RatingStateManager INSTANCE = new RatingStateManager();

    /**
     * Starts at 0, the no-guide-pending value, until setRatingState is called.
     */
    private volatile int ratingState;

    private RatingStateManager() {
    }

    public static RatingStateManager getInstance() {
        return INSTANCE;
    }

    public int getRatingState() {
        return ratingState;
    }

    public void setRatingState(int state) {
        ratingState = state;
    }

    public void notifyEvent(SetGuideToRateEventRequest.EventType eventType) {
        SetGuideToRateEventRequest.Builder builder = new SetGuideToRateEventRequest.Builder().event_type(eventType);
        // The reply bytes are passed through without decoding (bytes -> bytes). Neither success
        // nor error reaches the caller or changes ratingState.
        SdkSender.asynSendRequestNonWrap(Command.SET_GUIDE_TO_RATE_EVENT, builder, new IGetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "reported " + eventType);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(TAG, "report " + eventType + " failed: " + errorResult);
            }
        }, bytes -> bytes);
    }
}
