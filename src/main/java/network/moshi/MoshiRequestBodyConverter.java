/*
 * Turns a request value into an OkHttp body. convert writes it with the given Moshi adapter into
 * an in-memory buffer, then wraps the finished bytes with the JSON media type.
 */
package network.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

/**
 * Writes a request body as UTF-8 JSON through the adapter MoshiConverterFactory looked up.
 */
public final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The body is fully serialized here, so any adapter failure is thrown from convert before
        // a body exists.
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        adapter.toJson(writer, value);
        return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
    }
}
