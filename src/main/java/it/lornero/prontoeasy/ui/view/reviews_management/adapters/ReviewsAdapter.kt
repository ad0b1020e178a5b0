/*
 * Renders a list of Review items, all belonging to one ReviewActivity, as rows that show reviewer,
 * date, text and that activity's name and address. onCreateViewHolder inflates a row and hands it
 * the shared listener, date formatter and activity, then onBindViewHolder checks each review's
 * concrete type and calls the matching bind method on the holder. Google rows show a rating bar,
 * and Facebook rows show a recommended or not-recommended label instead. Row taps go back to the
 * caller only as an adapter position.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReview
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReview
import it.lornero.prontoeasy.data.model.reviews_managing.Review
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.databinding.ViewHolderReviewBinding

import java.text.SimpleDateFormat
import java.util.Locale

class ReviewsAdapter(
    private val reviews: List<Review>,
    private val activity: ReviewActivity,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<ReviewsAdapter.ViewHolder>() {

    /**
     * One formatter is created here and shared by every holder: day without a leading zero, short
     * month name in the device locale, two-digit year.
     */
    private val dateFormat = SimpleDateFormat("d MMM yy", Locale.getDefault())

    /**
     * Gets the row index, not the Review, so the caller must look it up in its own list.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }



    class ViewHolder(
        private val itemBinding: ViewHolderReviewBinding,
        private val onItemClickListener: OnItemClickListener,
        private val dateFormat: SimpleDateFormat,
        private val activity: ReviewActivity
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The listener is set once per holder, so the position is read at tap time. It can be
         * RecyclerView.NO_POSITION while the item is being removed.
         */
        init {
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        /**
         * Rows are recycled, so this method sets the visibility of every optional view. A Facebook
         * row reused for a Google review would otherwise keep its sentiment label and hide the
         * rating bar.
         */
        fun bindGoogleReview(review: GoogleReview) {
            Glide.with(itemBinding.root.context)
                .load(review.profilePicture)
                .into(itemBinding.profilePic)

            Glide.with(itemBinding.root.context)
                .load(R.drawable.ic_google_18w_18h)
                .into(itemBinding.platformPic)

            // A null reviewer shows the localized anonymous string.
            itemBinding.username.text = review.reviewer
                ?: itemBinding.root.resources.getString(R.string.anonymous)
            itemBinding.sentiment.visibility = View.GONE
            itemBinding.sentimentIcon.visibility = View.GONE
            itemBinding.ratingbar.visibility = View.VISIBLE
            itemBinding.ratingbar.progress = review.rate
            // A null date writes an empty string rather than skipping, so a recycled row does not
            // show the previous review's date.
            itemBinding.time.text = if(review.date != null) dateFormat.format(review.date) else ""
            itemBinding.review.text = review.review
            itemBinding.activityName.text = activity.name
            itemBinding.activityAddress.text = activity.address
        }

        /**
         * Facebook reviews carry no picture, so a generic profile icon is always loaded. The
         * rating bar is hidden, and the sentiment views are shown only when the review has text.
         */
        fun bindFacebookReview(review: FacebookReview) {
            Glide.with(itemBinding.root.context)
                .load(R.drawable.ic_profile)
                .into(itemBinding.profilePic)
            Glide.with(itemBinding.root.context)
                .load(R.drawable.ic_facebook_18w_18h)
                .into(itemBinding.platformPic)
            itemBinding.username.text = review.reviewer
                ?: itemBinding.root.resources.getString(R.string.anonymous)
            itemBinding.ratingbar.visibility = View.GONE
            if (review.hasReview) {
                itemBinding.sentiment.visibility = View.VISIBLE
                itemBinding.sentimentIcon.visibility = View.VISIBLE
                // Exact, case-sensitive string matches pick the icon, label and colour.
                if (review.recommendation == "negative") {
                    itemBinding.sentimentIcon.setImageResource(R.drawable.ic_not_recommended)
                    itemBinding.sentiment.text =
                        itemBinding.root.resources.getString(R.string.not_recommended)
                    itemBinding.sentiment.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.red_ff3b
                        )
                    )
                } else if (review.recommendation == "positive") {
                    itemBinding.sentimentIcon.setImageResource(R.drawable.ic_recommended)
                    itemBinding.sentiment.text =
                        itemBinding.root.resources.getString(R.string.recommended)
                    itemBinding.sentiment.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.green_40b4
                        )
                    )
                }
            } else {
                itemBinding.sentiment.visibility = View.GONE
                itemBinding.sentimentIcon.visibility = View.GONE
            }
            itemBinding.time.text = if(review.date != null) dateFormat.format(review.date) else ""
            itemBinding.review.text = review.review
            itemBinding.activityName.text = activity.name
            itemBinding.activityAddress.text = activity.address
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderReviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Passing the adapter's own formatter and activity means every row shows the same activity
        // details, whatever the review.
        return ViewHolder(binding, onItemClickListener, dateFormat, activity)
    }

    override fun getItemCount(): Int = reviews.size

    /**
     * Only GoogleReview and FacebookReview are bound. A row holding any other Review subtype is
     * left as it was last bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val review = reviews[position]
        if (review is GoogleReview) {
            holder.bindGoogleReview(review)
        } else if (review is FacebookReview) {
            holder.bindFacebookReview(review)
        }
    }
}
