package com.belvidor.aadhavantv.ui.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import com.belvidor.aadhavantv.ui.theme.pink

/**
 * Shows baseText followed by each entry of parts typed in and erased in turn, underlining the
 * typed entry and the first match of highlightText.
 */
@Composable
fun AnimateTypewriterText(
    baseText: String, // "Playing now"
    highlightText: String, // "now", which should be underlined
    parts: List<String> // An array of known label
){

    // This is -1 when highlightText is absent, and then no highlight box is added.
    val highlightStart = baseText.indexOf(highlightText)

    var partIndex by remember {
        // This is not reset when parts changes, so a new list no larger than this index makes the
        // loop stop at once.
        mutableStateOf(0)   // index of the part being shown
    }
    var partText by remember {   // Currently typed portion of the part.
        mutableStateOf("")
    }
    val combinedText = baseText + partText

    // Animation
    LaunchedEffect(parts){

        while (true){

            // After the modulo below the index is always in range, so this only stops an empty
            // list, where the modulo would divide by zero.
            if (partIndex >= parts.size){    // Check, if there any part remaining to show.
                break
            }

            // Insert 1 char at a time.
            val part = parts[partIndex]
            // For "Play" this sets "P", "Pl", "Pla", "Play", 150 ms apart. An empty part skips
            // typing.
            for (i in 1..part.length){
                partText = part.substring(0, i)    // create substring from first letter
                delay(150)
            }

            // Wait after inserting all text
            delay(1000)

            // Remove one char at a time
            for (i in part.indices){
                // part.length minus in the logic will help to run loop 4, 3, 2, 1, 0 indexes till zero char is remained.
                partText = part.substring(0, part.length - (i+1))
                // For "Play" this sets "Pla", "Pl", "P", "" and ends empty.
                delay(50)
            }

            // Wait after removing all text
            delay(500)

            // The index wraps, so the entries cycle for as long as the effect runs.
            partIndex = (partIndex +1) % parts.size

        }
    }

    // Calculate the bounding box of the highlightText so it's know what position need to be draw the line

    var selectedPartRects by remember {  // to hold all rectangle that define the shape underline
        mutableStateOf(listOf<Rect>())
    }


    Text(text = combinedText,
        modifier = Modifier // Used to draw the line behind the text
            .drawBehind {
                // This is in px unit as drawLine is a canvas level drawing based i.e pixel based
                // or simply text is in sp unit and drawing line is in px unit
                // we need convert text based sp unit to canvas based px unit.
                // use convert sp to px.
                // by doing this underline or decoration is set to text.

                val textSize = 20.sp.toPx()
                // If 20.sp is 40px, each stroke is 40px thick and is drawn about 26.7px above the
                // box bottom.
                selectedPartRects.forEach { rawRect ->

                    // Slide the rect up so the thick line sits behind the text.
                    val rect = rawRect.translate(0f, -textSize / 1.5f)  // Slide up
                    // 1.5f can be anything as per requirement
                    drawLine(
                        color = pink,
                        start = Offset(rect.left, rect.bottom),
                        end = rect.bottomRight,
                        strokeWidth = textSize
                    )
                }
            }
        , onTextLayout = {  // which give access to its layout details here.

            val end =  combinedText.length - 1
            val start = baseText.length
            val partialRects = if (start <= end){
                // The end index is inclusive, and an empty partText gives start > end.
                it.getBoundingBoxesForRange(start, end)
            } else listOf()

            selectedPartRects = partialRects

            // To store bounding from initial text
            if (highlightStart >= 0) {
                // The highlight boxes are added after the typed-part boxes.
                selectedPartRects += it.getBoundingBoxesForRange(
                    highlightStart, highlightStart + highlightText.length - 1
                )
            }
        },
        style = MaterialTheme.typography.titleLarge,
        color = Color.White)
}

// Logic for getBoundingBoxesForRange
fun TextLayoutResult.getBoundingBoxesForRange(start: Int, end: Int): List<Rect> {
    // the indice must be between the length of the string that is passed in here
    // The string or text to contained here is a range
    val result = mutableListOf<Rect>()

    // start with null - can be anything that either render a rectangle or null
    var leftMostTop: Rect? = null
    var rightMostBottom: Rect? = null

    // Both ends are inclusive.
    for (i in start .. end){     // 0, 1, 2, 3, ...., end
        val currRect = getBoundingBox(i)

        val lastIndex = i == end

        // A range whose only counted char is the last one still gets a box
        if (lastIndex && leftMostTop == null){
            leftMostTop = currRect
            rightMostBottom = currRect
        }

        // Chars whose box ends at 0 are skipped, except the last one
        if (!lastIndex && currRect.right == 0.0f) continue

        if (leftMostTop == null){
            leftMostTop = currRect
        } else if (rightMostBottom != null){
            // Close the current line's rectangle when moving to a new line or at the end
            val sameLine = rightMostBottom.bottom == currRect.bottom
            // A change in bottom means the text wrapped, so the open line's box is closed; at the
            // end of the same line the box takes in the last char.
            if (!sameLine || lastIndex){
                result.add(leftMostTop.copy(right = if (sameLine) currRect.right else rightMostBottom.right))

                leftMostTop = currRect
            }
        }

        rightMostBottom = currRect
    }

    return result
}
