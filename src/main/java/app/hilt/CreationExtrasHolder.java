/*
 * Mutable box that ViewModelFactory fills with CreationExtras for a ViewModelHolder.
 */
package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHolder {
	public CreationExtras extras;
}
