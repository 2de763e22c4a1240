// Shim: Compose LazyListScope under the obfuscated name.
package z

typealias b0_2 = androidx.compose.foundation.lazy.LazyListScope
