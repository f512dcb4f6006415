/*
 * Binds the settings screen: inflate builds the layout, and bind resolves twenty-two required
 * descendants under a CoordinatorLayout root. Lookups run in a fixed order, and the first one that
 * finds nothing ends the search with a NullPointerException naming that id. The root is passed to
 * the constructor twice, so rootView and rootContainer are the same object. Instances are built
 * only by bind, and every field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ro.echo.R;

/** View binding of res/layout/fragment_settings.xml. */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the argument to CoordinatorLayout before storing it.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Filled from the same root argument as rootView, with no lookup, so both fields always point
     * at one object.
     */
    @NonNull
    public final CoordinatorLayout rootContainer;
    @NonNull
    public final MaterialButton btDeleteAll;
    @NonNull
    public final MaterialButton btDeleteFinished;
    @NonNull
    public final MaterialButton btLogout;
    @NonNull
    public final MaterialButton btManageUserProfiles;
    @NonNull
    public final MaterialButton btReportProblem;
    @NonNull
    public final LinearLayout containerAccountId;
    /**
     * A ConstraintLayout Group: a helper view that applies visibility to the views it references
     * rather than drawing anything itself.
     */
    @NonNull
    public final Group groupStorageProgress;
    @NonNull
    public final LinearLayout helpContainer;
    @NonNull
    public final LinearLayout layoutAppTheme;
    @NonNull
    public final LinearLayout networkSettingsContainer;
    @NonNull
    public final ProgressBar pbSettings;
    @NonNull
    public final ProgressBar pbStorage;
    @NonNull
    public final RecyclerView rvUserProfiles;
    @NonNull
    public final ConstraintLayout storageSettingsContainer;
    @NonNull
    public final SwitchMaterial switchDownloadOnWifi;
    @NonNull
    public final SwitchMaterial switchOfflineMode;
    @NonNull
    public final SwitchMaterial switchStreamOnWifi;
    @NonNull
    public final MaterialToolbar toolbarSettings;
    @NonNull
    public final TextView tvAccountIdValue;
    @NonNull
    public final TextView tvAppThemeValue;
    @NonNull
    public final TextView tvStored;
    @NonNull
    public final TextView tvVersion;

    /**
     * Private and positional: the argument order must match the order bind passes them in, and
     * swapping two views of the same type would still compile but bind the wrong widgets.
     */
    private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout rootContainer, @NonNull MaterialButton btDeleteAll, @NonNull MaterialButton btDeleteFinished, @NonNull MaterialButton btLogout, @NonNull MaterialButton btManageUserProfiles, @NonNull MaterialButton btReportProblem, @NonNull LinearLayout containerAccountId, @NonNull Group groupStorageProgress, @NonNull LinearLayout helpContainer, @NonNull LinearLayout layoutAppTheme, @NonNull LinearLayout networkSettingsContainer, @NonNull ProgressBar pbSettings, @NonNull ProgressBar pbStorage, @NonNull RecyclerView rvUserProfiles, @NonNull ConstraintLayout storageSettingsContainer, @NonNull SwitchMaterial switchDownloadOnWifi, @NonNull SwitchMaterial switchOfflineMode, @NonNull SwitchMaterial switchStreamOnWifi, @NonNull MaterialToolbar toolbarSettings, @NonNull TextView tvAccountIdValue, @NonNull TextView tvAppThemeValue, @NonNull TextView tvStored, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.btDeleteAll = btDeleteAll;
        this.btDeleteFinished = btDeleteFinished;
        this.btLogout = btLogout;
        this.btManageUserProfiles = btManageUserProfiles;
        this.btReportProblem = btReportProblem;
        this.containerAccountId = containerAccountId;
        this.groupStorageProgress = groupStorageProgress;
        this.helpContainer = helpContainer;
        this.layoutAppTheme = layoutAppTheme;
        this.networkSettingsContainer = networkSettingsContainer;
        this.pbSettings = pbSettings;
        this.pbStorage = pbStorage;
        this.rvUserProfiles = rvUserProfiles;
        this.storageSettingsContainer = storageSettingsContainer;
        this.switchDownloadOnWifi = switchDownloadOnWifi;
        this.switchOfflineMode = switchOfflineMode;
        this.switchStreamOnWifi = switchStreamOnWifi;
        this.toolbarSettings = toolbarSettings;
        this.tvAccountIdValue = tvAccountIdValue;
        this.tvAppThemeValue = tvAppThemeValue;
        this.tvStored = tvStored;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root; with no parent there are no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; parent, when given, only informs the root's layout
        // params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Requires a non-null parent; a null parent with attachToParent true throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs one lookup per required id, in a fixed order, and either returns a complete binding or
     * throws; there is no partial result.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Labeled block: break jumps past the return straight to the throw, so no flag variable is
        // needed.
        missingId: {
            // First of twenty-two lookups; each stores its id before the search, so a break leaves
            // the failing id behind.
            id = R.id.bt_delete_all;
            MaterialButton btDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (btDeleteAll == null) {
                break missingId;
            }
            id = R.id.bt_delete_finished;
            MaterialButton btDeleteFinished = ViewBindings.findChildViewById(rootView, id);
            if (btDeleteFinished == null) {
                break missingId;
            }
            // The order here is set by this code, not by the layout; moving a lookup changes which
            // id is reported when several are missing.
            id = R.id.bt_logout;
            MaterialButton btLogout = ViewBindings.findChildViewById(rootView, id);
            if (btLogout == null) {
                break missingId;
            }
            id = R.id.bt_manage_user_profiles;
            MaterialButton btManageUserProfiles = ViewBindings.findChildViewById(rootView, id);
            if (btManageUserProfiles == null) {
                break missingId;
            }
            id = R.id.bt_report_problem;
            MaterialButton btReportProblem = ViewBindings.findChildViewById(rootView, id);
            if (btReportProblem == null) {
                break missingId;
            }
            id = R.id.container_account_id;
            // Each lookup is a fresh search from the root through its children, so twenty-two
            // searches run on every bind.
            LinearLayout containerAccountId = ViewBindings.findChildViewById(rootView, id);
            if (containerAccountId == null) {
                break missingId;
            }
            id = R.id.group_storage_progress;
            Group groupStorageProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupStorageProgress == null) {
                break missingId;
            }
            id = R.id.help_container;
            LinearLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
            if (helpContainer == null) {
                break missingId;
            }
            id = R.id.layout_app_theme;
            LinearLayout layoutAppTheme = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppTheme == null) {
                break missingId;
            }
            id = R.id.network_settings_container;
            LinearLayout networkSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (networkSettingsContainer == null) {
                break missingId;
            }
            id = R.id.pb_settings;
            // The two progress bars are bound by distinct ids; their order here only affects which
            // missing id is reported first.
            ProgressBar pbSettings = ViewBindings.findChildViewById(rootView, id);
            if (pbSettings == null) {
                break missingId;
            }
            id = R.id.pb_storage;
            ProgressBar pbStorage = ViewBindings.findChildViewById(rootView, id);
            if (pbStorage == null) {
                break missingId;
            }
            id = R.id.rv_user_profiles;
            RecyclerView rvUserProfiles = ViewBindings.findChildViewById(rootView, id);
            if (rvUserProfiles == null) {
                break missingId;
            }
            id = R.id.storage_settings_container;
            // The variable's declared type sets the cast applied to the generic result, so a view
            // of another class under this id throws ClassCastException instead of taking the
            // missing-id path.
            ConstraintLayout storageSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (storageSettingsContainer == null) {
                break missingId;
            }
            id = R.id.switch_download_on_wifi;
            // The three switches are resolved one after another; if the second is absent, the
            // first has already been found but is discarded, and the message reads
            // R.id.switch_offline_mode.
            SwitchMaterial switchDownloadOnWifi = ViewBindings.findChildViewById(rootView, id);
            if (switchDownloadOnWifi == null) {
                break missingId;
            }
            id = R.id.switch_offline_mode;
            SwitchMaterial switchOfflineMode = ViewBindings.findChildViewById(rootView, id);
            if (switchOfflineMode == null) {
                break missingId;
            }
            id = R.id.switch_stream_on_wifi;
            SwitchMaterial switchStreamOnWifi = ViewBindings.findChildViewById(rootView, id);
            if (switchStreamOnWifi == null) {
                break missingId;
            }
            id = R.id.toolbar_settings;
            MaterialToolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSettings == null) {
                break missingId;
            }
            // Example: if everything through toolbar_settings is found but tv_account_id_value is
            // missing, the eighteen views already found are dropped and the message names
            // tv_account_id_value.
            id = R.id.tv_account_id_value;
            TextView tvAccountIdValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountIdValue == null) {
                break missingId;
            }
            id = R.id.tv_app_theme_value;
            TextView tvAppThemeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppThemeValue == null) {
                break missingId;
            }
            id = R.id.tv_stored;
            TextView tvStored = ViewBindings.findChildViewById(rootView, id);
            if (tvStored == null) {
                break missingId;
            }
            // Last check; passing it means all twenty-two views exist and control reaches the
            // return below.
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            // rootView is cast twice, once for each root-typed parameter; a root of another type
            // fails with ClassCastException here, after every lookup has already succeeded.
            return new FragmentSettingsBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, btDeleteAll, btDeleteFinished, btLogout, btManageUserProfiles, btReportProblem, containerAccountId, groupStorageProgress, helpContainer, layoutAppTheme, networkSettingsContainer, pbSettings, pbStorage, rvUserProfiles, storageSettingsContainer, switchDownloadOnWifi, switchOfflineMode, switchStreamOnWifi, toolbarSettings, tvAccountIdValue, tvAppThemeValue, tvStored, tvVersion);
        }
        // Reached only through a break; getResourceName expands the stored int id into its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
