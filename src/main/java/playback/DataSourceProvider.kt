/*
 * Returns the single FileDataSource given at construction from every createDataSource call,
 * instead of creating a new source each time.
 */
package playback

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource

class DataSourceProvider(dataSource: FileDataSource) : DataSource.Factory {

    val dataSource: DataSource = dataSource

    override fun createDataSource(): DataSource = dataSource

}
