// Shim: Apollo's InputFieldMarshaller under the obfuscated name.
package z4;

public interface f_2 {
    void a(g_2 writer);
}
