// Shim: Apollo's OperationRequestBodyComposer under the obfuscated name.
package z4;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;

public final class h_2 {
    public static tj.h_2 a(Operation<?, ?, ?> op, boolean autoPersist, boolean withQueryDocument, x4.q_2 s) {
        return new tj.h_2(OperationRequestBodyComposer.compose(op, autoPersist, withQueryDocument, s.a));
    }
}
