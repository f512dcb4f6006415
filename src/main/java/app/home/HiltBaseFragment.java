/*
 * Base fragment that connects a HomeFragment to Hilt. On attach it wraps the context, lazily
 * builds a FragmentComponentManager and calls injectFragment once per instance. getContext and the
 * layout inflater hand out a ViewContextWrapper bound to this fragment. The default ViewModel
 * factory is wrapped by Hilt's fragment factory. The injected flag and the once-created wrapper
 * let repeated attaches reuse the same state.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.ViewContextWrapper;

import app.presentation.fragment.BaseFragment;

import flow.FlowUtils;

import app.hilt.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected;

    public HiltBaseFragment() {
        super(ro.echo.R.layout.fragment_home);
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean valid = true;
        super.onAttach(activity);
        ViewContextWrapper wrapper = this.contextWrapper;
        // Reattaching to a different activity than the one behind the existing wrapper fails the
        // checkState below with the given message.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            valid = false;
        }

        FlowUtils.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        // The flag limits injection to the first attach; the cast throws unless this object is a
        // HomeFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a wrapper context bound to this fragment.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Checked again inside the lock, so two threads racing here still create only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    /**
     * Builds the wrapper only on the first call, so later calls keep the context captured at first
     * attach.
     */
    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        boolean available;
        // Returns null while detached, unless disableGetContext is set; in that case the wrapper
        // is returned even after super.getContext() is null.
        if (super.getContext() == null && !this.disableGetContext) {
            available = false;
        } else {
            available = true;
        }

        if (!available) {
            return null;
        } else {
            this.initializeContextWrapper();
            return this.contextWrapper;
        }
    }
}
