/*
 * Appends each value's Gson JSON text to one buffer.
 */
package g.s.a;

import com.google.gson.Gson;

// Stand-in for a serializer the app uses (its library is not known): writes values as JSON text with Gson
public class JsonTextWriter {
    private final Gson gson;
    private final StringBuilder out = new StringBuilder();

    public JsonTextWriter(Gson gson) {
        this.gson = gson != null ? gson : new Gson();
    }

    // Writes one value
    public Object write(Object value) {
        out.append(gson.toJson(value));
        return this;
    }

    // The text written so far
    public String getText() {
        return out.toString();
    }
}
