// Renders an anchor with an expanded DropdownMenu (four items, three visible) to the PNG file args[0].
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.EncodedImageFormat
import java.io.File

/**
 * Builds a 300×300 scene: a light grey root padded by 16 dp, and a cyan anchor box holding the
 * label and a menu that is open from the start because expanded is true.
 */
fun main(args: Array<String>) {
    val scene = ImageComposeScene(300, 300) {
        Box(Modifier.fillMaxSize().background(Color.LightGray).padding(16.dp)) {
            Box(Modifier.background(Color.Cyan)) {
                BasicText("Anchor", Modifier.padding(8.dp))
                DropdownMenu(expanded = true, maxItems = 3, onDismissRequest = {}) {
                    items(4) { BasicText("Item ${it + 1}", Modifier.height(48.dp).padding(16.dp, 14.dp)) }
                }
            }
        }
    }
    // The first frame is at time 0, then the clock moves in 50 ms steps to 1 s, given in
    // nanoseconds (50 × 1,000,000). The PNG shows the scene after one second rather than its first
    // frame.
    var image = scene.render(0)
    for (ms in 50L..1000L step 50) image = scene.render(ms * 1_000_000)
    // With no argument, args[0] throws before anything is written.
    File(args[0]).writeBytes(image.encodeToData(EncodedImageFormat.PNG)!!.bytes)
    scene.close()
}
