/*
 * WebView that keeps its navigation state across view state saving. It wraps the framework state
 * in SavedState together with a Bundle filled by WebView.saveState. On restore, the wrapper is
 * unpacked: the framework part goes to super and the Bundle, when present, is handed to
 * restoreState. Any other state type goes straight to super.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/**
 * Web view which stores its state when it is saved instance state.
 */
class StatefulWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : WebView(context, attrs, android.R.attr.webViewStyle) {

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.viewState?.let(this::restoreState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // A null super state is replaced by Bundle.EMPTY because SavedState needs a non-null
        // parent state.
        return (super.onSaveInstanceState() ?: Bundle.EMPTY).let(::SavedState).apply {
            viewState = Bundle(0).apply(this@StatefulWebView::saveState)
        }
    }

    class SavedState : View.BaseSavedState {

        constructor(parcel: Parcel) : super(parcel)

        @Suppress("DEPRECATION")
        constructor(parcel: Parcel, loader: ClassLoader) : super(parcel, loader)

        constructor(superState: Parcelable) : super(superState)

        var viewState: Bundle? = null

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            // The bundle is written after the parent fields, so both CREATOR paths read it back in
            // that same order.
            out.writeBundle(viewState)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                    object : Parcelable.ClassLoaderCreator<SavedState> {
                        override fun createFromParcel(source: Parcel): SavedState {
                            return SavedState(source).also { it.viewState = source.readBundle() }
                        }

                        // This variant reads the bundle with the given class loader, so its
                        // contents are unparcelled with that loader.
                        override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                            return SavedState(source, loader).also {
                                it.viewState = source.readBundle(loader)
                            }
                        }

                        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                    }
        }
    }
}
