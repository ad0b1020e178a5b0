/*
 * Shows the last screen of the linking flow: a three-step progress bar with every step marked
 * done, and a continue button that opens MainActivity and finishes the host activity. The progress
 * bar is rebuilt in code on each onResume. createProgressItems supplies titles and statuses,
 * createProgressbar adds icons, labels and connecting bars to progressLayout and ties them
 * together with ConstraintSet, and handleProgressItemUi styles each icon and label by status. The
 * insets and click listeners are also set in onResume and rely on the binding made in
 * onCreateView.
 */
package it.lornero.prontoeasy.ui.view.activity_linking

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater

import com.intuit.sdp.R
import it.lornero.prontoeasy.data.model.ProgressBarItem
import it.lornero.prontoeasy.databinding.FragmentActivityLinkedBinding
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.utils.DashedLineView

class ActivityLinkedFragment : Fragment() {

    /**
     * Set in onCreateView and read through binding; every use is a null-safe call, so work that
     * runs without a view is skipped rather than throwing.
     */
    private var _binding: FragmentActivityLinkedBinding? = null
    private val binding get() = this._binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Runs in onCreate so the slide transition is in place before the view enters;
        // requireContext works here because the fragment is already attached.
        setScreenTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActivityLinkedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the earlier icons, labels and dashes are removed first, so each
        // return to this screen still shows one progress bar.
        createProgressbar()

