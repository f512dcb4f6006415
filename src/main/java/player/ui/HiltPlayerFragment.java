/*
 * Base for the speed-picker dialog fragment, getting its dependencies from a lazily created
 * FragmentComponentManager. Attaching first ensures a FragmentContextWrapper around the host
 * context exists. Then, once only, it casts the component to PlayerFragmentInjector and passes
 * this fragment as a SpeedPickerDialogFragment, so only that subclass can attach without a
 * ClassCastException. The same wrapper backs getContext and inflated views, and the component also
 * supplies the default view-model factory.
 */
package player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import no.rensavo.presentation.player.SpeedPickerDialogFragment;

public abstract class HiltPlayerFragment extends BaseActionDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Lock held only while the component manager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run; set before the injector
     * call.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentContext;
    public boolean useActivityContext;
    /**
     * Volatile so threads that skip the lock in generatedComponent still see a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentInjector) generatedComponent()).injectPlayerFragment((SpeedPickerDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper viewContextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve to this same activity, or checkState
        // throws.
        boolean sameActivity = viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentInjector) generatedComponent()).injectPlayerFragment((SpeedPickerDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone get the wrapper context rather than the host's.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.useActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null once the host context is gone, unless useActivityContext was set when the wrapper
        // was made.
        if (super.getContext() != null || this.useActivityContext) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }
}
