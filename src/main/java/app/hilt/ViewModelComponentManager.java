package app.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di3.ScopeHolder;
import app.di3.ViewModelInjector;
import app.fragment.Utils;
import app.viewmodel.ViewModelComponent;

import cleanup.ViewModelCleanup;

import component.ComponentManager;

import retained.ViewModelLifecycleComponent;

import support.OwnerActivity;

/**
 * Keeps the component inside a ViewModel owned by the activity, so it lives as long as that
 * ViewModel store.
 */
public final class ViewModelComponentManager implements ComponentManager {

	public interface ViewModelEntryPoint {
		ViewModelInjector getComponent();
	}

	public interface ViewModelComponentProvider {
		ViewModelComponent getViewModelComponent();
	}

	public final OwnerActivity activity;
	public final OwnerActivity hostActivity;

	public volatile ViewModelLifecycleComponent viewModelComponent;

	public final Object lock;

	@Override
	public final Object generatedComponent() {
		// The second check under lock keeps concurrent first calls from building two holders.
		if (viewModelComponent == null) {
			Object object = lock;
			synchronized (object) {
				if (viewModelComponent == null) {
					OwnerActivity activityRef = activity;
					OwnerActivity hostRef = hostActivity;
					ViewModelFactory factory = new ViewModelFactory(hostRef);
					// ViewModelProvider returns the holder already stored for this activity, so
					// the factory only runs when none exists.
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
		public final ViewModelLifecycleComponent viewModelComponent;
		public final CreationExtrasHolder extras;

		public ViewModelHolder(ScopeHolder viewModelComponent, CreationExtrasHolder extras) {
			this.viewModelComponent = viewModelComponent;
			this.extras = extras;
		}

		/**
		 * When the store clears the holder, the component is released after the base cleanup runs.
		 */
		@Override
		public final void onCleared() {
			super.onCleared();
			((ViewModelCleanup)((ViewModelComponentProvider)Utils.castComponent(ViewModelComponentProvider.class,
				viewModelComponent)).getViewModelComponent()).release();
		}
	}

	public ViewModelComponentManager(OwnerActivity activity) {
		this.lock = new Object();
		// activity and hostActivity always refer to the same object here.
		this.activity = activity;
		this.hostActivity = activity;
	}
}
