/*
 * Injection entry point for ReleaseDetailsFragment2, reached by casting the fragment's component.
 */
package app.release.details;

public interface ReleaseDetailsInjector {
    void injectFragment(ReleaseDetailsFragment2 releaseDetailsFragment2);
}
