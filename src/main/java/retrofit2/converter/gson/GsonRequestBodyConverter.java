package retrofit2.converter.gson;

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

/**
 * Converter is raw, so convert takes and returns Object.
 */
public final class GsonRequestBodyConverter<T> implements Converter {

    /**
     * Every request body is labelled UTF-8 JSON, matching the charset UTF_8 that the writer encodes
     * with.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // The whole body is buffered in memory before it is wrapped with MEDIA_TYPE.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // The non-executable prefix, indentation and null serialisation follow gson's settings.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // The cast is unchecked under erasure. A value of the wrong type fails inside the adapter,
        // not here.
        adapter.write(jsonWriter, (T) value);
        // Close before reading the buffer so characters still held by the writers reach it.
        jsonWriter.close();
        // readByteString drains the buffer into a fixed byte string. The body therefore has a
        // known length and can be written more than once.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
