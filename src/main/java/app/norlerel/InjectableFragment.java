/*
 * Base fragment that lazily builds its injection component and injects itself into it on the first
 * attach. Each onAttach overload first wraps the host context in a ViewContextWrapper through
 * initContext, then injects if the injected flag is still false. getContext returns that wrapper,
 * and the layout inflater is cloned so inflated views receive a wrapper as well. Subclasses pick
 * their layout through the constructors.
 */
package app.norlerel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;

import app.hilt.ViewContextWrapper;

import app.hilt.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base fragment for the banner group screen; wraps its context for the component
 * and injects itself once on attach.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first initContext call and never replaced afterwards.
     */
    public ViewContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;

    /** Lazily created under {@link #componentLock}. */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only while creating componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Prevents repeat injection across multiple attach calls.
     */
    public boolean injected = false;

    /**
     * With no argument, the banner group layout is used.
     */
    public InjectableFragment() {
        super(ro.echo.R.layout.fragment_banner_group);
    }

    public InjectableFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock makes sure only one manager is ever created, even
        // when several threads race here.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            // Setting the flag first means a failing inject is not retried. The cast requires the
            // runtime instance to be a NorleRelFragment.
            this.injected = true;
            ((ComponentInjector) this.generatedComponent()).inject((NorleRelFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper componentContext = this.componentContext;
        // Allows a first attach, or a reattach to the same activity the wrapper was built for, and
        // throws otherwise.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) this.generatedComponent()).inject((NorleRelFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Calls super first so the wrapper is built around the base inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get an ViewContextWrapper wrapper instead of the plain context.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    /**
     * Wraps the default ViewModel factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is handed to DefaultViewModelFactories together with this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless disableGetContextFix is already set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Reaching here means either a host context exists or the fix is disabled, so the wrapper
        // is made or reused.
        this.initContext();
        return this.componentContext;
    }

    public final void initContext() {
        // Builds the wrapper once, so later calls keep the first wrapper and flag even if
        // super.getContext() changes.
        if (this.componentContext == null) {
            this.componentContext = new ViewContextWrapper(super.getContext(), this);
            // Decided from the host context at first wrapping.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
