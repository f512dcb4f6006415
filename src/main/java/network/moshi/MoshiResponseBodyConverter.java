package network.moshi;

import iv.h_2;
import iv.i_2;

import java.io.IOException;

import lv.f_2;

import wu.h0_2;

import ze.a0_2;
import ze.u_2;
import ze.w_2;
import ze.z_2;

public final class MoshiResponseBodyConverter<T> implements f_2 {
    /**
     * The bytes EF BB BF, the UTF-8 byte order mark.
     */
    public static final i_2 utf8BomBytes = i_2.a_2.b("EFBBBF");
    public final u_2<T> adapter;

    public MoshiResponseBodyConverter(u_2<T> jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object convert(Object o) throws IOException {
        h0_2 responseBody = (h0_2) o;
        // The body is closed in every case, including parse failures.
        h_2 source = responseBody.s();
        try {
            // Skips a leading UTF-8 byte order mark
            if (source.j0(0L, utf8BomBytes)) {
                source.e(utf8BomBytes.a.length);
            }
            a0_2 of = new a0_2(source);
            Object fromJson = adapter.b(of);
            // Anything after the first JSON value, other than whitespace, makes conversion fail
            // instead of being silently ignored.
            if (of.f0() == z_2.b_2.END_DOCUMENT) {
                return fromJson;
            }
            throw new w_2("JSON document was not fully consumed.");
        } finally {
            responseBody.close();
        }
    }
}
