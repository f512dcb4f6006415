/*
 * Declares the call that hands a ReleaseGroupFragment to its component on first attach.
 */
package releasegroup2;

public interface ReleaseGroupComponent {
    void attachListener(ReleaseGroupFragment releaseGroupFragment);
}
