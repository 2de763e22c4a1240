// Shim: Apollo's ResponseField under the obfuscated name; a..e are forBoolean, forInt, forList, forObject, forString.
package x4;

import com.apollographql.apollo.api.ResponseField;
import java.util.List;
import java.util.Map;

public final class o_2 extends ResponseField {
    private o_2(Type t, String r, String f, Map g, boolean o, List<Condition> c) { super(t, r, f, g == null ? Map.of() : g, o, c); }
    public static o_2 a(String r, String f, Map g, boolean o, List<Condition> c) { return new o_2(Type.BOOLEAN, r, f, g, o, c); }
    public static o_2 b(String r, String f, Map g, boolean o, List<Condition> c) { return new o_2(Type.INT, r, f, g, o, c); }
    public static o_2 c(String r, String f, Map g, boolean o, List<Condition> c) { return new o_2(Type.LIST, r, f, g, o, c); }
    public static o_2 d(String r, String f, Map g, boolean o, List<Condition> c) { return new o_2(Type.OBJECT, r, f, g, o, c); }
    public static o_2 e(String r, String f, Map g, boolean o, List<Condition> c) { return new o_2(Type.STRING, r, f, g, o, c); }
}
