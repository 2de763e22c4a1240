/*
 * Renders an anchor and a DropdownMenu of four 48 dp items with maxItems 3 into an image scene,
 * records which item indices are composed through DisposableEffect, and checks that exactly items
 * 0 to 2 are composed while expanded and that none remain after collapsing.
 */
package unnamed.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.DropdownMenu

class DropdownMenuTest {
    @Test
    fun itemsShowWhenExpandedAndLeaveWhenCollapsed() {
        val expanded = mutableStateOf(true)
        val shown = mutableSetOf<Int>()
        val scene = ImageComposeScene(300, 300) {
            BasicText("Anchor")
            DropdownMenu(expanded.value, maxItems = 3, onDismissRequest = {}) {
                items(4) {
                    DisposableEffect(it) { shown += it; onDispose { shown -= it } }
                    BasicText("Item $it", Modifier.height(48.dp))
                }
            }
        }
        var t = 0L
        // Each call renders 20 frames 50 ms apart, so the scene clock moves one second and
        // transitions can settle before the check.
        fun run() = repeat(20) { scene.render(t); t += 50_000_000 }
        run()
        assertEquals(setOf(0, 1, 2), shown)
        expanded.value = false
        run()
        assertEquals(emptySet<Int>(), shown)
        scene.close()
    }
}
