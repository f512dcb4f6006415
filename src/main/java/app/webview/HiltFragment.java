/*
 * Base for a dialog fragment that gets its dependencies from a lazily built
 * FragmentComponentManager. On attach it first makes sure a ViewContextWrapper around the host
 * context exists. Then, once only, it casts the component to HiltFragmentInjector and hands it
 * this fragment as a WebViewDialogFragment, so only that subclass can attach without a
 * ClassCastException. getContext, the layout inflater and the default view-model factory all route
 * through the same wrapper and component.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseActionDialogFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Set before injecting so that when both onAttach overloads run for one attach, injection
     * happens only once.
     */
    public boolean injected = false;
    public ViewContextWrapper componentContext;
    public boolean useActivityContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((HiltFragmentInjector) generatedComponent()).injectFragment((WebViewDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper viewContextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper's activity is this one; reattaching to
        // a different activity fails the check.
        boolean sameActivity = viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((HiltFragmentInjector) generatedComponent()).injectFragment((WebViewDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater see the wrapper as their context.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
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
            this.componentContext = new ViewContextWrapper(super.getContext(), this);
            // Fixed on first call; when true, getContext keeps returning the wrapper even after
            // the fragment loses its host context.
            this.useActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() != null || this.useActivityContext) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }
}
