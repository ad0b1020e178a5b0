/*
 * Shows a list of image URLs as pager pages: each page inflates image_preview_item, Glide loads
 * its URL into the ImageView, and a tap on the image is forwarded to the listener. instantiateItem
 * returns the inflated root as the page key, and isViewFromObject and destroyItem both cast that
 * key to FrameLayout, so the layout's root has to be a FrameLayout.
 */
package it.lornero.prontoeasy.ui.view.app_chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R

/**
 * Pages of a message's images from the server, one page per URL; the local-file twin is
 * LocalFilesPagerAdapter.
 */
class FilesPagerAdapter(
    private val context: Context,
    private val urls: List<String>,
    private val imageClickListener: OnImageClickListener
) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The page count is the URL count, so every position instantiateItem gets indexes into urls.
     */
    override fun getCount(): Int {
        return urls.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as FrameLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Not attached here; the explicit addView below does that.
        val view: View = layoutInflater.inflate(R.layout.image_preview_item, container, false)
        val imageView: ImageView = view.findViewById(R.id.image_preview)

        Glide.with(context)
            .load(urls[position])
            .into(imageView)

        // The pager does not add the page itself.
        container.addView(view)

        imageView.setOnClickListener {
            imageClickListener.onImageClicked()
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as FrameLayout)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnImageClickListener {
        fun onImageClicked()
    }
}
