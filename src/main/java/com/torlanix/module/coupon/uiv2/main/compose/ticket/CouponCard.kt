/*
 * Draws one coupon as a ticket, a dashed divider and a stub, positioned by constraint helpers
 * inside a ConstraintLayout. A "HOT SALE" tag with a small triangle is added only when the ticket
 * info reports a stub. A click on the ticket hands onIgnore and the stub info to
 * ticketClickAction, while the stub's button clicks go straight to onButtonAction together with
 * the optional clock. The divider and triangle are painted on Canvases by DrawScope helpers that
 * turn Dp sizes into pixels at draw time. The default callbacks do nothing, so a caller that
 * passes none gets a card that ignores clicks.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.torlanix.base.compose.cardClickable
import com.torlanix.module.base.R
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo

@Suppress("LongMethod")
@Composable
fun CouponCard(
    modifier: Modifier = Modifier,
    couponTicketInfo: CouponComposeTicketInfo,
    stubInfo: CouponComposeTicketStubInfo,
    clock: ComposeClock? = null,
    onButtonAction: (Long, Long, ButtonAction) -> Unit = ::ignoreTicketAction,
    onIgnore: (Long, Long) -> Unit = ::ignoreTicketIds,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {

        // The tag references are created even when hasStub is false; in that case nothing is
        // constrained to them.
        val (tagRef, tagIconRef) = createRefs()

        val (ticketRef, dividerRef, stubRef) = createRefs()

        CouponTicket(
            modifier = Modifier
                .constrainAs(ticketRef) {
                    constrainTicketStart()
                }.cardClickable { ticketClickAction(onIgnore, stubInfo) },
            data = couponTicketInfo,
        )

        DashDivider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    // The divider is placed relative to the ticket, so ticketRef must be created
                    // before this block runs.
                    constrainDividerEnd(ticketRef)
                },
            color = colorResource(R.color.cms_color_black_865),
            strokeWidth = 1.dp,
            dashLength = 4.dp,
            gapLength = 4.dp,
        )

        CouponTicketStub(
            modifier = Modifier
                .constrainAs(stubRef) {
                    constrainStubStart(ticketRef)
                },
            data = stubInfo,
            clock = clock,
            onButtonClick = onButtonAction,
        )

        // The tag and its triangle are composed only for tickets with a stub, so the tag's look
        // never depends on the stub data itself.
        if (couponTicketInfo.hasStub) {
            Card(
                modifier = Modifier.constrainAs(tagRef) {
                    constrainIgnoreTagTop()
                },
                shape = RoundedCornerShape(5.dp, 5.dp, 5.dp, 0.dp),
                backgroundColor = Color(android.graphics.Color.parseColor("#FFB800")),
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 4.dp,
                    ),
                    text = "HOT SALE",
                    color = Color.White,
                    fontSize = 10.sp,
                    lineHeight = 14.3.sp,
                    fontWeight = FontWeight.W900,
                )
            }

            TriangleShape(
                modifier = Modifier.constrainAs(tagIconRef) {
                    constrainHotTag(tagRef)
                },
                color = Color(android.graphics.Color.parseColor("#FFD66D")),
                width = 5.dp,
                height = 4.dp,
            )
        }
    }
}

/**
 * No-op default with the same signature as onButtonAction, so the parameter can stay non-null.
 */
private fun ignoreTicketAction(
    ticketId: Long,
    stubId: Long,
    action: ButtonAction,
) = Unit

/**
 * No-op default matching onIgnore's two ids.
 */
private fun ignoreTicketIds(
    ticketId: Long,
    stubId: Long,
) = Unit

@Composable
private fun DashDivider(
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    gapLength: Dp,
) {
    // The Canvas takes the full width but zero height, so drawDashLine strokes along y = 0 and
    // half of the stroke width falls on each side of that edge.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(0.dp),
    ) {
        drawDashLine(
            dashLength = dashLength,
            gapLength = gapLength,
            strokeWidth = strokeWidth,
            color = color,
        )
    }
}

private fun DrawScope.drawDashLine(
    dashLength: Dp,
    gapLength: Dp,
    strokeWidth: Dp,
    color: Color,
) {
    // The width comes from fillMaxWidth in DashDivider, so the line spans the whole constrained
    // slot.
    val lineLength = size.width
    val paddingValue = 0f
    // The intervals repeat as dash then gap; at density 2.0, the 4.dp and 4.dp values become 8px
    // on and 8px off, starting with a dash because the phase is 0.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(
            dashLength.toPx(),
            gapLength.toPx(),
        ),
        phase = 0f,
    )
    drawLine(
        color = color,
        start = Offset(x = paddingValue, y = paddingValue),
        end = Offset(x = lineLength, y = paddingValue),
        strokeWidth = strokeWidth.toPx(),
        pathEffect = pathEffect,
    )
}

@Composable
private fun TriangleShape(
    modifier: Modifier = Modifier,
    color: Color,
    width: Dp,
    height: Dp,
) {
    Canvas(
        modifier = modifier.size(
            width = width,
            height = height,
        ),
    ) {
        drawTriangle(
            width = width,
            height = height,
            color = color,
        )
    }
}

private fun DrawScope.drawTriangle(
    width: Dp,
    height: Dp,
    color: Color,
) {
    // Conversion uses the current density; 5.dp by 4.dp at density 3.0 gives 15px by 12px.
    val w = width.toPx()
    val h = height.toPx()

    // The path runs along the top edge, then down the right edge, then back to the origin, giving
    // a right triangle with its right angle at the top-right corner.
    val path = Path().apply {
        moveTo(0f, 0f)
        lineTo(w, 0f)
        lineTo(w, h)
        lineTo(0f, 0f)
    }
    // drawPath fills by default, so the closed outline is painted as a solid triangle.
    drawPath(
        path = path,
        color = color,
    )
}
