// Stand-in for Stripe's internal menu pieces, written with Compose from their callers.
package com.stripe.android.ui.core.elements.menu

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.*
import androidx.compose.ui.window.PopupPositionProvider

internal class DropdownMenuPositionProvider(
    private val offset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize
    ): IntOffset {
        val dx = with(density) { offset.x.roundToPx() }
        val dy = with(density) { offset.y.roundToPx() }
        // Unlike the Compose Material menu code that Stripe's menu copies, layoutDirection is
        // ignored here, so right-to-left layouts still line the menu up from the anchor's left
        // edge.
        val x = (anchorBounds.left + dx).coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        val below = anchorBounds.bottom + dy
        val y = if (below + popupContentSize.height <= windowSize.height) below
            else maxOf(0, anchorBounds.top - dy - popupContentSize.height)
        onPositionCalculated(anchorBounds, IntRect(IntOffset(x, y), popupContentSize))
        return IntOffset(x, y)
    }
}

internal fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect) = TransformOrigin(
    ((parentBounds.center.x - menuBounds.left).toFloat() / menuBounds.width).coerceIn(0f, 1f),
    if (menuBounds.top >= parentBounds.top) 0f else 1f
)

@Composable
internal fun DropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    maxItems: Int,
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit
) {
    val transition = updateTransition(expandedStates, "DropdownMenu")
    val scale by transition.animateFloat { if (it) 1f else 0.8f }
    val alpha by transition.animateFloat { if (it) 1f else 0f }
    LazyColumn(
        modifier.graphicsLayer {
            scaleX = scale; scaleY = scale; this.alpha = alpha; transformOrigin = transformOriginState.value
        }.background(Color.White).heightIn(max = 48.dp * maxItems),
        content = content
    )
}
