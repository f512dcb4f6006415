/*
 * One binding class serves two layouts: bindActor reads a LinearLayout holding an actor cover and
 * name, and bindSection reads a ConstraintLayout holding an action button and title. Each factory
 * uses one of the two constructors, which sets layoutMode, and getRoot later uses layoutMode to
 * cast the shared container back to the matching layout type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.CoverView;

import androidx.viewbinding.ViewBindings;

import ro.echo.R;

import ui.Binding;

public final class SectionBinding implements Binding {
    // 0 when built for the actor layout, 1 when built for the section layout.
    public final int layoutMode;
    /**
     * Holds the root view in both modes; getRoot returns it.
     */
    public final ViewGroup container;
    public final View actionView;
    /**
     * A CoverView in actor mode, and the root itself in section mode.
     */
    public final ViewGroup coverContainer;
    public final MaterialTextView titleText;

    public static SectionBinding bindActor(View view) {
        LinearLayout root = (LinearLayout) view;
        int id = R.id.cover_actor;
        CoverView coverActor = (CoverView) ViewBindings.findChildViewById(view, id);
        if (coverActor != null) {
            id = R.id.tv_actor_name;
            MaterialTextView actorName = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (actorName != null) {
                // The root LinearLayout fills both container and actionView, and the actor's name
                // goes into titleText.
                return new SectionBinding(root, root, coverActor, actorName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SectionBinding bindSection(View view) {
        int id = R.id.bt_section_action;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.tv_section_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // The argument order differs from the actor constructor: the root is passed first
                // as container and again last as coverContainer.
                return new SectionBinding(root, actionButton, titleText, root);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        int mode = layoutMode;
        ViewGroup viewGroup = container;
        // Any mode other than 0 is treated as the section layout; both casts only narrow the
        // declared type and return the same object as container.
        switch (mode) {
            case 0:
                return (LinearLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    public SectionBinding(LinearLayout container, LinearLayout actionView, CoverView coverContainer, MaterialTextView titleText) {
        layoutMode = 0;
        this.container = container;
        this.actionView = actionView;
        this.coverContainer = coverContainer;
        this.titleText = titleText;
    }

    public SectionBinding(ConstraintLayout container, MaterialButton actionView, MaterialTextView titleText, ConstraintLayout coverContainer) {
        layoutMode = 1;
        this.container = container;
        this.actionView = actionView;
        this.titleText = titleText;
        this.coverContainer = coverContainer;
    }
}
