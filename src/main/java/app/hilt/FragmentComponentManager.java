/*
 * Lazily builds one FragmentInjector per fragment and caches it in a volatile field guarded by
 * double-checked locking on lock. createComponent requires the fragment to be attached to an
 * activity that implements GeneratedComponentManager. It then gets a FragmentComponentHolder from
 * that activity and copies its app component and scope holder into a new injector.
 * generatedComponent must therefore not be called before the fragment is attached; if creation
 * throws, nothing is cached and the next call tries again.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.di3.FragmentComponentHolder;
import app.di3.FragmentInjector;
import app.fragment.Utils;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import flow.FlowUtils;

public final class FragmentComponentManager implements GeneratedComponentManager<Object> {
	public final Fragment fragment;
	public volatile FragmentInjector aSetMap;
	public final Object lock;

	public interface FragmentEntryPoint {
		FragmentComponentHolder getFragmentComponent();
	}

	public final FragmentInjector createComponent() {
		Fragment fragment = this.fragment;
		Fragment host = fragment;
		// Fails first with NullPointerException if the fragment is null or has no activity,
		// because every later step reads the activity.
		if ((host == null ? null : host.getActivity()) == null) {
			throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
		}
		else {
			Fragment attachedHost = fragment;
			boolean isEntryPoint = ((attachedHost == null ? null : attachedHost.getActivity()) instanceof GeneratedComponentManager);
			Fragment checkedHost = fragment;
			// checkState puts the activity's class into the message when the activity is not a
			// component manager.
			FlowUtils.checkState(
				isEntryPoint, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
				(checkedHost == null ? null : checkedHost.getActivity()).getClass());
			Fragment activityHost = fragment;
			FragmentActivity activity = activityHost == null ? null : activityHost.getActivity();
			FragmentComponentHolder fragmentComponentHolder = ((FragmentEntryPoint)Utils.castComponent(
				FragmentComponentManager.FragmentEntryPoint.class, activity
			)).getFragmentComponent();
			return new FragmentInjector(fragmentComponentHolder.appComponent, fragmentComponentHolder.scopeHolder);
		}
	}

	@Override
	public final Object generatedComponent() {
		if (this.aSetMap == null) {
			synchronized(lock) {
				if (this.aSetMap == null) {
					this.aSetMap = createComponent();
				}
			}
		}
		return this.aSetMap;
	}

	public FragmentComponentManager(Fragment fragment) {
		this.lock = new Object();
		this.fragment = fragment;
	}

	// Unwraps context wrappers until an Activity or a non-wrapper context is reached.
	public static final Context findActivity(final ViewContextWrapper viewContextWrapper) {
		Context ctx = viewContextWrapper;
		while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
			ctx = ((ContextWrapper)ctx).getBaseContext();
		}
		// The loop also stops at a context that is not a ContextWrapper, so the result is not
		// always an Activity and callers must check its type.
		return ctx;
	}
}
