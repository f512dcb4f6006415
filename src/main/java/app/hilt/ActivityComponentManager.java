/*
 * Lazily builds and caches one AppDependencies per activity for Hilt-style injection.
 * generatedComponent uses double-checked locking on a private lock with a volatile field, so
 * concurrent first calls build only one instance; if creation throws, the field stays null and the
 * next call retries. createComponent first requires the activity's Application to be a
 * GeneratedComponentManager. It then gets an ActivityInjector through the
 * ViewModelComponentManager and combines its parts with a new ActivityModule and the activity.
 */
package app.hilt;

import android.app.Activity;
import android.app.Application;

import app.di3.ActivityInjector;
import app.di3.AppDependencies;
import app.fragment.Utils;
import app.reader.mapping.ActivityModule;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.ComponentActivity;

public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
	public final Activity activity;
	public final ViewModelComponentManager component;
	public volatile AppDependencies sMediaComponent;
	public final Object lock;

	public ActivityComponentManager(Activity context) {
		this.lock = new Object();
		this.activity = context;
		// The cast requires the passed Activity to be a ComponentActivity; any other Activity
		// throws ClassCastException here.
		this.component = new ViewModelComponentManager((ComponentActivity)context);
	}

	public final AppDependencies createComponent() {
		if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
			String message = "Hilt Activity must be attached to an @HiltAndroidApp Application."
				+ " " + (Application.class.equals(activity.getApplication().getClass())
				? "Did you forget to specify your Application's class name in your manifest's <application />'s"
				+ " android:name attribute?" : ("Found: " + activity.getApplication().getClass()));

			throw new IllegalStateException(message);
		}
		ActivityInjector injector = ((ActivityComponentEntryPoint)Utils.castComponent(
			ActivityComponentManager.ActivityComponentEntryPoint.class, component
		)).getComponent();
		return new AppDependencies(injector.appComponent, injector.scopeHolder, new ActivityModule(), activity);
	}

	@Override
	final public Object generatedComponent() {
		if (sMediaComponent == null) {
			synchronized(lock) {
				if (sMediaComponent == null) {
					sMediaComponent = createComponent();
				}
			}
		}
		return sMediaComponent;
	}

	public interface ActivityComponentEntryPoint {
		ActivityInjector getComponent();
	}
}
