package app.norlerel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import f.d0_2;

import app.hilt.ViewContextWrapper;

import nf.b_2;

/**
 * Base fragment for the banner group screen; wraps its context for the component
 * and injects itself once on attach.
 */
public abstract class InjectableFragment extends BaseFragment implements b_2 {

    public ViewContextWrapper componentContext;

    public boolean hasEmbeddedContext;

    /** Lazily created under {@link #componentLock}. */
    public volatile kf.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableFragment() {
        super(ro.echo.R.layout.fragment_banner_group);
    }

    @Override
    public final Object c() {
        // Double-checked locking. The field is volatile, so the unlocked read never sees a
        // half-built manager, and only one manager is ever created.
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
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) this.c()).inject((NorleRelFragment) this);
        }
    }

    @Override
    public final void I(Activity activity) {
        this.H = true;
        ViewContextWrapper componentContext = this.componentContext;
        // Passes on first attach, or when the existing context resolves to this same activity;
        // otherwise it fails with the message.
        d0_2.d(componentContext == null || kf.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) this.c()).inject((NorleRelFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // Views inflated through this inflater get an ViewContextWrapper wrapper instead of the plain context.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    /**
     * Wraps the default ViewModel factory.
     */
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
        // Builds the wrapper once, so later calls keep the first wrapper and flag even if
        // super.s() changes.
        if (this.componentContext == null) {
            this.componentContext = new ViewContextWrapper(super.s(), this);
            this.hasEmbeddedContext = hf.a_2.a(super.s());
        }
    }
}
