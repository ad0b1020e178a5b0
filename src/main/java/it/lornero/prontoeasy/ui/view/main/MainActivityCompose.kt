/*
 * Shows a placeholder greeting screen in Compose. Greeting writes "Hello name!". Both the preview
 * and MainActivityCompose wrap Greeting("Android") in ProntoEasyTheme and a full-size Surface that
 * uses the theme's background colour, so the preview matches what the activity shows.
 */
package it.lornero.prontoeasy.ui.view.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import it.lornero.prontoeasy.ui.view.theme.ProntoEasyTheme

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

/**
 * Rendered only by the IDE's Compose preview; showBackground draws a background behind it.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    ProntoEasyTheme {
        Surface (
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            Greeting("Android")
        }
    }
}

/**
 * Sets its whole UI through setContent, with no layout XML and no view binding.
 */
class MainActivityCompose : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProntoEasyTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background) {
                    Greeting("Android")
                }
            }
        }
    }
}
