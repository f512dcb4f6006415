/*
 * Builds the series details screen for one series id, with a default transition set and the id
 * passed under the "series_id" argument key.
 */
package app.dispatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.editable.adapters.SeriesDetailsFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The screen of NavigationFactory.forSeries: the details of one series.
 */
class SeriesAction(private val seriesId: String, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = SeriesDetailsFragment().apply {
        setTransition(TransitionInfo())
        addArgument("series_id" to seriesId)
    }
}
