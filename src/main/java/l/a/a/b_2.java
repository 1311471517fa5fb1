package l.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

public final class b_2<T> implements Converter {

    /**
     * Every request body is labelled UTF-8 JSON, matching the charset b that the writer encodes
     * with.
     */
    public static final MediaType a = MediaType.get("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final Gson c;
    public final TypeAdapter<T> d;

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // The whole body is buffered in memory before it is wrapped with media type a.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
        Gson gson = this.c;
        // The non-executable prefix, indentation and null serialisation follow gson's settings.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        d.write(jsonWriter, (T) value);
        // Close before reading the buffer so characters still held by the writers reach it.
        jsonWriter.close();
        return RequestBody.create(a, buffer.readByteString());
    }
}
