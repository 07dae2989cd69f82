/*
 * Semantics block that publishes the given ConstraintLayout measurer as the node's
 * designInfoProvider when semantics are built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * The file-level suppressions allow referencing Measurer and designInfoProvider and exposing
 * Measurer in this public constructor.
 */
public class ConstraintLayoutSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
