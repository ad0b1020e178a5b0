/*
 * Pages through a list of local image files in a ViewPager, one page per File. instantiateItem
 * inflates image_preview_item, loads the file with Glide, adds the page to the container and
 * returns the page view itself as the page key. isViewFromObject and destroyItem cast that key
 * back to FrameLayout, so the layout's root must be a FrameLayout. Taps on the image call
 * OnImageClickListener without a position.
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
import java.io.File

class LocalFilesPagerAdapter(
    private val context: Context,
    private val files: List<File>,
    private val imageClickListener: OnImageClickListener
) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return files.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as FrameLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = layoutInflater.inflate(R.layout.image_preview_item, container, false)
        val imageView: ImageView = view.findViewById(R.id.image_preview)

        Glide.with(context)
            .load(files[position])
            .into(imageView)

        // The PagerAdapter contract requires instantiateItem to add the page view itself, and
        // destroyItem removes that same view.
        container.addView(view)

        imageView.setOnClickListener {
            imageClickListener.onImageClicked()
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as FrameLayout)
    }

    fun interface OnImageClickListener {
        fun onImageClicked()
    }
}
