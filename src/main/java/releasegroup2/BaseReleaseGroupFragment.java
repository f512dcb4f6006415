/*
 * Supplies Hilt wiring to the release-group fragment: a context wrapper created on first use, a
 * component manager created once under a lock, one attachListener call with the
 * ReleaseGroupFragment, a wrapped layout inflater and a Hilt view-model factory. Both onAttach
 * overloads run initContext before reaching the component. The injected flag makes whichever
 * overload runs first the only one that calls attachListener.
 */
package releasegroup2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

import app.presentation.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseReleaseGroupFragment extends BaseFragment implements GeneratedComponentManager {
    public ViewContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it without the lock. The second null check inside
     * the lock stops two threads from each building a manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the Hilt flag when the wrapper is first built. It decides whether getContext may
     * return the wrapper while the host context is null.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseReleaseGroupFragment() {
        super(ro.echo.R.layout.fragment_release_group);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock$iv = this.componentLock;
            synchronized (lock$iv) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lif = super.onGetLayoutInflater(savedInstanceState);
        return lif.cloneInContext(new ViewContextWrapper(lif, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // Fragment's own onAttach(Activity) only marks the lifecycle call as handled.
        super.onAttach(activity);
        ViewContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise
        // checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ReleaseGroupComponent) generatedComponent()).attachListener((ReleaseGroupFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ReleaseGroupComponent) generatedComponent()).attachListener((ReleaseGroupFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Example: queried before attach, the host context is null and the flag is still false, so
        // null is returned rather than a wrapper over null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    public final void initContext() {
        // The null guard fixes the wrapper and the flag after the first call, so later host
        // contexts are not picked up.
        if (this.componentContext == null) {
            Context base = super.getContext();
            ViewContextWrapper context = new ViewContextWrapper(base, this);
            this.componentContext = context;
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
