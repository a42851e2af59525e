/*
 * Drives the notes button from the panel's notes state. init draws the default icon and theme,
 * then subscribes to PanelRepo's notes source, and unbind disposes that subscription.
 * BaseControlButton calls init when the repo is set and on re-attach, each time after an unbind,
 * and calls unbind on detach. Subclasses supply the icons, the loading drawable, the colors and
 * the selection.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norriren.component.universe_design.loading.LoadingDrawable;
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType;
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo;
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepoUpdate;

import io.reactivex.disposables.Disposable;

/**
 * The notes button of the control panel: its icon (a loading ring while notes are created, the AI
 * icon with gradient text when AI notes are on), selected while the notes show.
 */
public abstract class NotesControlButton extends BaseControlButton<ImageView> {
    protected LoadingDrawable loadingDrawable;
    private Disposable notesDisposable;
    private boolean iconTintDisabled;

    public NotesControlButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes, ControlType.Notes);
    }

    public LoadingDrawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(LoadingDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    @Override
    public void init() {
        setDefaultIcon();
        applyTheme();
        // Without a repo, the button keeps its default look and listens to nothing.
        PanelRepo repo = getPanelRepo();
        if (repo != null) {
            // The notes source keeps its latest value, so the callback runs at once with it if one
            // was posted.
            notesDisposable = repo.observe(PanelRepo.DataSource.Notes.INSTANCE, update -> {
                onNotesUpdate(update);
                // The Kotlin function type needs a Unit result.
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void unbind() {
        if (notesDisposable != null) {
            notesDisposable.dispose();
            notesDisposable = null;
        }
    }

    /** A change of the notes buttons: the AI style, or notes being created. */
    protected void onNotesUpdate(PanelRepoUpdate update) {
        if (update == null) {
            return;
        }
        // Each field works as a three-way switch: TRUE and FALSE change the look, and null leaves
        // that part as it is. For example, an update with only isFinishedCreatingNotes set to
        // FALSE starts the spinner and keeps the current AI style.
        if (Boolean.TRUE.equals(update.isShowNotesAIButton())) {
            iconTintDisabled = true;
            updateNotesIcon();
            applyGradientText();
        } else if (Boolean.FALSE.equals(update.isShowNotesAIButton())) {
            iconTintDisabled = false;
            setDefaultIcon();
            clearGradientText();
            resetColors();
        }
        // While notes are being created, the loading drawable replaces the main icon and starts.
        // This happens only when the main icon is an ImageView and the subclass made a drawable.
        if (Boolean.FALSE.equals(update.isFinishedCreatingNotes())) {
            initLoadingDrawable();
            View icon = getMainIcon();
            if (icon instanceof ImageView && loadingDrawable != null) {
                ((ImageView) icon).setImageDrawable(loadingDrawable);
                loadingDrawable.start();
            }
        } else if (Boolean.TRUE.equals(update.isFinishedCreatingNotes())) {
            // When notes are finished, the spinner stops if one was made, and the default icon is
            // drawn again.
            if (loadingDrawable != null) {
                loadingDrawable.stop();
            }
            setDefaultIcon();
        }
    }

    public abstract void setDefaultIcon();

    public abstract void initLoadingDrawable();

    public abstract void updateNotesIcon();

    public abstract void resetColors();

    public abstract void setViewSelected(Boolean selected);

    public void applyGradientText() {
    }

    public void clearGradientText() {
    }

    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void applyTheme() {
    }

    /** Whether the icon keeps its own colors (the AI icon) instead of the theme's tint. */
    public boolean isIconTintDisabled() {
        return iconTintDisabled;
    }
}
