/*
 * Final subclass of Navigator that declares no members of its own and behaves as Navigator does.
 */
package app.navigation3;

import app.navigation4.Navigator;

public final class MigrationFromV1 extends Navigator {
}
