package l.a.a;

import c.g.d.H;
import c.g.d.p;

import i.E;
import i.L;

import j.e_2;
import j.g_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.d_2;

public final class b_2<T> implements d_2 {

    /**
     * Every request body is labelled UTF-8 JSON, matching the charset b that the writer encodes
     * with.
     */
    public static final E a = E.b("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final p c;
    public final H<T> d;

    public b_2(p gson, H<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        // The whole body is buffered in memory before it is wrapped with media type a.
        g_2 buffer = new g_2();
        Writer writer = new OutputStreamWriter(new e_2(buffer), b);
        p gson = this.c;
        // Optional non-executable prefix in front of the JSON output
        if (gson.h) {
            writer.write(")]}'\n");
        }
        c.g.d.d.d_2 jsonWriter = new c.g.d.d.d_2(writer);
        if (gson.i) {
            // Indentation and the spaced separator apply only when gson.i is set.
            jsonWriter.f = "  ";
            jsonWriter.g = ": ";
        }
        jsonWriter.k = gson.g;
        d.a(jsonWriter, (T) value);
        // Close before reading the buffer so characters still held by the writers reach it.
        jsonWriter.close();
        return new L(a, buffer.p());
    }
}
