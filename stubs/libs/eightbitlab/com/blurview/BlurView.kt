// Stand-in for BlurView (eightbitlab.com.blurview); holds only the members the app calls.
// It does no blurring: a plain FrameLayout whose setupWith returns a recording facade.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setupWith(rootView: ViewGroup): BlurViewFacade = BlurViewFacade(rootView)
}

/** Builder-style settings; each call only records its value. */
class BlurViewFacade internal constructor(internal val rootView: ViewGroup) {

    internal var frameClearDrawable: Drawable? = null
        private set
    internal var blurRadius: Float = 0f
        private set
    internal var blurAutoUpdate: Boolean = false
        private set

    fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade = apply { frameClearDrawable = drawable }

    fun setBlurRadius(radius: Float): BlurViewFacade = apply { blurRadius = radius }

    fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade = apply { blurAutoUpdate = enabled }
}
