// Shim: Apollo's Operation under the obfuscated name: its Data (b_2) and Variables (c_2), bridged to the real ones.
package x4;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import java.util.Map;

public interface k_2 {
    interface b_2 extends Operation.Data {
        z4.n_2 a();
        default ResponseFieldMarshaller marshaller() { z4.n_2 m = a(); return w -> m.a(new z4.p_2(w)); }
    }

    abstract class c_2 extends Operation.Variables {
        public abstract Map<String, Object> c();
        public abstract z4.f_2 b();
        @Override public Map<String, Object> valueMap() { return c(); }
        @Override public InputFieldMarshaller marshaller() { z4.f_2 m = b(); return w -> m.a(new z4.g_2(w)); }
    }
}
