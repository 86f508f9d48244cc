package g.s.a;

import com.google.gson.Gson;

// Stand-in for the serializer the app names g.s.a.f_2 (its library is not known): writes values as JSON text with Gson
public class f_2 {
    private final Gson gson;
    private final StringBuilder out = new StringBuilder();

    public f_2(Gson gson) {
        this.gson = gson != null ? gson : new Gson();
    }

    // Writes one value
    public Object p(Object value) {
        out.append(gson.toJson(value));
        return this;
    }

    // The text written so far
    public String r() {
        return out.toString();
    }
}
