/*
 * Context wrapper that gives a fragment's views their own LayoutInflater, cloned so that this
 * wrapper is its context. All other system services are forwarded to the base context. The
 * inflater is built on first lookup and cached. Both constructors register an observer on the
 * fragment's lifecycle that drops the cached inflaters on ON_DESTROY, so the next lookup rebuilds
 * them. The LayoutInflater constructor seeds the inflater to clone from, while the Context
 * constructor fetches it from the base context when it is first needed.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.Fragment;

public class ViewContextWrapper extends ContextWrapper {
	public LayoutInflater inflater;
	public LayoutInflater baseInflater;

	@Override
	public final Object getSystemService(final String name) {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		if ("layout_inflater".equals(name)) {
			if (inflater == null) {
				if (baseInflater == null) {
					baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
				}

				inflater = baseInflater.cloneInContext(this);
			}

			return inflater;
		}
		else {
			return getBaseContext().getSystemService(name);
		}
	}

	public ViewContextWrapper(Context context, Fragment fragment) {
		super(context);

		LifecycleEventObserver viewLifecycleObserver = new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					ViewContextWrapper wrapper = ViewContextWrapper.this;
					wrapper.baseInflater = null;
					wrapper.inflater = null;
				}
			}
		};
		this.baseInflater = null;
		fragment.getLifecycle().addObserver(viewLifecycleObserver);
	}

	public ViewContextWrapper(LayoutInflater inspectableWrapper, Fragment fragment) {
		super(inspectableWrapper.getContext());
		LifecycleEventObserver viewLifecycleObserver = new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					ViewContextWrapper wrapper = ViewContextWrapper.this;
					wrapper.baseInflater = null;
					wrapper.inflater = null;
				}
			}
		};
		this.baseInflater = inspectableWrapper;
		fragment.getLifecycle().addObserver(viewLifecycleObserver);
	}
}
