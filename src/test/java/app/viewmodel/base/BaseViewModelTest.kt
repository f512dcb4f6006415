/*
 * Checks how BaseViewModel.handleError publishes to resultLiveData: GuestForbiddenError publishes
 * nothing, NetworkError gives NETWORK_FAILURE and ApiError 500 gives GENERIC.
 */
package app.viewmodel.base

import android.os.Looper
import api.errors.ApiError
import errors.GuestForbiddenError
import errors.NetworkError
import errors.ViewError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseViewModelTest {

    /**
     * An empty subclass, used only to get a BaseViewModel instance.
     */
    private class TestViewModel : BaseViewModel()

    @Test
    fun handleErrorPublishesMappedErrorsAndNothingForGuestForbidden() = runBlocking {
        val model = TestViewModel()
        val seen = mutableListOf<ViewError>()
        /**
         * observeForever needs no LifecycleOwner, so every published value is added to seen.
         */
        model.resultLiveData.observeForever { seen += it }

        // postValue keeps only the last pending value, so the main looper runs after each call.
        for (error in listOf(GuestForbiddenError(), NetworkError("offline"), ApiError(500, null, "server"))) {
            model.handleError(error)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Two entries for three errors, in call order, shows the guest error published nothing.
         */
        assertEquals(listOf(ViewError.NETWORK_FAILURE, ViewError.GENERIC), seen)
    }
}
