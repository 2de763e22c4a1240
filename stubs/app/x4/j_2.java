// Shim: Apollo's Mutation under the obfuscated name; bridges the real Operation's methods to the obfuscated ones.
package x4;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public interface j_2<D extends k_2.b_2, T, V extends k_2.c_2> extends Mutation<D, T, V> {
    String b();
    String d();
    T e(D data);
    z4.m_2<D> c();
    tj.h_2 a(boolean autoPersist, boolean withQueryDocument, q_2 adapters);
    l_2 name();
    V f();

    default String operationId() { return b(); }
    default String queryDocument() { return d(); }
    default T wrapData(D data) { return e(data); }
    default V variables() { return f(); }
    default ResponseFieldMapper<D> responseFieldMapper() { z4.m_2<D> m = c(); return r -> m.a(new z4.o_2(r)); }
    default ByteString composeRequestBody(boolean p, boolean q, ScalarTypeAdapters s) { return a(p, q, new q_2(s)).a; }
    default ByteString composeRequestBody(ScalarTypeAdapters s) { return composeRequestBody(false, true, s); }
    default ByteString composeRequestBody() { return composeRequestBody(ScalarTypeAdapters.DEFAULT); }
    default Response<T> parse(BufferedSource b, ScalarTypeAdapters s) throws IOException { return SimpleOperationResponseParser.parse(b, this, s); }
    default Response<T> parse(ByteString b, ScalarTypeAdapters s) throws IOException { return parse(new Buffer().write(b), s); }
    default Response<T> parse(BufferedSource b) throws IOException { return parse(b, ScalarTypeAdapters.DEFAULT); }
    default Response<T> parse(ByteString b) throws IOException { return parse(b, ScalarTypeAdapters.DEFAULT); }
}
