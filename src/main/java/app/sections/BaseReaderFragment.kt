/*
 * Adds Hilt wiring to a bottom sheet. onAttach checks the host activity, builds a context wrapper
 * and injects once. generatedComponent creates its manager under a lock, and getContext and the
 * layout inflater hand out wrappers bound to this fragment. Views are inflated from the subclass's
 * layout, and then the subclass sets them up and starts observing.
 */
package app.sections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentManager
import app.hilt.ViewContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import flow.FlowUtils
import javax.inject.Inject
import util.format.ImageLoader

/**
 * Base of the reader's contents sheet: a bottom sheet that shows [layoutResId], is injected once
 * on its first attach (the cast requires a ReaderContentDialogFragment) and then sets up its
 * views and starts observing its view model.
 */
abstract class BaseReaderFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var imageLoader: ImageLoader

    abstract val layoutResId: Int

    /**
     * Built on the first attach or getContext call and kept after that; each later attach compares
     * its activity with this wrapper's activity.
     */
    private var componentContext: ViewContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var disableGetContextFix = false
    private var injected = false

    protected abstract fun setupViews()

    protected abstract fun observeViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val wrapper = componentContext
        // A wrapper left from an earlier attach must belong to the same activity, or checkState
        // fails with the message below.
        FlowUtils.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initInjection()
        if (!injected) {
            injected = true
            (generatedComponent() as ReaderContentDialogFragmentInjector)
                .injectReaderContentDialogFragment(this as ReaderContentDialogFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a wrapper bound to this fragment, so they can
        // reach its component.
        return inflater.cloneInContext(ViewContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // When detached this returns null, unless the fix flag read in initInjection is disabled;
        // in that case the wrapper made earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) return null
        initInjection()
        return componentContext
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets other threads see a manager built under
        // componentLock, so only one manager is created.
        val manager = componentManager ?: synchronized(componentLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initInjection() {
        if (componentContext == null) {
            componentContext = ViewContextWrapper(super.getContext(), this)
            // Read only when the wrapper is first made and never updated afterward.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
