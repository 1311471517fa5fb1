package l.a.a;

import c.g.d.H;
import c.g.d.p;
import c.g.d.v;

import i.E;
import i.Q;
import i.a.e_2;

import j.i_2;

import java.io.Reader;
import java.nio.charset.Charset;

import l.d_2;

public final class c_2<T> implements d_2 {

    public final p a;
    public final H<T> b;

    public c_2(p gson, H<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override public Object a(Object o) {
        Q value = (Q) o;
        p gson = this.a;
        // Create and cache the body's reader, using the declared charset when it is valid
        Reader reader = value.a;
        if (reader == null) {
            i_2 source = value.m();
            E contentType = value.l();
            Charset charset;
            if (contentType != null) {
                // Falls back to e_2.i_3 when no charset is declared or Charset.forName rejects the
                // declared name.
                charset = e_2.i_3;
                try {
                    String charsetName = contentType.e;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException ignored) {}
            } else {
                charset = e_2.i_3;
            }
            reader = new Q.a_2(source, charset);
            value.a = reader;
        }
        c.g.d.d.b_2 jsonReader = gson.a(reader);
        Object result;
        try {
            result = b.a(jsonReader);
            // Content after the first value is treated as an error rather than ignored.
            if (jsonReader.B() != c.g.d.d.c_2.END_DOCUMENT) {
                throw new v("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed even when parsing or the trailing check throws.
            value.close();
        }
        return result;
    }
}
