/*
 * Binds the release share sheet layout: a ReleaseCoverView, a title, a ChainTextView, a
 * RecyclerView and a progress bar. The one inflate method takes the parent and attach flag
 * explicitly, inflates the layout and hands the root to bind. Unlike the other bindings here, bind
 * calls rootView.findViewById directly and fetches the cover before entering the labeled block.
 * Any absent view raises a NullPointerException naming its id.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;
import ro.echo.R;

/**
 * View binding of res/layout/dialog_fragment_share_release.xml: the share sheet of a release.
 */
public final class DialogFragmentShareReleaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ReleaseCoverView ivReleaseCover;
    @NonNull
    public final ProgressBar pbContent;
    @NonNull
    public final RecyclerView rvShare;
    @NonNull
    public final ChainTextView tvReleaseAuthor;
    @NonNull
    public final TextView tvReleaseTitle;

    private DialogFragmentShareReleaseBinding(@NonNull LinearLayout rootView, @NonNull ReleaseCoverView ivReleaseCover,
            @NonNull ProgressBar pbContent, @NonNull RecyclerView rvShare, @NonNull ChainTextView tvReleaseAuthor,
            @NonNull TextView tvReleaseTitle) {
        this.rootView = rootView;
        this.ivReleaseCover = ivReleaseCover;
        this.pbContent = pbContent;
        this.rvShare = rvShare;
        this.tvReleaseAuthor = tvReleaseAuthor;
        this.tvReleaseTitle = tvReleaseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentShareReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, not the parent, so bind
        // receives the right view. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_fragment_share_release, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentShareReleaseBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.iv_release_cover;
        // View.findViewById searches rootView and its whole subtree, including rootView itself,
        // and returns null when nothing matches.
        ReleaseCoverView ivReleaseCover = rootView.findViewById(id);
        missingId: {
            // The cover lookup sits outside the block but its null check is inside it. A missing
            // cover therefore still reaches the shared throw, with id still holding
            // iv_release_cover.
            if (ivReleaseCover == null) break missingId;
            id = R.id.pb_content;
            ProgressBar pbContent = rootView.findViewById(id);
            if (pbContent == null) break missingId;
            id = R.id.rv_share;
            RecyclerView rvShare = rootView.findViewById(id);
            if (rvShare == null) break missingId;
            id = R.id.tv_release_author;
            ChainTextView tvReleaseAuthor = rootView.findViewById(id);
            if (tvReleaseAuthor == null) break missingId;
            id = R.id.tv_release_title;
            TextView tvReleaseTitle = rootView.findViewById(id);
            if (tvReleaseTitle == null) break missingId;
            return new DialogFragmentShareReleaseBinding((LinearLayout) rootView, ivReleaseCover, pbContent, rvShare,
                    tvReleaseAuthor, tvReleaseTitle);
        }
        // Labels and local variables live in separate namespaces, so this variable can share the
        // block label's name. It is assigned only on the failure path.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
