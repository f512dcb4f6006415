/*
 * Nests the Action type, whose one shown case is the stateless singleton NodeToNetwork.
 */
package state2;

public final class Event2 {

    public interface Action extends NavContainerState {

        final class NodeToNetwork implements Action {
            public static final NodeToNetwork INSTANCE = new NodeToNetwork();
        }
    }
}
