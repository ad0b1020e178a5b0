/*
 * Opens the social publishing flow from home with the first activity's Google page picked. It then
 * checks two paths: an AI-generated caption going through the confirmation dialog to the results
 * screen, and a publish with nothing selected being refused. publishScreen() is the shared entry,
 * so both tests start from the same page choice.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media

import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost

/** Post on social media, from home's "Pubblica sui social". */
@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** The publish screen for the first activity, with its Google page picked. */
    private fun publishScreen() = AppHost().launch().toHome()
        .tapText("Pubblica sui social").tapText("Salone Giulia - Milano").tap("btn_confirm")

    @Test
    fun aiCaptionIsPublishedOnThePickedPage() {
        // The prompt is typed between two taps of the generate button. The expected caption builds
        // on that prompt and the picked activity.
        val host = publishScreen().tap("view_generate_with_ai").type("post_edit_text", "Promo di primavera").tap("view_generate_with_ai")
        val caption = "Promo di primavera! Ti aspettiamo da Salone Giulia, Milano. #parrucchiere #Milano #ProntoEasy"
        host.shows(caption)
        // The confirmation dialog repeats the exact caption before anything is published.
        host.tap("btn_confirm_publish").shows("Conferma pubblicazione", caption)
        host.tap("btn_confirm")
        // the result screen lists the page among the successful ones
        host.shows("Salone Giulia - Milano", "(1)")
    }

    @Test
    fun nothingToPublishIsRefused() {
        val host = publishScreen().tap("btn_confirm_publish")
        // Nothing chosen and no text typed is refused with a toast, and the screen stays open.
        assertEquals("Per pubblicare seleziona foto o video oppure scrivi un testo", ShadowToast.getTextOfLatestToast())
        // the picked Google page takes one photo, and the screen says so
        host.shows("Inserisci una descrizione", "Massimo 1 foto")
    }
}
