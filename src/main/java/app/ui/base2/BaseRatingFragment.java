/*
 * Abstract Hilt base for RatingFragment that inflates fragment_rating, creates a per-fragment
 * component lazily and injects the fragment once on its first attach. Both onAttach overloads set
 * up the wrapped context before injecting. getContext, the layout inflater and the view model
 * factory all go through that wrapper or the component, so injected views and view models see the
 * same context. The injected flag and the double-checked componentManager ensure that injection
 * and component creation each run only once, even if attach repeats.
 */
package app.ui.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import flow.FlowUtils;

import app.presentation.fragment.BaseFragment;
import app.hilt.ViewContextWrapper;

public abstract class BaseRatingFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeContext and returned by getContext from then on.
     */
    public ViewContextWrapper componentContext;
    /**
     * Read from the first context seen and fixed from then on, because initializeContext sets it
     * only when the wrapper is first built.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseRatingFragment() {
        super(ro.echo.R.layout.fragment_rating);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper contextWrapper = componentContext;
        // Re-attaching to a different activity fails this check, because the cached wrapper would
        // still refer to the first one.
        FlowUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // The cast to RatingFragment means a subclass of any other type would fail here with a
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((RatingFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((RatingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a ViewContextWrapper gives every view inflated for this
        // fragment the wrapped context.
        return onGetLayoutInflater.cloneInContext(new ViewContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can provide view models, and falls back to
        // that factory for others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The context is built once. Later calls keep the first wrapper even if super.getContext() changes.
        if (componentContext == null) {
            componentContext = new ViewContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, super.getContext() is null, so null is returned unless
        // disableGetContextFix was set; in that case the wrapper built earlier is returned
        // instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }
}
