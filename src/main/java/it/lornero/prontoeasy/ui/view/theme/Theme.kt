package it.lornero.prontoeasy.ui.view.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material 3 colours, dark or light as the system is.
 */
@Composable
fun ProntoEasyTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // With no arguments, both schemes use the Material 3 baseline colours; dynamic colours are not
    // used.
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}
