package app.hilt;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The fragment view context under the name the fragment bases give it (Hilt's
 * ViewComponentManager.FragmentContextWrapper, whose constructors the library keeps to its own
 * package): a {@link ViewContextWrapper}, so FragmentComponentManager.findActivity takes it.
 */
public final class FragmentContextWrapper extends ViewContextWrapper {
	public FragmentContextWrapper(Context context, Fragment fragment) {
		super(context, fragment);
	}

	public FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
		super(inflater, fragment);
	}
}
