package l.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

public final class c_2<T> implements Converter {

    public final Gson a;
    public final TypeAdapter<T> b;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override public Object convert(Object o) throws IOException {
        ResponseBody value = (ResponseBody) o;
        Gson gson = this.a;
        // The body's reader, in the declared charset when it is valid, else UTF-8
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = b.read(jsonReader);
            // Content after the first value is treated as an error rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed even when parsing or the trailing check throws.
            value.close();
        }
        return result;
    }
}
