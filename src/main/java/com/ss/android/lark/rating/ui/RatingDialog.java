/*
 * Shows a dialog asking the user to rate the app, with a praise button that starts the given
 * intent and a cancel button that only closes it. Showing the dialog and tapping either button
 * each report an event to RatingStateManager and to RatingTracker, and every dismissal resets the
 * rating state to 0. Each callback first asks PatchProxy whether a patch handles the call, and
 * returns early if so.
 */
package com.ss.android.lark.rating.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.settings.v1.SetGuideToRateEventRequest;
import com.norriren.framework.ui.BaseDialog;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.rating.app.AppNavigator;
import com.ss.android.lark.rating.tracker.RatingTracker;
import com.ss.android.lark.utils.UIHelper;

public class RatingDialog extends BaseDialog {

    /**
     * PatchProxy checks this at the start of onCreate; if the proxy result is supported, the whole
     * method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Started through AppNavigator when the praise button is tapped.
     */
    public Intent intent;
    /**
     * Kept so onCreate can inflate the dialog layout with it.
     */
    private Context context;

    static {
        Covode.recordClassIndex(86156);
    }

    public RatingDialog(Context context, Intent intent) {
        super(context);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch handles onCreate, none of the layout, listeners or cancel settings below are
        // applied.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 116265).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Inflated with no parent; setContentView at the end of onCreate attaches it to the
        // dialog.
        View v = View.inflate(context, R.layout.app_rating_dialog, null);
        TextView content = (TextView) v.findViewById(R.id.appRatingMessageTv);
        // The message text is passed through mustacheFormat instead of being set straight from the
        // string resource.
        content.setText(UIHelper.mustacheFormat(R.string.Lark_Feed_RateEnjoyingLark));

        v.findViewById(R.id.appRatingPraiseBtn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(86157);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 116261).isSupported) {
                    return;
                }
                // The intent is started before the dialog closes, and RATE is reported after
                // dismiss is called; the dismiss listener still resets the state to 0 for this
                // close.
                AppNavigator.getInstance().startActivity(intent);
                dismiss();
                RatingStateManager.getInstance().notifyEvent(SetGuideToRateEventRequest.EventType.RATE);
                RatingTracker.trackRate();
            }
        });

        v.findViewById(R.id.appRatingCancelBtn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(86158);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 116262).isSupported) {
                    return;
                }
                // Unlike praise, this launches nothing and only reports CANCEL.
                dismiss();
                RatingStateManager.getInstance().notifyEvent(SetGuideToRateEventRequest.EventType.CANCEL);
                RatingTracker.trackCancel();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(86159);
            }

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 116263).isSupported) {
                    return;
                }
                // SHOW is reported first, so the state that trackShow reads on the next line is
                // whatever is current after that event.
                RatingStateManager.getInstance().notifyEvent(SetGuideToRateEventRequest.EventType.SHOW);
                RatingTracker.trackShow(RatingStateManager.getInstance().getRatingState());
            }
        });

        setOnDismissListener(new OnDismissListener() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(86160);
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 116264).isSupported) {
                    return;
                }
                // Runs on every dismissal, so the state goes back to 0 after either button.
                RatingStateManager.getInstance().setRatingState(0);
            }
        });

        setContentView(v);
        // Together with setCancelable(false), this stops outside taps and the back key from
        // closing the dialog, so it closes only through the buttons or a direct dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
