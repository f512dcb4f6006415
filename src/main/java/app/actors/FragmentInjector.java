/*
 * Injects dependencies into an ActorsFragment; LayoutFragment calls it once on attach.
 */
package app.actors;

public interface FragmentInjector {

    void inject(ActorsFragment fragment);
}
