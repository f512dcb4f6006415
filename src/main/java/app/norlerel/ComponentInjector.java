/*
 * Contract through which the component fills in a NorleRelFragment's dependencies.
 */
package app.norlerel;

public interface ComponentInjector {
    void inject(NorleRelFragment fragment);
}
