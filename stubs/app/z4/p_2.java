// Shim: Apollo's ResponseWriter under the obfuscated name (wraps the real one), with its ListItemWriter and ListWriter.
package z4;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.List;

public final class p_2 {
    private final ResponseWriter w;
    public p_2(ResponseWriter w) { this.w = w; }
    public void a(x4.o_2 f, String v) { w.writeString(f, v); }
    public void b(x4.o_2 f, Boolean v) { w.writeBoolean(f, v); }
    public void c(x4.o_2 f, List l, b_2 lw) { w.writeList(f, l, (ResponseWriter.ListWriter<Object>) (items, i) -> lw.a(items, new a_2(i))); }
    public void d(x4.o_2 f, Integer v) { w.writeInt(f, v); }
    public void e(x4.o_2 f, n_2 m) { w.writeObject(f, m == null ? null : (ResponseFieldMarshaller) x -> m.a(new p_2(x))); }

    public static final class a_2 {
        private final ResponseWriter.ListItemWriter i;
        a_2(ResponseWriter.ListItemWriter i) { this.i = i; }
        public void a(n_2 m) { i.writeObject(x -> m.a(new p_2(x))); }
    }

    public interface b_2 { void a(List items, a_2 w); }
}
