/*
 * Pairs a nullable UserModule with a ButtonTheme; the module may be absent.
 */
package it.lornero.prontoeasy.data.model

import it.lornero.prontoeasy.data.model.activities_index.UserModule

data class ButtonData(
    val userModule: UserModule?,
    val buttonTheme: ButtonTheme
)
