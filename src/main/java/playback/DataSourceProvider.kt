package playback

import p7.f_2
import p7.j_2

class DataSourceProvider(dataSource: f_2) : j_2.a_2 {

    val dataSource: j_2 = dataSource

    /**
     * This returns the one instance given at construction, never a new source.
     */
    override fun a(): j_2 = dataSource

}
