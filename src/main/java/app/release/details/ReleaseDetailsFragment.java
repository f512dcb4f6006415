/*
 * Abstract base for the release details page that inflates fragment_release_details and performs
 * Hilt injection at attach time. It wraps its context in a ViewContextWrapper, creates a single
 * FragmentComponentManager under a lock, and injects itself through ReleaseDetailsInjector once,
 * guarded by the injected flag. The ViewModel factory is routed through Hilt. Subclasses must be
 * ReleaseDetailsFragment2, the type the injection call casts to, and must supply the binding, the
 * duration formatter and the two rating-visibility setters.
 */
package app.release.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import app.presentation.fragment.BaseFragment;
import app.ui.binding.ReleasePageBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ro.echo.R;
import util.format.TimeFormatter;

public abstract class ReleaseDetailsFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ViewContextWrapper hiltContext;
    /**
     * Decides, together with the fragment's own context, whether getContext may answer null: it
     * does so only when both are absent or false.
     */
    public boolean hasBaseContext;
    /**
     * Read without the lock on the fast path, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * A flag rather than a null check guards injection, so injectFragment runs at most once per
     * instance across both attach paths.
     */
    public boolean injected;

    public ReleaseDetailsFragment() {
        super(R.layout.fragment_release_details);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper hiltContext = this.hiltContext;
        // Throws if this fragment is attached again to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            // The flag is flipped before injecting, so an exception inside injectFragment still
            // leaves the fragment marked injected.
            injected = true;
            ((ReleaseDetailsInjector) generatedComponent()).injectFragment((ReleaseDetailsFragment2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ReleaseDetailsInjector) generatedComponent()).injectFragment((ReleaseDetailsFragment2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through this fragment uses the wrapped context instead of the activity's
        // inflater context.
        return onGetLayoutInflater.cloneInContext(new ViewContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        // Later calls leave both fields untouched, so the wrapper and the flag reflect the context
        // at first use.
        if (this.hiltContext == null) {
            this.hiltContext = new ViewContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When this returns null, ensureComponentManager is not reached, so no wrapper is built
        // around a null context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentManager();
        return this.hiltContext;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null; afterwards every call goes
        // straight to the stored manager.
        if (this.componentManager == null) {
            Object thisObj = this.componentLock;
            synchronized(thisObj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate for view models Hilt does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // The page's views and formatter, and the two rating blocks, as the bound binders reach them.
    public abstract ReleasePageBinding getBinding();

    public abstract TimeFormatter getDurationFormatter();

    public abstract void setUserRatingVisible(boolean visible);

    public abstract void setRatingVisible(boolean visible);
}
