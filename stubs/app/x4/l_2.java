// Shim: Apollo's OperationName under the obfuscated name.
package x4;

public interface l_2 extends com.apollographql.apollo.api.OperationName {}
