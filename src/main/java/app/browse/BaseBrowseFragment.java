package app.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import f.d0_2;

import app.presentation.fragment.BaseFragment;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

import nf.b_2;

/**
 * Base for the browse fragment. It wraps the context, builds the component manager lazily and
 * injects exactly once.
 */
public abstract class BaseBrowseFragment extends BaseFragment implements b_2 {
    public ViewContextWrapper componentContext;
    public boolean hiltWrapped;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both attach paths below inject, and this flag stops a second injection when both run on one
     * instance.
     */
    public boolean injected = false;

    public BaseBrowseFragment() {
        super(ro.echo.R.layout.fragment_browse);
    }

    @Override
    public final void I(Activity activity) {
        H = true;
        ViewContextWrapper viewContextWrapper = this.componentContext;
        // Fails when the fragment is attached again under a different activity, because the
        // wrapped context would then point at the old one.
        d0_2.d(viewContextWrapper == null || FragmentComponentManager.b(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentInitialized();
        if (!this.injected) {
            this.injected = true;
            ((BrowseFragmentInjector) c()).inject((BrowseFragment) this);
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureComponentInitialized();
        if (!this.injected) {
            this.injected = true;
            ((BrowseFragmentInjector) c()).inject((BrowseFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater cloneInContext = super.P(bundle);
        // The inflater is cloned with the wrapped context so that views inflated for this fragment
        // see it.
        return cloneInContext.cloneInContext(new ViewContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object c() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentInitialized() {
        if (this.componentContext == null) {
            // The wrapper is built only once. Later calls keep this first wrapper and the
            // hiltWrapped flag set from the base context at that time.
            this.componentContext = new ViewContextWrapper(super.s(), this);
            this.hiltWrapped = hf.a_2.a(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null only when there is no base context and it was not flagged as wrapped.
        // Otherwise it returns the wrapper.
        if (super.s() == null && !this.hiltWrapped) {
            return null;
        }
        ensureComponentInitialized();
        return this.componentContext;
    }
}
