// Shim: Apollo's ResponseReader under the obfuscated name (wraps the real one), with its ListItemReader, ListReader, ObjectReader.
package z4;

import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.List;

public final class o_2 {
    private final ResponseReader r;
    public o_2(ResponseReader r) { this.r = r; }
    public Boolean a(x4.o_2 f) { return r.readBoolean(f); }
    public <T> List<T> b(x4.o_2 f, b_2<T> l) { return r.readList(f, (ResponseReader.ListReader<T>) i -> l.a(new a_2(i))); }
    public String c(x4.o_2 f) { return r.readString(f); }
    public <T> T d(x4.o_2 f, c_2<T> o) { return r.readObject(f, (ResponseReader.ObjectReader<T>) x -> o.a(new o_2(x))); }
    public Integer e(x4.o_2 f) { return r.readInt(f); }

    public static final class a_2 {
        private final ResponseReader.ListItemReader i;
        a_2(ResponseReader.ListItemReader i) { this.i = i; }
        public <T> T a(c_2<T> o) { return i.readObject((ResponseReader.ObjectReader<T>) x -> o.a(new o_2(x))); }
    }

    public interface b_2<T> { T a(a_2 reader); }

    public interface c_2<T> { T a(o_2 reader); }
}
