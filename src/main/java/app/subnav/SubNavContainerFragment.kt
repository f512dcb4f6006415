/*
 * Hosts one sub-navigation section, identified by the container name in its arguments. In onCreate
 * it fills the shared navigator binding with itself, a command buffer and a navigator. The buffer
 * is fetched per container name from the registry, and the navigator is built on this fragment's
 * child fragment manager. The navigator is attached to the buffer only while the container is
 * visible and resumed, and removed when it is hidden or paused. Visibility also switches the back
 * callback, so only the shown container handles back presses. After the view exists, the first
 * screen chain starts once, unless the nav container already holds a fragment.
 */
package app.subnav

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import logging.logDebug
import logging.logWarn
import app.navigation.ContainerNavigationBinding
import app.navigation.ContainerNavigatorBinder
import app.navigation.RegisterNavigatorMessage
import app.navigation.UnregisterNavigatorMessage
import app.presentation.fragment.BaseFragment
import com.github.terrakok.cicerone.Cicerone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.common.navigation.container.SubNavContainerViewModel
import ro.echo.R

open class SubNavContainerFragment : SubNavContainerBaseFragment(R.layout.fragment_sub_nav_container),
    SubNavFragment {

    /**
     * Must be assigned before onCreate, which casts it to ContainerNavigationBinding; any other
     * implementation fails with a ClassCastException there.
     */
    lateinit var navigatorHolder: ContainerNavigatorBinder

    val viewModel: SubNavContainerViewModel by viewModels()

    /**
     * Lazy, so isHidden is read at first use in onCreate, which sets the callback's starting
     * enabled state.
     */
    private val backCallback: ContainerBackCallback by lazy {
        ContainerBackCallback(this, !isHidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val containerName = getContainerName()
        val binding = navigatorHolder as ContainerNavigationBinding
        binding.fragment = this
        val activity = requireActivity()
        val registry = binding.host.registry
        // one router holder per container name
        val routerHolder = registry.routerHolders.getOrPut(containerName) { Cicerone.create(registry.router) }
        // The holder map is keyed by name, so a recreated container with the same name reuses this
        // buffer, while the navigator below is rebuilt for the new child fragment manager.
        binding.commandBuffer = routerHolder.getNavigatorHolder()
        binding.navigator = binding.navigatorFactory.create(activity, childFragmentManager)
        binding.containerName = containerName
        // Bound to this fragment as lifecycle owner, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroyView() {
        (navigatorHolder as ContainerNavigationBinding).fragment = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        logDebug { "Hidden changed for container ${getContainerName()}: $hidden" }
        if (hidden) {
            val binding = navigatorHolder as ContainerNavigationBinding
            binding.logDebug(UnregisterNavigatorMessage(binding))
            binding.commandBuffer?.removeNavigator()
            backCallback.isEnabled = false
        } else {
            val binding = navigatorHolder as ContainerNavigationBinding
            binding.logDebug(RegisterNavigatorMessage(binding))
            val navigator = binding.navigator
            val commandBuffer = binding.commandBuffer
            if (navigator != null && commandBuffer != null) {
                commandBuffer.setNavigator(navigator)
            }
            backCallback.isEnabled = true

            viewModel.navContainerStateDispatcher.onContainerShown(getContainerName())
        }
    }

    override fun initViews() = Unit

    override fun initObservers() = Unit

    override fun onPause() {
        val binding = navigatorHolder as ContainerNavigationBinding
        // A hidden bound fragment already lost its navigator in onHiddenChanged, so removal is
        // skipped; a null fragment counts as not hidden.
        if (binding.fragment?.isHidden != true) {
            binding.logDebug(UnregisterNavigatorMessage(binding))
            binding.commandBuffer?.removeNavigator()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            val binding = navigatorHolder as ContainerNavigationBinding
            if (binding.fragment?.isHidden != true) {
                binding.logDebug(RegisterNavigatorMessage(binding))
                val navigator = binding.navigator
                val commandBuffer = binding.commandBuffer
                if (navigator != null && commandBuffer != null) {
                    commandBuffer.setNavigator(navigator)
                }
            }

            // The dispatcher hears of the shown container on every visible resume as well as on
            // every unhide.
            viewModel.navContainerStateDispatcher.onContainerShown(getContainerName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ensure screen chain is only initialized once
        postToMainThread {
            // Stops only when the fragment is still added and nav_container already has a child; a
            // detached fragment falls through and still starts the chain.
            if (this.isAdded && childFragmentManager.findFragmentById(
                    R.id.nav_container
                ) != null
            ) {
                // container already holds a screen
                logWarn(UninitializedContainerMessage.UNINITIALIZED)
                return@postToMainThread
            }
            val screenName = getContainerName()
            // Runs in the view model's scope, so init is not cancelled with this view. It runs at
            // once, while the container is still empty: a screen forwarded meanwhile (a pending deep
            // link) goes on top of the root screen instead of under it.
            InitNavigationChainAction(screenName, viewModel).run(viewModel.viewModelScope)
        }
    }

    fun getContainerName(): String {
        // A missing argument yields the default, which matches no case in
        // InitNavigationChainAction, so no screen opens.
        return requireArguments().getString("containerName", "")
    }
}
