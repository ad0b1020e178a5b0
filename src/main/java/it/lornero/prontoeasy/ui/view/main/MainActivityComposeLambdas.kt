/*
 * Stores composable lambdas as object fields, so the same instances are reused each time. lambda_3
 * wraps lambda_2 in ProntoEasyTheme. lambda_2 places lambda_1 in a full-size Surface with the
 * theme background. lambda_1 shows Greeting("Android"). lambda_4 is a separate greeting lambda.
 */
package it.lornero.prontoeasy.ui.view.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.lornero.prontoeasy.ui.view.theme.ProntoEasyTheme

/**
 * Cached composable lambdas for the main activity content.
 */
object MainActivityComposeLambdas {
    internal val lambda_1: @Composable () -> Unit = {
        Greeting("Android")
    }

    internal val lambda_2: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = lambda_1)
    }

    internal val lambda_3: @Composable () -> Unit = {
        ProntoEasyTheme(content = lambda_2)
    }

    internal val lambda_4: @Composable () -> Unit = {
        Greeting("Android")
    }
}
