/*
 * Gives typed access to the views of the dialog_confirm_post_publish layout, rooted in a
 * NestedScrollView. inflate produces the tree from that resource and hands it to bind. bind
 * resolves eighteen required child IDs one after another and, only if all are present, passes them
 * to the private constructor, which stores them in final fields. Any absent ID stops the chain
 * with a NullPointerException whose message names that ID, so an instance always holds every view.
 * Callers then read the fields and getRoot; the class keeps no other state.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import it.lornero.prontoeasy.R;

/**
 * LayoutBinding per la gestione della dialog di conferma di un'operazione.
 */
public final class DialogConfirmPostPublishBinding implements ViewBinding {


    /**
     * Every public field is assigned exactly once in the constructor, from a view that bind has
     * already checked against null, so readers need no null checks.
     */
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirmPublication;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView contentAndDestination;
    @NonNull
    public final TextView description;
    /**
     * Declared with the ConstraintLayout Barrier type; bind's assignment casts to it, so the
     * layout must use that class for this ID.
     */
    @NonNull
    public final Barrier descriptionBarrier;
    /**
     * Comes from androidx.legacy.widget, so the view with this ID must be that Space class, not
     * the platform one, or the cast in bind fails.
     */
    @NonNull
    public final Space descriptionSpace;
    @NonNull
    public final View descriptionView;
    @NonNull
    public final TextView destination;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final ImageView moreTextIcon;
    @NonNull
    public final View moreTextView;
    @NonNull
    public final TextView progressText;
    /**
     * The RecyclerView and the progress indicator are only referenced; no adapter, layout manager
     * or progress value is set here.
     */
    @NonNull
    public final RecyclerView rvPublishedPlatforms;
    @NonNull
    public final CircularProgressIndicator uploadingProgress;
    @NonNull
    public final View viewHeader;
    /**
     * Kept private; getRoot is the only way out, and it returns this same instance each time.
     */
    @NonNull
    private final NestedScrollView rootView;


    /**
     * Arguments are matched by position only, so bind must pass them in this order. Because many
     * share TextView or View, a swap such as moreText with progressText still compiles yet binds
     * the wrong views.
     */
    private DialogConfirmPostPublishBinding(@NonNull NestedScrollView rootView, @NonNull Button btnConfirm, @NonNull TextView cancel, @NonNull TextView confirmPublication, @NonNull TextView content, @NonNull TextView contentAndDestination, @NonNull TextView description, @NonNull Barrier descriptionBarrier, @NonNull Space descriptionSpace, @NonNull View descriptionView, @NonNull TextView destination, @NonNull View divider, @NonNull TextView moreText, @NonNull ImageView moreTextIcon, @NonNull View moreTextView, @NonNull TextView progressText, @NonNull RecyclerView rvPublishedPlatforms, @NonNull CircularProgressIndicator uploadingProgress, @NonNull View viewHeader)
    {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cancel = cancel;
        this.confirmPublication = confirmPublication;
        this.content = content;
        this.contentAndDestination = contentAndDestination;
        this.description = description;
        this.descriptionBarrier = descriptionBarrier;
        this.descriptionSpace = descriptionSpace;
        this.descriptionView = descriptionView;
        this.destination = destination;
        this.divider = divider;
        this.moreText = moreText;
        this.moreTextIcon = moreTextIcon;
        this.moreTextView = moreTextView;
        this.progressText = progressText;
        this.rvPublishedPlatforms = rvPublishedPlatforms;
        this.uploadingProgress = uploadingProgress;
        this.viewHeader = viewHeader;
    }

    /**
     * Returns the NestedScrollView that bind was given; this is the view to place in a dialog or
     * parent.
     */
    @Override
    @NonNull
    @SuppressWarnings("unused")
    public NestedScrollView getRoot() {
        return rootView;
    }

