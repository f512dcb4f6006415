package app.di3

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.work.WorkerParameters

import app.navigation2.PrimaryViewModel
import app.navigation2.PrimaryViewModelFactory
import app.navigation2.SecondaryViewModel
import app.navigation2.SecondaryViewModelFactory

import no.rensavo.data.release.features.DownloadedReleasesFeaturesSyncWorker

class AppComponent {

    class Factories(private val component: AppComponent) {

        /**
         * Inner class, so it reads the repositories from the enclosing Factories' component each
         * time a worker is created, not once when the factory is built.
         */
        inner class DownloadedFeaturesWorkerFactory : o1.b_2 {

            override fun a(
                context: Context,
                parameters: WorkerParameters
            ) = DownloadedReleasesFeaturesSyncWorker(
                context,
                parameters,
                component.sessionRepository(),
                component.releaseRepository(),
                component.featureStore()
            )
        }

        class ActivityNavigatorFactory : PrimaryViewModelFactory {
            override fun create(activity: FragmentActivity) = PrimaryViewModel(
                activity, activity.supportFragmentManager
            )
        }

        /**
         * Unlike ActivityNavigatorFactory, the caller supplies the fragment manager instead of the
         * activity's supportFragmentManager being used.
         */
        class NavigatorFactory : SecondaryViewModelFactory {
            override fun create(activity: FragmentActivity, fragmentManager: m1.h0_2) =
                SecondaryViewModel(
                    activity, fragmentManager
                )
        }
    }
}
