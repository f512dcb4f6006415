/*
 * Declares the Hilt injection entry point for the actor fragment.
 */
package actor;

public interface ActorComponent {

    void inject(ActorFragment fragment);
}