    /** Inflates the binding.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmPostPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the three-argument inflate neither attaches the view
        // nor derives layout parameters for it.
        return inflate(inflater, null, false);
    }

    /** Inflates the binding with the provided parent.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmPostPublishBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {

        // Inflation itself never attaches; when a parent is given, the inflater only uses it to
        // build fitting layout parameters for the new root.
        View root = layoutInflater.inflate(R.layout.dialog_confirm_post_publish, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        // Attaching happens before binding, so a bind failure leaves the inflated view inside the
        // parent.
        return bind(root);
    }

    /** Binds the views.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmPostPublishBinding bind(@NonNull View rootView) {

        // Updated inline by each lookup, so it always names the last ID tried; an else branch
        // therefore reports the ID whose lookup just returned null.
        int id;
        // The generic lookup casts to Button on assignment; a view of a different class with this
        // ID fails here with ClassCastException rather than with the missing-view message.
        Button btnConfirm = ViewBindings.findChildViewById(rootView, id = R.id.btn_confirm);
        if (btnConfirm != null) {
            TextView cancel = ViewBindings.findChildViewById(rootView, id = R.id.cancel);
            if (cancel != null) {
                TextView confirmPublication = ViewBindings.findChildViewById(rootView, id = R.id.confirm_publication);
                if (confirmPublication != null) {
                    TextView content = ViewBindings.findChildViewById(rootView, id = R.id.content);
                    if (content != null) {
                        TextView contentAndDestination = ViewBindings.findChildViewById(rootView, id = R.id.content_and_destination);
                        if (contentAndDestination != null) {
                            TextView description = ViewBindings.findChildViewById(rootView, id = R.id.description);
                            if (description != null) {
                                Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id = R.id.description_barrier);
                                if (descriptionBarrier != null) {
                                    Space descriptionSpace = ViewBindings.findChildViewById(rootView, id = R.id.description_space);
                                    if (descriptionSpace != null) {
                                        View descriptionView = ViewBindings.findChildViewById(rootView, id = R.id.description_view);
                                        if (descriptionView != null) {
                                            TextView destination = ViewBindings.findChildViewById(rootView, id = R.id.destination);
                                            if (destination != null) {
                                                // Example: when divider is absent, the ten lookups
                                                // before it succeed, id is set to R.id.divider, this
                                                // call returns null, and its else branch throws with
                                                // a message ending in a name of the form
                                                // package:id/divider; the seven later lookups are
                                                // skipped.
                                                View divider = ViewBindings.findChildViewById(rootView, id = R.id.divider);
                                                if (divider != null) {
                                                    TextView moreText = ViewBindings.findChildViewById(rootView, id = R.id.more_text);
                                                    if (moreText != null) {
                                                        ImageView moreTextIcon = ViewBindings.findChildViewById(rootView, id = R.id.more_text_icon);
                                                        if (moreTextIcon != null) {
                                                            View moreTextView = ViewBindings.findChildViewById(rootView, id = R.id.more_text_view);
                                                            if (moreTextView != null) {
                                                                TextView progressText = ViewBindings.findChildViewById(rootView, id = R.id.progress_text);
                                                                if (progressText != null) {
                                                                    RecyclerView rvPublishedPlatforms = ViewBindings.findChildViewById(rootView, id = R.id.rv_published_platforms);
                                                                    if (rvPublishedPlatforms != null) {
                                                                        CircularProgressIndicator uploadingProgress = ViewBindings.findChildViewById(rootView, id = R.id.uploading_progress);
                                                                        if (uploadingProgress != null) {
                                                                            View viewHeader = ViewBindings.findChildViewById(rootView, id = R.id.view_header);
                                                                            if (viewHeader != null) {
                                                                                // Only reached with all eighteen views found; the
                                                                                // cast expects the top element to be a
                                                                                // NestedScrollView and throws ClassCastException
                                                                                // otherwise.
                                                                                return new DialogConfirmPostPublishBinding((NestedScrollView) rootView, btnConfirm, cancel, confirmPublication, content, contentAndDestination, description, descriptionBarrier, descriptionSpace, descriptionView, destination, divider, moreText, moreTextIcon, moreTextView, progressText, rvPublishedPlatforms, uploadingProgress, viewHeader);
                                                                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                                } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                                } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
    }
}
