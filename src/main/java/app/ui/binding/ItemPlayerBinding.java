/*
 * Binds the player controls layout item_player. It holds six MaterialButtons, an ImageButton for
 * play/pause, a release cover view, two text views and a nested PlayerSeekBarBinding for the
 * included seek bar. inflate inflates the layout and delegates to bind. bind resolves each child
 * in a fixed order and wraps the seek bar's root in its own binding. Any missing child ends bind
 * with an exception, so every field of a constructed instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import ro.echo.R;

/** View binding of res/layout/item_player.xml (the player controls row). */
public final class ItemPlayerBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is filled only after bind has cast the root to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btPlayerBookmark;
    @NonNull
    public final MaterialButton btPlayerDownload;
    @NonNull
    public final MaterialButton btPlayerFastForward;
    @NonNull
    public final ImageButton btPlayerPlayPause;
    @NonNull
    public final MaterialButton btPlayerRewind;
    @NonNull
    public final MaterialButton btPlayerSleepMode;
    @NonNull
    public final MaterialButton btPlayerSpeed;
    @NonNull
    public final ReleaseCoverView ivPlayerCover;
    /**
     * Holds a binding object rather than a view. The seek bar's own children are reached through
     * it, not through fields on this class.
     */
    @NonNull
    public final PlayerSeekBarBinding playerSeekBar;
    @NonNull
    public final TextView tvPlayerError;
    @NonNull
    public final TextView tvPlayerTitle;

    /**
     * Private. bind is its only caller and has already checked or built each argument.
     */
    private ItemPlayerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btPlayerBookmark, @NonNull MaterialButton btPlayerDownload, @NonNull MaterialButton btPlayerFastForward, @NonNull ImageButton btPlayerPlayPause, @NonNull MaterialButton btPlayerRewind, @NonNull MaterialButton btPlayerSleepMode, @NonNull MaterialButton btPlayerSpeed, @NonNull ReleaseCoverView ivPlayerCover, @NonNull PlayerSeekBarBinding playerSeekBar, @NonNull TextView tvPlayerError, @NonNull TextView tvPlayerTitle) {
        this.rootView = rootView;
        this.btPlayerBookmark = btPlayerBookmark;
        this.btPlayerDownload = btPlayerDownload;
        this.btPlayerFastForward = btPlayerFastForward;
        this.btPlayerPlayPause = btPlayerPlayPause;
        this.btPlayerRewind = btPlayerRewind;
        this.btPlayerSleepMode = btPlayerSleepMode;
        this.btPlayerSpeed = btPlayerSpeed;
        this.ivPlayerCover = ivPlayerCover;
        this.playerSeekBar = playerSeekBar;
        this.tvPlayerError = tvPlayerError;
        this.tvPlayerTitle = tvPlayerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached player layout with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned view is this layout's root and bind
        // receives that root.
        View root = inflater.inflate(R.layout.item_player, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // The eleven lookups run in field order. The first missing id stops the block, and any
        // later ids are not searched for.
        missingId: {
            id = R.id.bt_player_bookmark;
            MaterialButton btPlayerBookmark = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerBookmark == null) {
                break missingId;
            }
            id = R.id.bt_player_download;
            MaterialButton btPlayerDownload = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerDownload == null) {
                break missingId;
            }
            id = R.id.bt_player_fast_forward;
            MaterialButton btPlayerFastForward = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerFastForward == null) {
                break missingId;
            }
            id = R.id.bt_player_play_pause;
            // Typed as ImageButton, unlike the neighbouring MaterialButtons. The assignment fixes
            // the expected class, so a different view class under this id throws
            // ClassCastException here.
            ImageButton btPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerPlayPause == null) {
                break missingId;
            }
            id = R.id.bt_player_rewind;
            MaterialButton btPlayerRewind = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerRewind == null) {
                break missingId;
            }
            id = R.id.bt_player_sleep_mode;
            MaterialButton btPlayerSleepMode = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerSleepMode == null) {
                break missingId;
            }
            id = R.id.bt_player_speed;
            MaterialButton btPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btPlayerSpeed == null) {
                break missingId;
            }
            id = R.id.iv_player_cover;
            ReleaseCoverView ivPlayerCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerCover == null) {
                break missingId;
            }
            id = R.id.player_seek_bar;
            // Fetched as a plain View because it is only handed to PlayerSeekBarBinding.bind,
            // which works on the included layout's root.
            View playerSeekBarView = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekBarView == null) {
                break missingId;
            }
            // Not inside a null check. Any exception thrown by PlayerSeekBarBinding.bind leaves
            // this method directly, without the missing-ID message below.
            PlayerSeekBarBinding playerSeekBar = PlayerSeekBarBinding.bind(playerSeekBarView);
            id = R.id.tv_player_error;
            TextView tvPlayerError = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerError == null) {
                break missingId;
            }
            id = R.id.tv_player_title;
            TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerTitle == null) {
                break missingId;
            }
            // All ten lookups and the nested bind have succeeded by this point, so every argument
            // is non-null.
            return new ItemPlayerBinding((LinearLayout) rootView, btPlayerBookmark, btPlayerDownload, btPlayerFastForward, btPlayerPlayPause, btPlayerRewind, btPlayerSleepMode, btPlayerSpeed, ivPlayerCover, playerSeekBar, tvPlayerError, tvPlayerTitle);
        }
        // Resolves the id of the first failed lookup to its "package:id/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
