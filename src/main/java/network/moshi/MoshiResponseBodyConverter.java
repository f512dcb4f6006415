/*
 * Parses a response body into T with a Moshi adapter, first skipping a UTF-8 byte order mark, and
 * rejects any content after the value; the body is closed whether parsing succeeds or throws.
 */
package network.moshi;

import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

public final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final ByteString utf8BomBytes = ByteString.decodeHex("EFBBBF");
    public final JsonAdapter<T> adapter;

    public MoshiResponseBodyConverter(JsonAdapter<T> jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final T convert(ResponseBody responseBody) throws IOException {
        BufferedSource source = responseBody.source();
        try {
            // Skips a leading UTF-8 byte order mark
            if (source.rangeEquals(0L, utf8BomBytes)) {
                source.skip(utf8BomBytes.size());
            }
            JsonReader of = JsonReader.of(source);
            T fromJson = adapter.fromJson(of);
            // For a body such as {} {} the adapter reads only the first object, and the leftover
            // input makes convert throw instead of returning that object.
            if (of.peek() == JsonReader.Token.END_DOCUMENT) {
                return fromJson;
            }
            throw new JsonDataException("JSON document was not fully consumed.");
        } finally {
            responseBody.close();
        }
    }
}
