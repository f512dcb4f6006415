/*
 * Holds the views of the reader theme dialog: a ConstraintLayout root with font-size step buttons,
 * two radio groups for font interval and palette, a tab layout and a font pager. It neither
 * inflates nor looks views up itself, so whoever builds it decides where the views come from.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of dialog_fragment_reader_theme.xml. app.reader.theme.ThemeBindingFunction looks the
 * views up and builds it.
 */
public final class DialogFragmentReaderThemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btFontDecrease;

    @NonNull
    public final ImageButton btFontIncrease;

    @NonNull
    public final RadioGroup rgFontInterval;

    @NonNull
    public final RadioGroup rgPalette;

    @NonNull
    public final TabLayout tlFontIndicator;

    @NonNull
    public final ViewPager2 vpFont;

    /**
     * Stores the references as given without checking them; callers must pass non-null views from
     * one inflated dialog layout, with the dialog's root as rootView.
     */
    public DialogFragmentReaderThemeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btFontDecrease, @NonNull ImageButton btFontIncrease,
            @NonNull RadioGroup rgFontInterval, @NonNull RadioGroup rgPalette,
            @NonNull TabLayout tlFontIndicator, @NonNull ViewPager2 vpFont) {
        this.rootView = rootView;
        this.btFontDecrease = btFontDecrease;
        this.btFontIncrease = btFontIncrease;
        this.rgFontInterval = rgFontInterval;
        this.rgPalette = rgPalette;
        this.tlFontIndicator = tlFontIndicator;
        this.vpFont = vpFont;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
