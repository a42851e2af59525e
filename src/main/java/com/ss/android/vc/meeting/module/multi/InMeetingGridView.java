/*
 * A grid cell view whose state lives in public fields and private flags. Its layers, the
 * BaseGridContent objects added through addContent, read and change that state. The constructor
 * builds the view tree through GridViewHolder. bindGridModel stores the model, records whether it
 * shows the same participant as before, and derives the join id and the local flag. It then has
 * every layer refresh its video state, then its shared content. Visibility changes also go to each
 * layer. Every pass over the layers walks a copy of the list, so a layer added during a pass
 * doesn't break the loop.
 */
package com.ss.android.vc.meeting.module.multi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.vc.irtc.VcVideoFrame;
import com.ss.android.vc.meeting.module.definitionlabel.DefinitionLabel;
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent;
import com.ss.android.vc.meeting.module.multi.gridwidget.GridDependency;
import com.ss.android.vc.meeting.module.multi.gridwidget.GridInfo;
import com.ss.android.vc.meeting.module.multi.presenter.GridPresenterState;
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of the meeting grid: a participant's video surface (or a shared screen or whiteboard) with
 * its layers. The layers (contents) read and change the cell's render state held here.
 */
public class InMeetingGridView extends FrameLayout {
    public String TAG = "InMeetingGridView";
    public String TAG_SUFFIX = "";

    /**
     * The video surface. While it is null, hasSurface and isRenderable return false, and the
     * surface helpers do nothing.
     */
    public View mSurface;
    public View unifiedRenderView;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public final Handler surfaceHandler = new Handler(Looper.getMainLooper());
    /**
     * onBindingSuppressed clears it to mark that no surface is bound.
     */
    public boolean mIsBind;
    public boolean mIsSame;
    public String rtcJoinId;
    public boolean local;
    public float clipRadius;
    public boolean inGallery;
    public int renderMode;
    public String renderInfo;
    public boolean isVideoRetained;
    /**
     * isLegal starts true; isGridValid also needs a bound model.
     */
    public boolean isFrameVisible = true;
    public boolean isLegal = true;
    public boolean isShareScreenState;

    public final DefinitionLabel mDefinitionLabel = new DefinitionLabel();
    public final GridViewHolder viewHolder;
    public final InMeetingGridViewRes inMeetingGridViewRes = new InMeetingGridViewRes();
    public GridDependency gridDependency;
    public MeetingGridModel gridModel;
    /**
     * bindGridModel sets this and gridModel to the same model.
     */
    public MeetingGridModel gridData;

    /**
     * bindGridModel keeps this in step with the bound model.
     */
    private final GridPresenterState presenterState = new GridPresenterState();
    private final GridInfo gridInfo = new GridInfo(this);
    /**
     * Layers, kept in the order they were added; each refresh calls them in this order.
     */
    private final List<BaseGridContent> contents = new ArrayList<>();
    /**
     * Views added by addSubSurface2Cache, each held once.
     */
    private final List<View> subSurfaces = new ArrayList<>();
    /**
     * Starts true, to match the info layer, which starts visible.
     */
    private boolean avatarShown = true;
    private boolean audioOnly;
    private boolean contentShare;
    private boolean bindingSuppressed;
    private boolean surfaceReuseEnabled;
    private boolean unifiedRenderEnabled;
    private boolean inTransition;
    private boolean speakerDetectEnabled = true;
    private boolean asHintSuppressed;
    private boolean customViewShowing;
    private boolean remoteAcceptShare;
    private boolean shareContentVisible;
    private boolean videoGridShown;
    private boolean screenSurface;
    private boolean bigType;
    /**
     * -1 means the cell has no cached surface.
     */
    private int surfaceIndex = -1;

    public InMeetingGridView(Context context) {
        this(context, null);
    }

