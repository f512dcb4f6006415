/*
 * Contract through which the component fills in an ActorSearchFragment's dependencies.
 */
package app.injection.list;

public interface ListFragmentInjector {
    void inject(ActorSearchFragment fragment);
}
