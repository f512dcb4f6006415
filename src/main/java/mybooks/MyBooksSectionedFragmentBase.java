/*
 * Base for a fragment that inflates the sectioned my-books layout and gets its dependencies from a
 * lazily built FragmentComponentManager. On attach it wraps the host context in a
 * ViewContextWrapper once, then injects the fragment once through the generated injector. The same
 * manager is exposed both as the built component and through componentManager, and the fragment's
 * contexts and inflater carry the wrapper. View models come from a factory that wraps the default
 * one.
 */
package mybooks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

import app.presentation.fragment.BaseFragment;

import ro.echo.R;

import flow.FlowUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MyBooksSectionedFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    public ViewContextWrapper componentManager;
    /**
     * volatile makes the manager written under the lock visible to threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so an onAttach overload running later for the same attach skips a
     * second injection.
     */
    public boolean injected = false;
    public MyBooksSectionedFragmentBase() {
        super(R.layout.fragment_my_books_sectioned);
    }
    @Override
    public final void onAttach(Activity activity) {
        // The base Activity overload runs first, as Fragment requires.
        super.onAttach(activity);
        ViewContextWrapper componentManager = this.componentManager;
        // Passes on the first attach when no wrapper exists, and fails if the fragment is attached
        // again to a different activity.
        FlowUtils.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach so that super.getContext already returns the host context to
        // be wrapped.
        ensureInitialized();
        if (!this.injected) {
            injected = true;
            ((MyBooksSectionedFragment_GeneratedInjector)generatedComponent()).injectMyBooksSectionedFragment(((MyBooksSectionedFragment)this));
        }
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInitialized();
        if (!this.injected) {
            injected = true;
            ((MyBooksSectionedFragment_GeneratedInjector)generatedComponent()).injectMyBooksSectionedFragment(((MyBooksSectionedFragment)this));
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every view inflated here sees a ViewContextWrapper built from the inflater and this
        // fragment.
        return layoutInflater.cloneInContext(new ViewContextWrapper(layoutInflater, this));
    }
    @Override
    public final Object generatedComponent() {
        // The outer null test skips locking once the manager exists; the inner one keeps two
        // racing threads from creating two managers.
        if (this.generatedComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }
    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        // The same lazily built manager that generatedComponent creates its component from.
        generatedComponent();
        return this.generatedComponent;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void ensureInitialized() {
        if (this.componentManager == null) {
            this.componentManager = new ViewContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, and reused by every later getContext call.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix flag was set, in which case the earlier
        // wrapper is returned even without a base context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            ensureInitialized();
            return this.componentManager;
        }
    }
}
