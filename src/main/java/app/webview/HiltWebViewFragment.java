/*
 * Base for the web-view fragment, inflating fragment_web_view and taking its dependencies from a
 * lazily built FragmentComponentManager. Attaching first ensures a ViewContextWrapper around the
 * host context exists. Then, once only, it casts the component to WebViewFragmentInjector and
 * passes this fragment as a WebViewFragment, so only that subclass attaches without a
 * ClassCastException. Unlike the other overrides, onAttach(Context) is not final, so a subclass
 * that overrides it must call super for injection to happen.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltWebViewFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Guards injection: onAttach(Context) and onAttach(Activity) may both run for one attach, and
     * the flag is set before injecting.
     */
    public boolean injected = false;
    public ViewContextWrapper componentContext;
    public boolean useActivityContext;
    /**
     * Written once under componentLock; volatile so the unlocked first check sees either null or a
     * complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebView((WebViewFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper viewContextWrapper = this.componentContext;
        // A wrapper from an earlier attach must belong to the same activity, otherwise checkState
        // throws.
        boolean sameActivity = viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebView((WebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the parent inflater's setup but gives inflated views the wrapper context.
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
            this.useActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once the fragment has no host context, unless useActivityContext was set
        // when the wrapper was first created.
        if (super.getContext() != null || this.useActivityContext) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }

    public HiltWebViewFragment() {
        super(ro.echo.R.layout.fragment_web_view);
    }
}
