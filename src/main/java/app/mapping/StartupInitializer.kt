/*
 * Runs as a startup task and stores the injected JSON parser holder and width filter in
 * ContentMappers' shared fields, so mapping code that reads them depends on this task having run.
 */
package app.mapping

import android.app.Application
import app.artwork.background.StartupTask
import app.content2.WidthFilter
import api2.MoshiHolder

class StartupInitializer(
    private val storage: MoshiHolder,
    private val preferences: WidthFilter
) : StartupTask {

    override val priority: Int = 10000000


    override fun initialize(app: Application) {
        ContentMappers.jsonParser = storage
        ContentMappers.imageDimensionsParser = preferences
    }
}
