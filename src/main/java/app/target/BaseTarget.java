/*
 * Deprecated abstract Target2 base whose only code makes g a final no-op.
 */
package app.target;

@Deprecated
public abstract class BaseTarget<Z> implements Target2<Z> {
    @Override
    public final void g() {
    }
}
