/*
 * Retrofit converter factory that turns request and response bodies into JSON through Moshi. Each
 * converter wraps the adapter Moshi returns for the declared type together with any JsonQualifier
 * annotations found, so a qualified parameter or return type gets its own adapter instead of the
 * one for the bare type. Because the three option flags are fixed false, adapters are used exactly
 * as Moshi builds them.
 */
package network.moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {
    public final Moshi moshi;
    /**
     * Fixed false, as are the next two flags, so the lenient, serializeNulls and failOnUnknown
     * steps in both converter methods never run.
     */
    public final boolean lenient = false;
    public final boolean nullable = false;
    public final boolean failOnUnknown = false;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter annotations are scanned for qualifiers; methodAnnotations is not
        // consulted.
        Set jsonQualifiers = jsonQualifiers(annotations);
        JsonAdapter adapter = moshi.adapter(type, jsonQualifiers);
        if (nullable) {
            adapter = adapter.serializeNulls();
        }
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set jsonQualifiers = jsonQualifiers(annotations);
        JsonAdapter adapter = moshi.adapter(type, jsonQualifiers);
        if (nullable) {
            adapter = adapter.serializeNulls();
        }
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        return new MoshiResponseBodyConverter<>(adapter);
    }

    /**
     * Keeps only annotations whose annotation type carries JsonQualifier, in declaration order. Returns an
     * empty set when none match, and the result is never modifiable.
     */
    public static Set jsonQualifiers(Annotation[] annotations) {
        Set set = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                // The set is allocated only at the first match, so an array with no qualifiers,
                // for example just @Deprecated, yields the shared empty set.
                if (set == null) {
                    set = new LinkedHashSet();
                }
                set.add(annotation);
            }
        }
        return set != null ? Collections.unmodifiableSet(set) : Collections.emptySet();
    }
}
