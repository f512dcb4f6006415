/*
 * Holds a single mutable static SharedInstance reference, null until assigned.
 */
package app.holder.ap;

import app.shared.SharedInstance;

public final class ApHolder {
    public static SharedInstance instance;
}
