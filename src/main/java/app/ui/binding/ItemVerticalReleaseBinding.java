/*
 * Inflates a vertical release item for a RecyclerView and collects seven views: the cover, the
 * download status, the number, the status, the title, a chain-text subtitle and the upcoming
 * status. Eight ids are checked in a fixed nesting, and layout_release_info is among them even
 * though the binding does not keep it. The first lookup that returns null ends the method with a
 * NullPointerException naming that id; the binding is built only when all eight views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;

import ro.echo.R;

public final class ItemVerticalReleaseBinding implements androidx.viewbinding.ViewBinding {
    public final ReleaseCoverView cover;

    public final MaterialTextView downloadStatus;

    public final TextView number;

    public final TextView status;

    public final MaterialTextView title;

    public final ChainTextView subtitle;

    public final MaterialTextView upcomingStatus;

    public final ConstraintLayout root;

    /**
     * The view is inflated with attachToRoot false and not added to parent, which only lends
     * layout params; attaching is left to the caller.
     */
    public static ItemVerticalReleaseBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_vertical_release, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id = R.id.iv_release_cover;
        // The cover is looked up first, so a layout missing it reports iv_release_cover even if
        // other views are also absent.
        ReleaseCoverView cover = (ReleaseCoverView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_release_cover);
        if (cover != null) {
            id = R.id.layout_release_info;
            // This view must exist for the binding to be built, yet it is only tested for null and
            // then dropped. The LinearLayout cast also makes a view of another class under this id
            // fail with a ClassCastException.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layout_release_info) != null) {
                id = R.id.tv_download_status;
                // Each later lookup runs only if every earlier one succeeded, so adding a required
                // view means nesting one more check and assigning id before it.
                MaterialTextView downloadStatus = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_download_status);
                if (downloadStatus != null) {
                    id = R.id.tv_release_number;
                    TextView number = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_number);
                    if (number != null) {
                        id = R.id.tv_release_status;
                        TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_status);
                        if (status != null) {
                            id = R.id.tv_release_title;
                            MaterialTextView title = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_title);
                            if (title != null) {
                                id = R.id.tv_subtitle;
                                ChainTextView subtitle = (ChainTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_subtitle);
                                if (subtitle != null) {
                                    // This is the last required view; id is set to it so that a
                                    // miss here is reported under this name.
                                    id = R.id.tv_upcoming_status;
                                    MaterialTextView upcomingStatus = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
                                            R.id.tv_upcoming_status);
                                    if (upcomingStatus != null) {
                                        // The argument order must match the constructor.
                                        // downloadStatus, title and upcomingStatus are all
                                        // MaterialTextViews, so swapping any two of them would
                                        // still compile and bind the wrong view.
                                        return new ItemVerticalReleaseBinding(
                                                (ConstraintLayout) root,
                                                cover,
                                                downloadStatus,
                                                number,
                                                status,
                                                title,
                                                subtitle,
                                                upcomingStatus
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if cover, layout_release_info and tv_download_status are found but
        // tv_release_number is missing, id is tv_release_number here and the message names it.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Stores each view without null checks; inflate performs those checks before calling.
     */
    public ItemVerticalReleaseBinding(
            ConstraintLayout root,
            ReleaseCoverView cover,
            MaterialTextView downloadStatus,
            TextView number,
            TextView status,
            MaterialTextView title,
            ChainTextView subtitle,
            MaterialTextView upcomingStatus) {
        this.root = root;
        this.cover = cover;
        this.downloadStatus = downloadStatus;
        this.number = number;
        this.status = status;
        this.title = title;
        this.subtitle = subtitle;
        this.upcomingStatus = upcomingStatus;
    }
}
