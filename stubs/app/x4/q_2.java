// Shim: Apollo's ScalarTypeAdapters under the obfuscated name (holds the real one).
package x4;

public final class q_2 {
    public final com.apollographql.apollo.api.ScalarTypeAdapters a;
    public q_2(com.apollographql.apollo.api.ScalarTypeAdapters a) { this.a = a; }
}