        // Adds the bottom system-bar inset to a fixed margin, e.g. an inset of 48 px plus a
        // dimension of 100 px gives a bottom margin of 148 px; windowInsets is returned as
        // received, unconsumed.
        binding?.root?.setOnApplyWindowInsetsListener { view, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
            binding?.btnContinue?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + resources.getDimensionPixelSize(
                        R.dimen._49sdp
                    )
            }
            windowInsets
        }

        // Set again on every resume; the new listener replaces the old one, so a click still fires
        // once.
        handleContinueBtn()

    }

    /**
     * The first two steps are COMPLETED and the last is CURRENT_AND_COMPLETED, so every icon gets
     * a check mark and every connecting bar is drawn solid.
     */
    private fun createProgressItems(): List<ProgressBarItem> {
        val list = mutableListOf<ProgressBarItem>()
        list.add(ProgressBarItem(resources.getString(it.lornero.prontoeasy.R.string.access), ProgressBarItem.Status.COMPLETED))
        list.add(ProgressBarItem(resources.getString(it.lornero.prontoeasy.R.string.activity_connection), ProgressBarItem.Status.COMPLETED))
        list.add(ProgressBarItem(resources.getString(it.lornero.prontoeasy.R.string.end), ProgressBarItem.Status.CURRENT_AND_COMPLETED))
        return list
    }

    /**
     * Builds the bar in passes: icons with labels, links between neighbouring icons, a spread
     * chain, then a bar before each icon plus one after the last. Each pass clones the set from
     * the layout after its addView calls, so the new views are in the set before their connections
     * are applied. The reads at iconsIds.size - 1 need at least one item, which the fixed
     * three-item list provides.
     */
    private fun createProgressbar(){
        binding?.let { binding ->
            binding.progressLayout.removeAllViews()
            val progressItemWidth = resources.getDimensionPixelSize(R.dimen._25sdp)
            val progressItemHeight = resources.getDimensionPixelSize(R.dimen._25sdp)
            val set = ConstraintSet()
            val iconsIds = mutableListOf<View>()
            val itemsProgress = createProgressItems()

            //fill progress icons and connect them
            for (i in itemsProgress.indices) {
                //create progressItem icon
                val progressIcon = ImageView(requireContext()).apply {
                    // ConstraintSet links views by id, so each new view needs a fresh one.
                    id = View.generateViewId()
                    val params = ConstraintLayout.LayoutParams(
                        progressItemWidth, progressItemHeight
                    ).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen._61sdp)
                    }
                    // Collected so later passes can link icon i to icons i - 1 and i + 1.
                    iconsIds.add(this)
                    binding.progressLayout.addView(this, params)
                }

                //Add progressItem icon name
                val progressIconName = TextView(requireContext()).apply {
                    id = View.generateViewId()
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen._6sdp)
                    }
                    text = itemsProgress[i].title
                    setTextColor(ContextCompat.getColor(requireContext(), it.lornero.prontoeasy.R.color.purple_6b))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._14sdp).toFloat())
                    gravity = Gravity.CENTER_HORIZONTAL
                    binding.progressLayout.addView(this, params)
                }

                // START and END tied to the icon's edges center the label under it; TOP to the
                // icon's bottom plus the 6sdp margin places it below, and BOTTOM anchors it to the
                // layout's bottom.
                set.clone(binding.progressLayout)
                set.connect(progressIconName.id, START, progressIcon.id, START)
                set.connect(progressIconName.id, END, progressIcon.id, END)
                set.connect(progressIconName.id, TOP, progressIcon.id, BOTTOM)
                set.connect(progressIconName.id, BOTTOM, binding.progressLayout.id, BOTTOM)
                set.applyTo(binding.progressLayout)

                //handle progressBar UI
                handleProgressItemUi(progressIcon, progressIconName, itemsProgress[i].status)
            }

            //connect every view together to form a chain
            for (i in iconsIds.indices) {
                set.clone(binding.progressLayout)
                set.connect(
                    iconsIds[i].id, TOP, binding.progressLayout.id, TOP
                )

                // Trace for three icons: icon 0 starts at the parent start, icon 1 at icon 0's
                // end, icon 2 at icon 1's end. The END links mirror this, with icon 2 ending at
                // the parent end, giving the two-way links a chain needs.
                set.connect(
                    iconsIds[i].id, START, if (i == 0) binding.progressLayout.id
                    else iconsIds[i - 1].id, if (i == 0) START else END
                )

                set.connect(
                    iconsIds[i].id, END, if (i + 1 == iconsIds.size) binding.progressLayout.id
                    else iconsIds[i + 1].id, if (i + 1 == iconsIds.size) END else START
                )
                set.applyTo(binding.progressLayout)
            }

            //create the horizontal chain of the icons
            set.clone(binding.progressLayout)
            val ids = iconsIds.map { it.id }
            // Spread mode with null weights spaces the fixed-size icons evenly between the
            // parent's left and right edges.
            set.createHorizontalChain(
                PARENT_ID, LEFT, PARENT_ID, RIGHT, ids.toIntArray(), null, CHAIN_SPREAD
            )
            set.applyTo(binding.progressLayout)


            //add a dash before every progress icon
            for (i in itemsProgress.indices) {

                // Both statuses used here count as reached, so with the current list each dash is
                // a solid View; any other status would get the dashed line.
                val isDashColored =
                    itemsProgress[i].status == ProgressBarItem.Status.COMPLETED || itemsProgress[i].status == ProgressBarItem.Status.CURRENT_AND_COMPLETED


                val dash = if (!isDashColored) DashedLineView(requireContext(),
                    spaceWidth = resources.getDimensionPixelSize(R.dimen._6sdp), dashWidth = resources.getDimensionPixelSize(R.dimen._4sdp)
                ) else View(requireContext())

                if (isDashColored) {
                    // scaleX 1.1 widens the solid bar by a tenth around its center, so its ends
                    // run slightly under the neighbouring icons.
                    dash.apply {
                        setBackgroundResource(it.lornero.prontoeasy.R.drawable.rectangle_corner_6)
                        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), it.lornero.prontoeasy.R.color.purple_6b))
                        scaleX = 1.1f
                    }
                }

                dash.id = View.generateViewId()
                // Width 0 is match-constraint, so the bar stretches between its START and END
                // anchors.
                val params = ConstraintLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen._2sdp))
                // Index 0 puts the bar first among the children, so it is drawn beneath the icons.
                binding.progressLayout.addView(dash, 0, params)

                //adjust this item dash
                set.clone(binding.progressLayout)
                // Dash i spans from the previous icon's end, or from the parent start when i = 0,
                // to icon i's start. TOP and BOTTOM tie to icon i, which centers the bar
                // vertically on it.
                set.connect(
                    dash.id, START, if (i == 0) binding.progressLayout.id else iconsIds[i - 1].id,
                    if (i == 0) START else END
                )

                set.connect(
                    dash.id, END, iconsIds[i].id, START
                )

                set.connect(
                    dash.id, TOP, iconsIds[i].id, TOP
                )

                set.connect(
                    dash.id, BOTTOM, iconsIds[i].id, BOTTOM
                )
                set.applyTo(binding.progressLayout)

            }



            //add last pageIndicator final dash
            val pageIndicatorDash = View(requireContext())
            // The trailing bar is always solid, styled like the reached dashes.
            pageIndicatorDash.apply {
                setBackgroundResource(it.lornero.prontoeasy.R.drawable.rectangle_corner_6)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), it.lornero.prontoeasy.R.color.purple_6b))
                scaleX = 1.1f
            }
            pageIndicatorDash.id = View.generateViewId()
            binding.progressLayout.addView(pageIndicatorDash, 0, ConstraintLayout.LayoutParams(
                0, resources.getDimensionPixelSize(R.dimen._2sdp)))

            //adjust this item dash
            set.clone(binding.progressLayout)
            // Runs from the last icon's end to the parent end and is centered vertically on that
            // icon.
            set.connect(
                pageIndicatorDash.id, START, iconsIds[iconsIds.size - 1].id, END
            )

            set.connect(
                pageIndicatorDash.id, END, binding.progressLayout.id, END
            )

            set.connect(
                pageIndicatorDash.id, TOP, iconsIds[iconsIds.size - 1].id, TOP
            )

            set.connect(
                pageIndicatorDash.id, BOTTOM, iconsIds[iconsIds.size - 1].id, BOTTOM
            )

            set.applyTo(binding.progressLayout)
        }
    }

    /**
     * Both handled statuses show the check drawable; CURRENT_AND_COMPLETED also gets the bold font
     * to mark the current step. Other statuses leave the icon empty. A failed font load is
     * printed, and the label keeps its previous typeface.
     */
    private fun handleProgressItemUi(progressItemIcon: ImageView, progressItemText: TextView, itemStatus: ProgressBarItem.Status) {
        when (itemStatus) {
            ProgressBarItem.Status.COMPLETED -> {
                progressItemIcon.setImageResource(it.lornero.prontoeasy.R.drawable.ic_checked_25w_25h)
                try {
                    progressItemText.typeface = ResourcesCompat.getFont(requireContext(), it.lornero.prontoeasy.R.font.roboto)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ProgressBarItem.Status.CURRENT_AND_COMPLETED -> {
                progressItemIcon.setImageResource(it.lornero.prontoeasy.R.drawable.ic_checked_25w_25h)
                try {
                    progressItemText.typeface = ResourcesCompat.getFont(requireContext(), it.lornero.prontoeasy.R.font.roboto_bold)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    /**
     * activity is null once the fragment is detached, and then nothing happens; otherwise
     * MainActivity is started and the hosting activity is finished.
     */
    private fun authenticateAccess() {
        activity?.let { activityContext ->
            val intent = Intent(activityContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            activityContext.finish()
        }
    }

    private fun handleContinueBtn(){
        binding?.btnContinue?.setOnClickListener {
            authenticateAccess()
        }
    }

    private fun setScreenTransition(){
        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(it.lornero.prontoeasy.R.transition.slide_right)
        transition?.duration = 300
        enterTransition = transition
    }

    companion object {
        /**
         * Returns a fragment with an empty argument bundle, matching onCreate, which reads nothing
         * from it.
         */
        @JvmStatic
        fun newInstance() =
            ActivityLinkedFragment().apply {
                arguments = Bundle().apply {

                }
            }

    }
}
