// Shim: Apollo's ResponseFieldMapper under the obfuscated name.
package z4;

public interface m_2<T> {
    T a(o_2 reader);
}
