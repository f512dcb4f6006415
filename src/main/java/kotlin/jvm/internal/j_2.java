package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference whose three constructors forward to FunctionReference. The container form
 * takes the owner class from the container and sets flags to 0 for a KClass container and to 1
 * otherwise.
 */
public class j_2 extends FunctionReference {
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public j_2(int arity, KDeclarationContainer container, String name, String signature) {
        // The cast requires the container to be a ClassBasedDeclarationContainer; any other
        // container throws ClassCastException.
        super(arity, CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, signature, !(container instanceof KClass) ? 1 : 0);
    }

    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
