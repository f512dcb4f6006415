/*
 * Declares the Hilt injection entry point for the paginated releases fragment.
 */
package app.releases;

public interface ListComponent {

  void inject(PaginatedReleasesFragment injects);
}
