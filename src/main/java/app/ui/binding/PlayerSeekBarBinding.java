/*
 * Binds the player seek bar layout: a LinearLayout root holding a progress bar, a seek bar and two
 * text views for position and duration. inflate builds the layout and passes its root to bind.
 * bind looks up the four children by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException with that view's resource name. When all four are found,
 * it returns a binding whose public fields give direct access to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/player_seek_bar.xml. */
public final class PlayerSeekBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvPosition;

    /**
     * Stores the references unchanged; there are no checks here because bind calls this only after
     * every lookup has returned a view.
     */
    private PlayerSeekBarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar, @NonNull TextView tvDuration, @NonNull TextView tvPosition) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.tvDuration = tvDuration;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root rather than parent, so bind always receives the
        // layout's own root; parent is still used for layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.player_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerSeekBarBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups run in the order progress bar, seek bar, duration, position. For example, if
        // tv_duration is absent, id holds R.id.tv_duration at the break and the message ends with
        // its resource name, even when tv_position is also absent.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new PlayerSeekBarBinding((LinearLayout) rootView, progressBar, seekBar, tvDuration, tvPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
