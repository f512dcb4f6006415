package app.injection.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.listing.InfiniteScrollAdapter;
import app.paginated.PaginatedItemsFragment;

import f.d0_2;

import app.hilt.ViewContextWrapper;

import nf.b_2;

/**
 * Base list fragment that wraps its context for the component and injects itself once on attach.
 */
public abstract class InjectableListFragment<T, A extends InfiniteScrollAdapter<T, ?>>
        extends PaginatedItemsFragment<T, A> implements b_2 {

    public ViewContextWrapper componentContext;
    public boolean hasEmbeddedContext;
    public volatile kf.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Lazily creates the component manager for this fragment.
     */
    @Override
    public final Object c() {
        // Double-checked locking on a volatile field, so exactly one manager is built and no
        // thread reads it half-constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new kf.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        this.initContext();
        // Both attach paths inject, and the flag makes it happen once. The cast means any subclass
        // other than ActorSearchFragment throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ListFragmentInjector) this.c()).inject((ActorSearchFragment) this);
        }
    }

    @Override
    public final void I(Activity activity) {
        this.H = true;
        ViewContextWrapper componentContext = this.componentContext;
        // Only a first attach, or a re-attach resolving to the same activity, passes this check.
        d0_2.d(componentContext == null || kf.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((ListFragmentInjector) this.c()).inject((ActorSearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // The cloned inflater hands an ViewContextWrapper wrapper to inflated views.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context s() {
        // Returns null before attach unless hasEmbeddedContext is already set.
        if (super.s() == null && !this.hasEmbeddedContext) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    public final void initContext() {
        // Wraps once, so a later change in super.s() does not replace the wrapper or the flag.
        if (this.componentContext == null) {
            this.componentContext = new ViewContextWrapper(super.s(), this);
            this.hasEmbeddedContext = hf.a_2.a(super.s());
        }
    }
}
