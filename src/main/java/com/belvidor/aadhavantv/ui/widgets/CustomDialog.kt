/*
 * Shows a two-choice prompt as a modal window. CustomDialog hosts the content in a Compose Dialog,
 * and CustomDialogUI draws it as an elevated card: an icon, a title and a message over a
 * pink-to-violet gradient, then a row with a negative and a positive text button. Neither function
 * keeps any state. Every click goes straight to the caller's lambdas, so the caller decides when
 * the dialog shows, when it hides and what each choice does.
 */
package com.belvidor.aadhavantv.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.belvidor.aadhavantv.ui.theme.pink
import com.belvidor.aadhavantv.ui.theme.violet

/**
 * Display Custom Dialog View
 */
@Composable
fun CustomDialog(
    negativeButtonText: String,
    positiveButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    dialogIcon: Painter,
    onNegativeClick: () -> Unit = onDismissRequest
) {
    // Back press or an outside tap calls onDismissRequest, as does the negative button unless
    // onNegativeClick is given. The caller must stop composing this dialog for it to close.
    Dialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        // onNegativeClick is passed on explicitly, so CustomDialogUI's own default is never used
        // from here. The negative button runs whatever CustomDialog resolved for it.
        CustomDialogUI(
            negativeButtonText = negativeButtonText,
            positiveButtonText = positiveButtonText,
            onDismissRequest = onDismissRequest,
            onConfirmation = onConfirmation,
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            dialogIcon = dialogIcon,
            onNegativeClick = onNegativeClick
        )
    }
}

/**
 * Inside this function onDismissRequest is used only as the default for onNegativeClick. If a
 * caller passes onNegativeClick, onDismissRequest does nothing here. Used on its own outside a
 * Dialog, nothing in this function reacts to back presses or outside taps. The modifier parameter
 * goes to the header Column, not the card, so it cannot size or place the card.
 */
@Composable
fun CustomDialogUI(
    modifier: Modifier = Modifier,
    negativeButtonText: String,
    positiveButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    dialogIcon: Painter,
    onNegativeClick: () -> Unit = onDismissRequest
) {

    // A zero radius gives the card square corners of its own. The visible rounding comes only from
    // the clip in the modifier below.
    val cardShape = RoundedCornerShape(0.dp)
    // verticalGradient spreads these two colours from the top of the header Column to its bottom,
    // so the blend follows that column's height.
    val gradientColors = listOf(pink, violet)

    // This padding comes before clip in the modifier chain. The margin therefore sits outside the
    // clipped shape, and the corners are cut on the inner area.
    val paddingModifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp)

    // Only the top-left and bottom-right corners are rounded, at 30dp, which gives a diagonal
    // look. The card's content stacks vertically, so the header Column sits above the footer Row.
    ElevatedCard(shape = cardShape,
        modifier = paddingModifier
            .clip(
                RoundedCornerShape(
                    topStart = 30.dp, topEnd = 0.dp,
                    bottomEnd = 30.dp, bottomStart = 0.dp
                )
            )
    )

    {
        /* Header Item **/
        Column(
            modifier = modifier.background(
                brush = Brush.verticalGradient(gradientColors)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Icon
            Image(
                painter = dialogIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 35.dp)
                    .height(70.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )


            // Both Texts fill the width and centre their lines. Because of that, the Start
            // alignment here makes no visible difference.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Dialog Title
                Text(
                    text = dialogTitle,
                    modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.headlineSmall
                )

                // Dialog Description
                Text(
                    text = dialogText,
                    modifier = Modifier
                        .padding(start = 25.dp, top = 10.dp, end = 25.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

        }

        /* Footer Item - Action Buttons*/
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black, Color.White.copy(alpha = 0.1f)),
                        startY = 300f,
                        endY = 0f
                    )
                ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Negative Button Left aligned

            TextButton(
                onClick = { onNegativeClick() }
            ) {
                // The footer Row's gradient runs from black at y = 300px up to a faint white at y
                // = 0. A row shorter than 300px shows only the upper, lighter part of it.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp, bottom = 5.dp),
                    text = negativeButtonText,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            // Positive Button Right aligned

            TextButton(
                onClick = { onConfirmation() }
            ) {
                // W900 weight and titleMedium make this label heavier and larger than the negative
                // one, which uses Bold and labelLarge. A click calls only onConfirmation, so the
                // dialog stays open until the caller stops composing it.
                Text(
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    text = positiveButtonText,
                    color = Color.White,
                    fontWeight = FontWeight.W900,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
