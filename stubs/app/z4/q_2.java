// Shim: Apollo's UnmodifiableMapBuilder under the obfuscated name: b put, a build.
package z4;

import java.util.Map;

public final class q_2<K, V> extends com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<K, V> {
    public q_2(int n) { super(n); }
    public q_2<K, V> b(K k, V v) { put(k, v); return this; }
    public Map<K, V> a() { return build(); }
}
