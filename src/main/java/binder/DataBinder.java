package binder;

/**
 * Marks a class that binds a data source to the parts that serve it (app.data2.SourceBinding binds
 * the playback API to its call mapper). Nothing is called through it.
 */
public interface DataBinder {
}
