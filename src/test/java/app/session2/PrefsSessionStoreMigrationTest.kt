package app.session2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsSessionStoreMigrationTest {

    /**
     * J1 after an upgrade: the first read of the session store runs the legacy auth migration and
     * already sees the session it moved over (a read that missed it took the user for signed out).
     */
    @Test
    fun theFirstReadAfterAnUpgradeSeesTheMigratedSession() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.getSharedPreferences("AuthInfo", Context.MODE_PRIVATE).edit()
            .putString("usertoken_v2", "access").putString("refreshtoken_v2", "refresh")
            .putLong("usertoken_v2_refresh_time", 1_000_000L)
            .putString("logged_user_id", "u1").putString("master_user_id", "u1").commit()
        lateinit var store: PrefsSessionStore
        store = PrefsSessionStore(context, LegacyAuthMigrationAgent(context, Lazy { store }))

        val credential = runBlocking { store.authCredential().flow.first() }

        assertEquals("u1", credential?.userId)
        assertEquals(4_600_000L, credential?.expirationDate?.toInstant()?.toEpochMilli())
    }
}
