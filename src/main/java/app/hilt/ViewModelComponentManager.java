/*
 * Keeps an activity-retained component across configuration changes by storing it in a
 * ViewModelHolder obtained through ViewModelProvider on the activity. generatedComponent uses
 * double-checked locking on lock and caches the holder's component in a volatile field. When the
 * ViewModel is cleared, the holder dispatches onCleared to the retained lifecycle it gets from its
 * component.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di3.ScopeHolder;
import app.di3.ViewModelInjector;
import app.fragment.Utils;
import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.components.ActivityRetainedComponent;

import androidx.activity.ComponentActivity;

public final class ViewModelComponentManager implements GeneratedComponentManager {

	public interface ViewModelEntryPoint {
		ViewModelInjector getComponent();
	}

	public interface ViewModelComponentProvider {
		ActivityRetainedLifecycle getViewModelComponent();
	}

	public final ComponentActivity activity;
	public final ComponentActivity hostActivity;

	public volatile ActivityRetainedComponent viewModelComponent;

	public final Object lock;

	@Override
	public final Object generatedComponent() {
		if (viewModelComponent == null) {
			Object object = lock;
			synchronized (object) {
				if (viewModelComponent == null) {
					ComponentActivity activityRef = activity;
					ComponentActivity hostRef = hostActivity;
					// The factory runs only if the activity's store has no ViewModelHolder yet; a
					// holder that survived a recreation is returned as it is, with its existing
					// component.
					ViewModelFactory factory = new ViewModelFactory(hostRef);
					ViewModelComponentManager.ViewModelHolder viewModel = (ViewModelComponentManager.ViewModelHolder)
						new ViewModelProvider(activityRef,factory).get(ViewModelHolder.class);
					viewModelComponent = viewModel.viewModelComponent;
				}
				return viewModelComponent;
			}
		}
		return viewModelComponent;
	}

	public static final class ViewModelHolder extends ViewModel  {
		public final ActivityRetainedComponent viewModelComponent;
		public final CreationExtrasHolder extras;

		public ViewModelHolder(ScopeHolder viewModelComponent, CreationExtrasHolder extras) {
			// A ScopeHolder is stored where an ActivityRetainedComponent is expected, so
			// ScopeHolder must be a subtype of it.
			this.viewModelComponent = viewModelComponent;
			this.extras = extras;
		}

		@Override
		public final void onCleared() {
			super.onCleared();
			((RetainedLifecycleImpl)((ViewModelComponentProvider)Utils.castComponent(ViewModelComponentProvider.class,
				viewModelComponent)).getViewModelComponent()).dispatchOnCleared();
		}
	}

	public ViewModelComponentManager(ComponentActivity activity) {
		this.lock = new Object();
		this.activity = activity;
		this.hostActivity = activity;
	}
}
