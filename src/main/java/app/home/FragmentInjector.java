/*
 * Callback through which a component injects dependencies into a HomeFragment.
 */
package app.home;

public interface FragmentInjector {
    void injectFragment(HomeFragment fragment);
}
