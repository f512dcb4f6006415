/*
 * Runtime checks for casting to Kotlin mutable-set and function types. a casts to Set but first
 * rejects objects marked as read-only Kotlin collections. b accepts null or a function of the
 * requested arity; otherwise it reports failure through d. c works out an object's arity: an h_2
 * reports its own, the Function0 through Function22 interfaces map to their number, and anything
 * else yields -1. d builds the message "<class> cannot be cast to <type>", hands the exception to
 * Intrinsics.j and throws it.
 */
package kotlin.jvm.internal;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import jg.KMappedMarker;
import jg.KMutableSet;
import uf.Function;

public final class j0_2 {
    public static Set a(Object obj) {
        // Marked but not mutable means a read-only collection, which is refused even though it may
        // implement Set.
        if (obj instanceof KMappedMarker && !(obj instanceof KMutableSet)) {
            // d always throws, so the method ends here.
            d(obj, "kotlin.collections.MutableSet");
            throw null;
        }
        // A plain Java cast; a mismatch is passed to Intrinsics.j and then rethrown.
        try {
            return (Set) obj;
        } catch (ClassCastException e) {
            Intrinsics.j(j0_2.class.getName(), e);
            throw e;
        }
    }

    public static void b(int arity, Object obj) {
        // null passes because null may be cast to any function type.
        if (obj == null || c(arity, obj)) {
            return;
        }
        // Example: a Function2 lambda checked with arity 3 makes c return false, and d throws
        // "…cannot be cast to kotlin.jvm.functions.Function3".
        d(obj, "kotlin.jvm.functions.Function" + arity);
        throw null;
    }

    public static boolean c(int arity, Object obj) {
        // Objects outside the imported Function interface never match any arity.
        if (!(obj instanceof Function)) {
            return false;
        }
        int actualArity;
        // Checked first so that an object reporting its arity through getArity uses that value
        // rather than whichever FunctionN interface it implements.
        if (obj instanceof h_2) {
            actualArity = ((h_2) obj).getArity();
        } else if (obj instanceof Function0) {
            actualArity = 0;
        } else if (obj instanceof Function1) {
            actualArity = 1;
        } else if (obj instanceof Function2) {
            actualArity = 2;
        } else if (obj instanceof Function3) {
            actualArity = 3;
        } else if (obj instanceof Function4) {
            actualArity = 4;
        } else if (obj instanceof Function5) {
            actualArity = 5;
        } else if (obj instanceof Function6) {
            actualArity = 6;
        } else if (obj instanceof Function7) {
            actualArity = 7;
        } else if (obj instanceof Function8) {
            actualArity = 8;
        } else if (obj instanceof Function9) {
            actualArity = 9;
        } else if (obj instanceof Function10) {
            actualArity = 10;
        } else if (obj instanceof Function11) {
            actualArity = 11;
        } else if (obj instanceof Function12) {
            actualArity = 12;
        } else if (obj instanceof Function13) {
            actualArity = 13;
        } else if (obj instanceof Function14) {
            actualArity = 14;
        } else if (obj instanceof Function15) {
            actualArity = 15;
        } else if (obj instanceof Function16) {
            actualArity = 16;
        } else if (obj instanceof Function17) {
            actualArity = 17;
        } else if (obj instanceof Function18) {
            actualArity = 18;
        } else if (obj instanceof Function19) {
            actualArity = 19;
        } else if (obj instanceof Function20) {
            actualArity = 20;
        } else if (obj instanceof Function21) {
            actualArity = 21;
        } else {
            // -1 marks no known arity, so it fails against any arity of 0 or more.
            actualArity = obj instanceof Function22 ? 22 : -1;
        }
        return actualArity == arity;
    }

    public static void d(Object obj, String typeName) {
        String className;
        // null gets the literal "null" in the message, avoiding getClass on null.
        if (obj == null) {
            className = "null";
        } else {
            className = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(className + " cannot be cast to " + typeName);
        Intrinsics.j(j0_2.class.getName(), classCastException);
        throw classCastException;
    }
}
