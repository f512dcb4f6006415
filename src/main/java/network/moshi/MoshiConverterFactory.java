package network.moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lv.f0_2;
import lv.f_2;

import wu.h0_2;

import ze.j0_2;
import ze.r_2;
import ze.s_2;
import ze.t_2;
import ze.u_2;
import ze.y_2;

/**
 * Builds request and response body converters from adapters looked up by type and JSON qualifier
 * annotations.
 */
public final class MoshiConverterFactory extends f_2.a_2 {
    public final j0_2 moshi;
    public final boolean lenient = false;
    public final boolean nullable = false;
    public final boolean failOnUnknown = false;

    public MoshiConverterFactory(j0_2 moshi) {
        this.moshi = moshi;
    }

    @Override
    public final f_2 a(Type type, Annotation[] annotations) {
        Set jsonQualifiers = jsonQualifiers(annotations);
        // The adapter depends on both the type and the qualifier set. An unannotated parameter
        // looks it up with an empty set.
        u_2 adapter = moshi.b(type, jsonQualifiers, null);
        if (nullable) {
            adapter = new s_2(adapter);
        }
        if (lenient) {
            adapter = new t_2(adapter);
        }
        if (failOnUnknown) {
            adapter = new r_2(adapter);
        }
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public final f_2<h0_2, ?> b(Type type, Annotation[] annotations, f0_2 retrofit) {
        Set jsonQualifiers = jsonQualifiers(annotations);
        u_2 adapter = moshi.b(type, jsonQualifiers, null);
        if (nullable) {
            adapter = new s_2(adapter);
        }
        if (lenient) {
            adapter = new t_2(adapter);
        }
        if (failOnUnknown) {
            adapter = new r_2(adapter);
        }
        return new MoshiResponseBodyConverter<>(adapter);
    }

    /**
     * Keeps only annotations whose annotation type carries y_2, in declaration order. Returns an
     * empty set when none match, and the result is never modifiable.
     */
    public static Set jsonQualifiers(Annotation[] annotations) {
        Set set = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(y_2.class)) {
                if (set == null) {
                    set = new LinkedHashSet();
                }
                set.add(annotation);
            }
        }
        return set != null ? Collections.unmodifiableSet(set) : Collections.emptySet();
    }
}
