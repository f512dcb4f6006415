/*
 * Injection entry point that ReleaseDetailsContainerFragment reaches by casting its component.
 */
package app.release.details;

public interface FragmentInjector {
    void injectFragment(ReleaseDetailsContainerFragment2 releaseDetailsContainerFragment2);
}
