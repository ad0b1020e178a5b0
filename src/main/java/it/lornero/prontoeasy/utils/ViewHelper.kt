package it.lornero.prontoeasy.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.DialogSupportBinding

/**
 * View helpers shared by the screens: server error text, window insets, visibility of groups of
 * views, email validation, the support sheet and a span that applies a Typeface.
 */
object ViewHelper {

    /**
     * Returns the text to show for a failed [resource]: the server's first field error, else the
     * top-level message of its error body, else [message] (the caller's fallback, often the
     * response's own message). Blank texts count as missing, so null means there is nothing to
     * show; a network failure (no error body) yields [message].
     */
    fun fetchServerError(resource: Resource<*>?, message: String?): String? {
        val error = resource?.error
        // Field errors come first, as in ScheduleStoreErrorResponse.getError: they name the
        // field, while the top-level text is often a generic "The given data was invalid."
        val fieldError = error?.errors?.values
            ?.flatMap { it.orEmpty() }
            ?.firstOrNull { !it.isNullOrBlank() }
        return fieldError
            ?: error?.message?.takeIf { it.isNotBlank() }
            ?: message?.takeIf { it.isNotBlank() }
    }

    /**
     * Sets [listener] as the view's window insets listener and asks for the insets to be applied
     * again, so a view that is already attached gets them at once.
     */
    fun setWindowInsetsListener(view: View, listener: View.OnApplyWindowInsetsListener) {
        view.setOnApplyWindowInsetsListener(listener)
        view.requestApplyInsets()
    }

    /**
     * Receiver form of [setWindowInsetsListener] for code that runs inside a View extension.
     */
    @JvmName("setWindowInsetsListenerOnView")
    fun View.setWindowInsetsListener(listener: View.OnApplyWindowInsetsListener) {
        // The arguments select the two-argument overload, so this call does not recurse.
        setWindowInsetsListener(this, listener)
    }

    /**
     * Sets every view in the list to GONE; null entries are skipped.
     */
    fun setViewsGone(views: List<View?>) {
        views.forEach { it?.visibility = View.GONE }
    }

    /**
     * Sets every view in the list to VISIBLE; null entries are skipped.
     */
    fun showViews(views: List<View?>) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    /**
     * True when [email] is a whole email address by Patterns.EMAIL_ADDRESS; null and empty are
     * not valid.
     */
    fun isValidEmail(email: CharSequence?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Receiver form of [isValidEmail], as in `email.isValidEmail()`.
     */
    @JvmName("isValidEmailString")
    fun String.isValidEmail(): Boolean = isValidEmail(this)

    /**
     * Shows the support bottom sheet (dialog_support) with the given icon, sized by [icon], and
     * texts. The contact button runs [onAction] and closes the sheet; close only closes it.
     */
    fun showSupportDialog(
        context: Context,
        icon: Icon,
        title: String,
        subtitle: String,
        onAction: () -> Unit
    ) {
        // Inflated without a parent, because setContentView places the root in the sheet's own
        // container.
        val dialogBinding = DialogSupportBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.icon.setImageResource(icon.icon)
        // Assigning the params back makes the view lay out again at the icon's size. The width and
        // height are taken as pixels.
        dialogBinding.icon.layoutParams = dialogBinding.icon.layoutParams.apply {
            width = icon.width
            height = icon.height
        }
        dialogBinding.title.text = title
        dialogBinding.subTitle.text = subtitle

        dialogBinding.contactBtn.setOnClickListener {
            // onAction runs while the sheet is still showing, and the sheet is dismissed after it
            // returns.
            onAction()
            dialog.dismiss()
        }
        dialogBinding.close.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Applies a given Typeface to a span instead of a family name; the family string only goes to
     * TypefaceSpan.
     */
    class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                // A paint with no typeface counts as style 0, so nothing is faked.
                val oldStyle = paint.typeface?.style ?: 0
                // Style bits the old paint had and the new typeface lacks are faked.
                val fake = oldStyle and tf.style.inv()
                // Infix and binds tighter than !=, so this tests (fake and BOLD) != 0.
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fake and Typeface.ITALIC != 0) {
                    // The negative skew leans glyphs to the right, imitating italic.
                    paint.textSkewX = -0.25f
                }
                // Set last, because the style check above reads the paint's old typeface.
                paint.typeface = tf
            }
        }
    }
}
