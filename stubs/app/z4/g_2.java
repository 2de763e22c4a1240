// Shim: Apollo's InputFieldWriter under the obfuscated name (wraps the real one): a writeDouble, b writeString.
package z4;

import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class g_2 {
    private final InputFieldWriter w;
    public g_2(InputFieldWriter w) { this.w = w; }
    public void a(String n, Double v) { try { w.writeDouble(n, v); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public void b(String n, String v) { try { w.writeString(n, v); } catch (IOException e) { throw new UncheckedIOException(e); } }
}
