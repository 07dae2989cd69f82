package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Holds null on the first pass, then an ExoPlayer that lives while this is composed and is
 * released when it leaves.
 */
@Composable
fun rememberManagedExoPlayer(): State<Player?> {
    val context = LocalContext.current
    val playerState = remember { mutableStateOf<Player?>(null) }
    DisposableEffect(context) {
        val player = ExoPlayer.Builder(context).build()
        playerState.value = player

        onDispose {
            playerState.value = null
            player.release()
        }
    }
    return playerState
}