    public InMeetingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building the holder adds the layers as this view's children, so they exist as soon as
        // the constructor returns.
        viewHolder = new GridViewHolder(this);
    }

    public void setGridDependency(GridDependency gridDependency) {
        this.gridDependency = gridDependency;
    }

    public GridDependency getGridDependency() {
        return gridDependency;
    }

    public GridPresenterState getGridPresenter() {
        return presenterState;
    }

    public GridInfo getGridInfo() {
        return gridInfo;
    }

    public MeetingGridModel getGridModel() {
        return gridModel;
    }

    /** Shows a model in the cell and refreshes its layers. */
    public void bindGridModel(MeetingGridModel model) {
        // Compares participants by reference. A new model holding the same participant object
        // gives true. An equal but separate participant object gives false, and so does a null old
        // or new model.
        mIsSame = model != null && gridModel != null && model.getParticipant() == gridModel.getParticipant();
        gridModel = model;
        gridData = model;
        presenterState.setCurrentGridModel(model);
        // A null model or participant leaves rtcJoinId null.
        rtcJoinId = model != null && model.getParticipant() != null ? model.getParticipant().rtcJoinId : null;
        local = model != null && model.isLocalDevice();
        // Layers refresh their video state first, then their shared content, and both passes see
        // the new model.
        refreshView();
        refreshContent();
    }

    public void addContent(BaseGridContent content) {
        contents.add(content);
    }

    /**
     * Needs both the legal flag and a bound model. For example, isLegal true with no model bound
     * yet gives false.
     */
    public boolean isGridValid() {
        return isLegal && gridModel != null;
    }

    public boolean isLegalGrid() {
        return isLegal;
    }

    public boolean isBigType() {
        return bigType;
    }

    public void setBigType(boolean bigType) {
        this.bigType = bigType;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void updateAudioOnlyState(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public boolean isContentShare() {
        return contentShare;
    }

    public void setContentShare(boolean contentShare) {
        this.contentShare = contentShare;
    }

    public boolean isBindingSuppressed() {
        return bindingSuppressed;
    }

    public void setBindingSuppressed(boolean bindingSuppressed) {
        this.bindingSuppressed = bindingSuppressed;
    }

    /** Binding was skipped: the cell shows no surface until binding is allowed again. */
    public void onBindingSuppressed() {
        mIsBind = false;
    }

    public boolean isSurfaceReuseEnabled() {
        return surfaceReuseEnabled;
    }

    public void setSurfaceReuseEnabled(boolean surfaceReuseEnabled) {
        this.surfaceReuseEnabled = surfaceReuseEnabled;
    }

    public boolean isUnifiedRenderEnabled() {
        return unifiedRenderEnabled;
    }

    public void setUnifiedRenderEnabled(boolean unifiedRenderEnabled) {
        this.unifiedRenderEnabled = unifiedRenderEnabled;
    }

    public void attachUnifiedRenderView() {
        // Added only when it has no parent, so a second call does not add it again; addView throws
        // for a child that already has a parent.
        if (unifiedRenderView != null && unifiedRenderView.getParent() == null) {
            viewHolder.surfaceContainer.addView(unifiedRenderView);
        }
    }

    public void detachUnifiedRenderView() {
        // Removed only from the surface container; a render view placed elsewhere is left where it
        // is.
        if (unifiedRenderView != null && unifiedRenderView.getParent() == viewHolder.surfaceContainer) {
            viewHolder.surfaceContainer.removeView(unifiedRenderView);
        }
    }

    /** The position of the cell's surface in the surface cache, or -1 for none. */
    public int getSurfaceIndex(MeetingGridModel model) {
        // Returns the index last given to setSurfaceIndex, whatever model is passed.
        return surfaceIndex;
    }

    public void setSurfaceIndex(int surfaceIndex) {
        this.surfaceIndex = surfaceIndex;
    }

    public void onSurfaceCreated() {
    }

    public void onSurfaceAdded(View surface) {
    }

    public boolean shouldRefreshAfterRemove() {
        // True only while the cell is attached to a window.
        return isAttachedToWindow();
    }

    /** Refreshes the video state of every layer. */
    public void refreshView() {
        // Walks a copy, so a layer added during the refresh doesn't break the loop; it is
        // refreshed on the next call.
        for (BaseGridContent content : new ArrayList<>(contents)) {
            content.refreshVideoState();
        }
    }

    /** Refreshes the shared content (screen, whiteboard) of every layer. */
    public void refreshContent() {
        for (BaseGridContent content : new ArrayList<>(contents)) {
            content.refreshContent();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fields are set only after the FrameLayout constructor returns, so a call made during
        // that constructor would see contents as null; the check skips that case.
        if (contents != null) {
            for (BaseGridContent content : new ArrayList<>(contents)) {
                content.onVisibilityChanged();
            }
        }
    }

    public boolean isCustomViewShowing() {
        return customViewShowing;
    }

    public void setCustomViewShowing(boolean customViewShowing) {
        this.customViewShowing = customViewShowing;
    }

    public boolean hasRemoteAcceptShare() {
        return remoteAcceptShare;
    }

    public void setRemoteAcceptShare(boolean remoteAcceptShare) {
        this.remoteAcceptShare = remoteAcceptShare;
    }

    public boolean isShareContentVisible() {
        return shareContentVisible;
    }

    public void setShareContentVisible(boolean shareContentVisible) {
        this.shareContentVisible = shareContentVisible;
    }

    public boolean isVideoGridShown() {
        return videoGridShown;
    }

    public void setVideoGridShown(boolean videoGridShown) {
        this.videoGridShown = videoGridShown;
    }

    public boolean useScreenSurface() {
        return screenSurface;
    }

    public void setUseScreenSurface(boolean screenSurface) {
        this.screenSurface = screenSurface;
    }

    /** Keeps a view rendered in this cell (a shared screen, a whiteboard) to be released with it. */
    public void addSubSurface2Cache(View view) {
        // Null views and views already held are ignored.
        if (view != null && !subSurfaces.contains(view)) {
            subSurfaces.add(view);
        }
    }

    public boolean isRenderable() {
        // Needs both window attachment and a surface.
        return isAttachedToWindow() && mSurface != null;
    }

    public boolean isAvatarShown() {
        return avatarShown;
    }

    public void setAvatarShown(boolean avatarShown) {
        this.avatarShown = avatarShown;
        // The info layer follows the flag; false sets it GONE, so it takes no layout space.
        viewHolder.infoLayout.setVisibility(avatarShown ? View.VISIBLE : View.GONE);
    }

    public boolean hasSurface() {
        return mSurface != null;
    }

    /** Blanks the surface so that no stale frame stays on it. */
    public void clearSurface() {
        if (mSurface != null) {
            mSurface.invalidate();
        }
    }

    public void refreshLabel() {
        // Hands the label the current surface, which may be null.
        mDefinitionLabel.updateSurface(mSurface);
    }

    public boolean isCameraMuted() {
        MeetingGridModel model = gridModel;
        // A missing model, participant or settings counts as muted, so a cell with nothing bound
        // reports its camera as muted.
        return model == null || model.getParticipant() == null || model.getParticipant().participantSettings == null
                || model.getParticipant().participantSettings.isCameraMuted();
    }

    public void renderFrame(VcVideoFrame frame) {
        // Asks a non-null surface to redraw; without a surface nothing happens.
        if (mSurface != null) {
            mSurface.invalidate();
        }
    }

    public void refreshSurface() {
        if (mSurface != null) {
            // Asks the surface for a new layout pass; without a surface nothing happens.
            mSurface.requestLayout();
        }
    }

    public boolean isInTransition() {
        return inTransition;
    }

    public void setInTransition(boolean inTransition) {
        this.inTransition = inTransition;
    }

    public boolean isSpeakerDetectEnabled() {
        return speakerDetectEnabled;
    }

    public void setSpeakerDetectEnabled(boolean speakerDetectEnabled) {
        this.speakerDetectEnabled = speakerDetectEnabled;
    }

    public boolean isAsHintSuppressed() {
        return asHintSuppressed;
    }

    public void setAsHintSuppressed(boolean asHintSuppressed) {
        this.asHintSuppressed = asHintSuppressed;
    }
}
