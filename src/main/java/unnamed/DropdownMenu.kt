/*
 * Shows a lazily listed dropdown menu in a Popup, with an open and close animation driven by a
 * MutableTransitionState. The popup stays composed while the state is still animating, so closing
 * can finish before it is removed. The position provider reports the parent and menu bounds, and
 * these set the transform origin that DropdownMenuContent animates from.
 */
package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.stripe.android.ui.core.elements.menu.DropdownMenuContent
import com.stripe.android.ui.core.elements.menu.DropdownMenuPositionProvider
import com.stripe.android.ui.core.elements.menu.calculateTransformOrigin

@Composable
internal fun DropdownMenu(
    expanded: Boolean,
    maxItems: Int,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: LazyListScope.() -> Unit
) {
    // Starts false, so the first expansion animates in rather than appearing already open.
    val expandedState = remember { MutableTransitionState(false) }
    expandedState.targetState = expanded
    // currentState stays true while the close animation runs, so the popup leaves only once both
    // states are false.
    if (expandedState.currentState || expandedState.targetState) {
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // The callback receives the computed parent and menu bounds and stores the transform
        // origin in state read by the content.
        val popupPositionProvider = DropdownMenuPositionProvider(
            offset,
            density
        ) { parentBounds, menuBounds ->
            transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
        }

        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            DropdownMenuContent(
                expandedState,
                transformOriginState,
                maxItems,
                modifier,
                content
            )
        }
    }
}
