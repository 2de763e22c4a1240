// Shim: Apollo's ResponseFieldMarshaller under the obfuscated name.
package z4;

public interface n_2 {
    void a(p_2 writer);
}
