/*
 * Builds a grid cell's view tree in code inside the root it is given, and keeps references to the
 * layers. The content container stacks, from bottom to top: the surface, the camera unavailable
 * layout, the share and whiteboard containers, the placeholder, the round corner mask and the info
 * layer. Above it in the root sit the hint container and two camera button stubs. The active
 * speaker hint and the camera buttons are view stubs that inflate only on demand; once inflated,
 * they are found by their inflated ids.
 */
package com.ss.android.vc.meeting.module.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ss.android.lark.jxlh.R;

/** The views of a grid cell: its surface, info and placeholder layers, and the stubs it inflates. */
public class GridViewHolder {
    /**
     * The cell view passed in; the layers are added to it as children, and the lookups by id
     * search it.
     */
    private final ViewGroup root;
    public final FrameLayout contentContainer;
    public final FrameLayout surfaceContainer;
    public final ConstraintLayout cameraUnavailableLayout;
    public final FrameLayout infoLayout;
    public final View roundCornerMask;
    private final FrameLayout placeholderLayout;
    private final FrameLayout shareContainer;
    private final FrameLayout whiteBoardContainer;
    private final FrameLayout hintContainer;
    private final ViewStub asHintStub;

    public GridViewHolder(ViewGroup root) {
        this.root = root;
        Context context = root.getContext();
        contentContainer = new FrameLayout(context);
        surfaceContainer = new FrameLayout(context);
        cameraUnavailableLayout = new ConstraintLayout(context);
        View cameraUnavailable = new View(context);
        cameraUnavailable.setId(R.id.camera_unavailable);
        // A size of 0 by 0 is MATCH_CONSTRAINT in ConstraintLayout.
        cameraUnavailableLayout.addView(cameraUnavailable, new ConstraintLayout.LayoutParams(0, 0));
        // The camera unavailable, placeholder, share and whiteboard layers start GONE. The
        // surface, mask and info layers start visible.
        cameraUnavailableLayout.setVisibility(View.GONE);
        infoLayout = new FrameLayout(context);
        roundCornerMask = new View(context);
        placeholderLayout = new FrameLayout(context);
        placeholderLayout.setVisibility(View.GONE);
        shareContainer = new FrameLayout(context);
        shareContainer.setVisibility(View.GONE);
        whiteBoardContainer = new FrameLayout(context);
        whiteBoardContainer.setVisibility(View.GONE);
        hintContainer = new FrameLayout(context);
        // The stub sits in the hint container, so when it inflates, the hint border takes its
        // place there.
        asHintStub = stub(context, R.id.stub_as_hint, R.layout.vc_grid_as_hint, R.id.view_as_hint_border);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        // Children added later draw on top. The info layer therefore covers the mask, and the mask
        // covers every content layer under it.
        contentContainer.addView(surfaceContainer, match, match);
        contentContainer.addView(cameraUnavailableLayout, match, match);
        contentContainer.addView(shareContainer, match, match);
        contentContainer.addView(whiteBoardContainer, match, match);
        contentContainer.addView(placeholderLayout, match, match);
        contentContainer.addView(roundCornerMask, match, match);
        contentContainer.addView(infoLayout, match, match);
        root.addView(contentContainer, match, match);
        hintContainer.addView(asHintStub, match, match);
        root.addView(hintContainer, match, match);
        // Both camera stubs inflate the same layout under the same id. Once inflated,
        // getCameraChangedBtn returns the first match in the root's child order, which is the grid
        // button.
        root.addView(stub(context, R.id.grid_camera_changed_btn_view_stub, R.layout.vc_grid_camera_button, R.id.grid_camera_changed_btn));
        root.addView(stub(context, R.id.gallery_camera_changed_btn_view_stub, R.layout.vc_grid_camera_button, R.id.grid_camera_changed_btn));
    }

    /**
     * Makes a stub that inflates the given layout and gives the inflated view inflatedId, so the
     * view is then found by that id rather than by the stub's id.
     */
    private static ViewStub stub(Context context, int id, int layout, int inflatedId) {
        ViewStub stub = new ViewStub(context, layout);
        stub.setId(id);
        stub.setInflatedId(inflatedId);
        return stub;
    }

    /**
     * Null until the hint stub has been inflated.
     */
    public View getAsHintView() {
        return root.findViewById(R.id.view_as_hint_border);
    }

    /**
     * An inflated stub leaves its parent. A null parent therefore means the stub has been used,
     * and null is returned.
     */
    public ViewStub getAsHintStub() {
        return asHintStub.getParent() != null ? asHintStub : null;
    }

    /**
     * Inflates the stub on the first call and finds the border on later calls. Returns null only
     * when no border is found and the stub has no parent left.
     */
    public View hintView() {
        View view = getAsHintView();
        if (view == null && asHintStub.getParent() != null) {
            view = asHintStub.inflate();
        }
        return view;
    }

    public View hintContainer() {
        return hintContainer;
    }

    public View getCameraChangedBtn() {
        return root.findViewById(R.id.grid_camera_changed_btn);
    }

    public View getPlaceholderLayout() {
        return placeholderLayout;
    }

    public ViewGroup getShareContainer() {
        return shareContainer;
    }

    public ViewGroup getWhiteBoardContainer() {
        return whiteBoardContainer;
    }
}
