/*
 * Groups the views of the actors header: two ConstraintLayouts, a nested SectionBinding, three
 * CoverViews, a title, a count text and a ChainTextView of names. The class has no inflate or bind
 * method. Its public constructor only stores what it is given, so whoever builds it must already
 * hold every view and the nested binding.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SectionBinding;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.CoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;
import ro.echo.R;

/** View binding of res/layout/view_actors_header.xml; ActorsHeaderBindingInflater inflates it and calls the constructor. */
public final class ViewActorsHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout containerMultipleActorsInfo;
    @NonNull
    public final SectionBinding sectionBinding;
    @NonNull
    public final CoverView ivFirstActorPhoto;
    @NonNull
    public final CoverView ivSecondActorPhoto;
    @NonNull
    public final CoverView ivThirdActorPhoto;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialTextView actorsCount;
    @NonNull
    public final ChainTextView tvActorsNames;

    public ViewActorsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerMultipleActorsInfo, @NonNull SectionBinding sectionBinding, @NonNull CoverView ivFirstActorPhoto, @NonNull CoverView ivSecondActorPhoto, @NonNull CoverView ivThirdActorPhoto, @NonNull TextView title, @NonNull MaterialTextView actorsCount, @NonNull ChainTextView tvActorsNames) {
        this.rootView = rootView;
        this.containerMultipleActorsInfo = containerMultipleActorsInfo;
        this.sectionBinding = sectionBinding;
        this.ivFirstActorPhoto = ivFirstActorPhoto;
        this.ivSecondActorPhoto = ivSecondActorPhoto;
        this.ivThirdActorPhoto = ivThirdActorPhoto;
        this.title = title;
        this.actorsCount = actorsCount;
        this.tvActorsNames = tvActorsNames;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was passed in; no lookup verifies that the other views sit under
        // it.
        return rootView;
    }

}
