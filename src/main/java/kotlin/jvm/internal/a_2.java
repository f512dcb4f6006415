/*
 * Immutable description of a callable reference: receiver, owner class, name, signature, arity and
 * a packed flags value. Equality compares all seven fields, and hashCode folds the same fields
 * with multiplier 31. toString delegates rendering to the shared reflection factory held in g0_2.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

import hash.HashCombiner;

public class a_2 implements h_2, Serializable {
    public final Object a;
    public final Class c;
    public final String h;
    public final String i;
    public final boolean j;
    public final int k;
    public final int l;

    /**
     * Constructor reference with no receiver: name is "<init>" and flags 4 decode to j false and l
     * 2.
     */
    public a_2(int arity, Class owner, String signature) {
        this(arity, CallableReference.NO_RECEIVER, owner, "<init>", signature, 4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        return this.j == other.j && this.k == other.k && this.l == other.l && Intrinsics.areEqual(this.a, other.a) && Intrinsics.areEqual(this.c, other.c) && this.h.equals(other.h) && this.i.equals(other.i);
    }

    @Override
    public final int getArity() {
        return this.k;
    }

    @Override
    public final int hashCode() {
        // Each null reference field contributes 0; 1231 and 1237 match Boolean.hashCode for true
        // and false.
        int hash = (((this.a == null ? 0 : this.a.hashCode()) * 31) + (this.c != null ? this.c.hashCode() : 0)) * 31;
        hash = HashCombiner.combine(this.h, hash, 31);
        return (((HashCombiner.combine(this.i, hash, 31) + (this.j ? 1231 : 1237)) * 31) + this.k) * 31 + this.l;
    }

    @Override
    public final String toString() {
        return g0_2.a.renderLambdaToString(this);
    }

    public a_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.a = receiver;
        this.c = owner;
        this.h = name;
        this.i = signature;
        // Bit 0 of flags becomes j and the remaining bits shift into l; for example, flags 5 gives
        // j true and l 2.
        this.j = (flags & 1) == 1;
        this.k = arity;
        this.l = flags >> 1;
    }
}
