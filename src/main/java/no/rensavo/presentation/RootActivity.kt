/*
 * Host activity that inflates the root layout, binds to PlaybackService for its own lifetime and
 * hands theme and message handling to RootViewModel. On a fresh start it launches the cold-start
 * routine and any deep link from the launching intent on IO in the view model's scope, and later
 * intents go through onNewIntent. The navigator is attached in onCreate, resumed in
 * onResumeFragments and detached in onPause. The deep-link observation job follows the same resume
 * and pause pairing through the view model's jobReference.
 */
package no.rensavo.presentation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import app.instance.ReaderUtils
import app.navigation.NavigatorLifecycleHost
import app.resources2.getResBoolean
import app.root.ApplyThemeReference
import app.root.BaseActivity
import app.root.FragmentManagerAction
import app.root.ObserveDeepLinkCoroutine.observeDeepLinkActions
import app.root.coldStart
import app.root.handleDeepLink
import app.ui.binding.CoordinatorBinding
import androidx.viewbinding.ViewBindings
import app.window.setLightStatusBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.data.playback.PlaybackService
import observers.CallbackObserver
import ro.echo.R
import kotlin.LazyThreadSafetyMode

class RootActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate runs, since attach is called there and reading an unset
     * lateinit throws.
     */
    internal lateinit var navigatorHolder: NavigatorLifecycleHost

    /**
     * Not synchronised, so it should only be read on the main thread. It throws if the inflated
     * layout lacks nav_container, and the cast fails unless the root view is a CoordinatorLayout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_root, null, false)
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.nav_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        CoordinatorBinding(view as CoordinatorLayout)
    }
    private val viewModel: RootViewModel by viewModels()

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            ReaderUtils.logInfo(this) { "PlaybackService is connected to RootActivity" }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            ReaderUtils.logInfo(this) { "PlaybackService is disconnected from RootActivity" }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Large-screen devices may rotate as the user's setting allows, while others are held to
        // portrait and flip only with the sensor.
        requestedOrientation = when (getResBoolean(R.bool.large_screen)) {
            true -> ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // BIND_AUTO_CREATE starts the service if it is not running, and the binding is released in
        // onDestroy.
        bindService(Intent(this, PlaybackService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        window.setLightStatusBar(false)
        setContentView(binding.root)
        navigatorHolder.attach(this)
        // Skipped after recreation, so cold start runs once per fresh launch rather than on every
        // configuration change.
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.coldStart() }
        }
        with(viewModel) {
            state.observe(this@RootActivity, CallbackObserver(ApplyThemeReference(this@RootActivity)))
            messages.observe(this@RootActivity, CallbackObserver(FragmentManagerAction(this@RootActivity)))
        }
        // The same guard keeps a restored activity from handling the launching deep link a second
        // time.
        if (savedInstanceState == null) intent?.data?.let { uri ->
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.handleDeepLink(uri) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.data?.let { uri ->
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.handleDeepLink(uri) }
        }
    }

    override fun onPause() {
        navigatorHolder.detach()
        // Stops deep-link observation while paused, and onResumeFragments starts a new job.
        viewModel.jobReference.get()?.cancel()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.onResume()
        // Replaces any running observation job with a new one
        val jobReference = viewModel.jobReference
        jobReference.get()?.cancel()
        jobReference.set(
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.observeDeepLinkActions()
            }
        )
    }
}
