package no.rensavo

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.impl.WorkManagerImpl
import app.analytics2.AnalyticsInitializer
import app.di3.AppComponent
import app.home.HomeFragment
import app.onesignal.OneSignalNotificationClickListener
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import login.LoginFragment
import manageprofiles.ManageProfilesFragment
import no.rensavo.data.playback.PlaybackService
import no.rensavo.presentation.RootActivity
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowLog
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.ObjectMapper
import ro.echo.R
import stubserver.BackendServer

/**
 * Base of the tests that run a job from the app's start as its host runs it: Robolectric builds
 * BeatApplication from the manifest (its component and initializers), then RootActivity, with the
 * API settings pointed at the stand-in server (stubs/server), started once per test class.
 */
abstract class StartedApp {
    companion object {
        lateinit var server: BackendServer

        // Before the application is built, so the API client it makes reads these settings.
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("echo.api.baseUrl", server.apiUrl())
            System.setProperty("echo.api.authUrl", server.authUrl())
        }

        @JvmStatic @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("echo.api.baseUrl")
            System.clearProperty("echo.api.authUrl")
        }
    }

    /** Runs the main looper until [found] gives a value: the app's work goes on IO threads, and its results come back on the main thread. */
    fun <T> await(millis: Long = 30_000, found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The back arrow a user sees on the toolbar [id] of [page]: the toolbar's navigation button, when it shows an icon. */
    fun backArrow(page: Fragment, id: Int): View {
        val toolbar = page.requireView().findViewById<ViewGroup>(id)
        return (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton && it.isShown }
    }

    fun rootScreen(activity: RootActivity): Fragment? =
        await { activity.supportFragmentManager.findFragmentById(R.id.nav_container) }

    fun startApp(): RootActivity = launch().get()

    /** Starts the app on Wi-Fi or on mobile data (metered), with WorkManager bound to this test's application. */
    fun startAppOnline(wifi: Boolean = true): RootActivity {
        goOnline(wifi)
        // WorkManager keeps one instance a process: the tests before this one left it bound to their application.
        val app = RuntimeEnvironment.getApplication() as BeatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        return startApp()
    }

    /** What each test started (its activities, the player service the host starts once), closed when it ends. */
    private val started = mutableListOf<ActivityController<RootActivity>>()
    private var player: ServiceController<PlaybackService>? = null

    /** The app's activity as its host starts it (with [intent]), kept under its controller. */
    fun launch(intent: Intent? = null): ActivityController<RootActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The host starts PlaybackService once and hands its binder to RootActivity's bindService.
        val service = (player ?: Robolectric.buildService(PlaybackService::class.java).create().also { player = it }).get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(app, PlaybackService::class.java)),
        )
        return Robolectric.buildActivity(RootActivity::class.java, intent).setup().also { started += it }
    }

    /**
     * Closes the test's screens and service, as the host does when the app goes, so answers still on the way find no
     * screen to bind: a screen that binds after its test would call the next test's context before Robolectric has set it up.
     */
    @After
    fun closeTheApp() {
        started.filter { !it.get().isDestroyed }.forEach { it.close() }
        player?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // FileProvider keeps each authority's folders for the process: the next test's application has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Brings the network up as the system announces it: Wi-Fi, or mobile data when [wifi] is false
     * (Robolectric's default network is a mobile one with no internet capability).
     */
    fun goOnline(wifi: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        if (wifi) shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach(shadowOf(caps)::addCapability)
        if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(cm).setNetworkCallbacksEnabled(true)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Signs in, leaves the app, then taps a push notification carrying [data] (the listener as the app's component builds
     * it for OneSignal; the SDK calls it on a tap): gives the app's activity that the tap starts.
     */
    fun openFromPush(data: JSONObject): RootActivity {
        val app = RuntimeEnvironment.getApplication() as BeatApplication
        signInAndLeave()
        val component = app.generatedComponent() as AppComponent
        OneSignalNotificationClickListener(app, component.notificationRepository.get(), component.notificationDataParser.get())
            .onClick(object : INotificationClickEvent {
                override val notification = object : INotification { override val additionalData = data }
            })
        val intent = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(RootActivity::class.java.name, intent.component?.className)
        return launch(intent).get()
    }

    /** The user signs in, then leaves the app (its activity destroyed). */
    fun signInAndLeave() {
        val first = launch()
        signIn(first.get())
        first.pause().stop().destroy()
    }

    /** Signs in on the root sign-in screen as a user of the server; gives the home screen it opens. */
    fun signIn(activity: RootActivity, email: String = "reader@example.com", password: String = "reader1"): HomeFragment {
        val login = rootScreen(activity) as LoginFragment
        login.requireView().findViewById<EditText>(R.id.et_email).setText(email)
        login.requireView().findViewById<EditText>(R.id.et_password).setText(password)
        // The sign-in button is the ProgressButton's inner button.
        press(login.requireView().findViewById(R.id.bt_login))
        // A first sign-in of an account with profiles asks who is listening: the user skips it.
        val next = await { rootScreen(activity).takeIf { it is HomeFragment || it is ManageProfilesFragment } }
        if (next is ManageProfilesFragment) next.requireView().findViewById<View>(R.id.bt_skip).performClick()
        return await { rootScreen(activity) as? HomeFragment }!!
    }

    /** A ProgressButton takes clicks on its inner button. */
    fun press(button: ViewGroup) = (0 until button.childCount).map(button::getChildAt).first { it is Button }.performClick()

    /** The user taps the row that [view] is in: the nearest view around it that listens for taps. */
    fun tapRow(view: View) = generateSequence(view) { it.parent as? View }.first(View::hasOnClickListeners).performClick()

    /** The resumed fragment of [type] anywhere under this manager. */
    fun <T : Fragment> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
        if (type.isInstance(it) && it.isResumed) type.cast(it) else it.childFragmentManager.find(type)
    }

    /** Lays [v] out on a phone-sized screen, so its lists bind their rows. */
    fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 5000)
    }

    /** The texts that [v] shows, in order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [v] that shows [text]. */
    fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    /** A user's tap on a link to [url] in [web]: what the web view asks its client first (true: the app handles it). */
    fun tapLink(web: WebView, url: String): Boolean = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    /** The sign-in service's answer (access and refresh token) to the user [email] signing in from another device. */
    fun tokens(email: String = "reader@example.com", password: String = "reader1"): JsonNode =
        (URL(server.authUrl() + "token").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("grant_type=password&username=$email&password=$password&client_id=echo-android&client_secret=echo-android-local".toByteArray())
            ObjectMapper().readTree(inputStream)
        }

    /** The stand-in server's catalogue, which a test may change for its run (and puts back). */
    fun serverCatalog(): JsonNode = BackendServer::class.java.getDeclaredField("catalog").apply { isAccessible = true }.get(server) as JsonNode

    /** The release [id] in the stand-in server's catalogue, which a test may change for its run (and puts back). */
    fun serverRelease(id: String) = serverCatalog().path("releases").first { it.path("id").asText() == id } as ObjectNode

    /** The test's steps while the reader has finished the release on another device (the server holds the mark), which is taken back after. */
    fun finishedElsewhere(releaseId: String, steps: () -> Unit) {
        serverApi("releases/groups/finished/releases", method = "POST", body = """{"release_id":"$releaseId"}""")
        try {
            steps()
        } finally {
            serverApi("releases/groups/finished/releases/$releaseId", method = "DELETE")
        }
    }

    /** Analytics switched on, as the configuration read at start says so and its initializer runs (J33). */
    fun analyticsOn() {
        val app = RuntimeEnvironment.getApplication() as BeatApplication
        val component = app.generatedComponent() as AppComponent
        component.configLoader.get().properties.value.setProperty("analytics.eventTrackingEnabled", "true")
        AnalyticsInitializer(component.eventTracker.get(), component.configLoader.get()).initialize(app)
    }

    /** The first [eventType] event Amplitude logged (the stand-in logs each one), waited for. */
    fun logged(eventType: String): JSONObject? =
        await { ShadowLog.getLogsForTag("Amplitude").map { JSONObject(it.msg) }.firstOrNull { it.getString("event_type") == eventType } }

    /** What the server's API answers [path] as the user [email] from another device, with a token of its own ([body] sent with [method]). */
    fun serverApi(path: String, email: String = "reader@example.com", password: String = "reader1", method: String = "GET", body: String? = null, headers: Map<String, String> = emptyMap()): JsonNode {
        val json = ObjectMapper()
        val token = tokens(email, password).path("access_token").asText()
        val get = URL(server.apiUrl() + path).openConnection() as HttpURLConnection
        get.setRequestProperty("Authorization", "Bearer $token")
        get.requestMethod = method
        headers.forEach(get::setRequestProperty)
        body?.let { get.doOutput = true; get.setRequestProperty("Content-Type", "application/json"); get.outputStream.write(it.toByteArray()) }
        return json.readTree(get.inputStream)
    }
}
