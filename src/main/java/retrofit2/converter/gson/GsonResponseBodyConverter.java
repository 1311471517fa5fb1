/*
 * Turns an HTTP response body into a single Java value with a Gson TypeAdapter, reading through a
 * JsonReader built by Gson so that Gson's reader settings apply. The input is accepted only if
 * that value makes up the whole document.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public Object convert(Object o) throws IOException {
        ResponseBody value = (ResponseBody) o;
        // The body's reader, in the declared charset when it is valid, else UTF-8
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = adapter.read(jsonReader);
            // After one value is read, any trailing content, such as a second object after the
            // first, leaves the reader short of END_DOCUMENT and is rejected.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally releases the body even when the read or the trailing check
            // throws.
            value.close();
        }
        return result;
    }
}
