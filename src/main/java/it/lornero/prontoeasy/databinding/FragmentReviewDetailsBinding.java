/*
 * Gives typed, direct references to the views of the review details layout, so callers reach them
 * without repeated lookups. Control runs from either inflate overload, which builds the tree from
 * R.layout.fragment_review_details, into bind. bind finds 38 views by id among the root's
 * descendants and hands them, with the root, to the private constructor. The outcome is all or
 * nothing: a binding with every field set, or a NullPointerException naming the first id not
 * found. bind also requires the root itself to be a CoordinatorLayout, because it casts to that
 * type.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

/**
 * Implements ViewBinding through getRoot. An instance holds the found views themselves, not
 * copies, so anything done through a field acts on the views in that same tree.
 */
public final class FragmentReviewDetailsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the exact view given to bind, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and set once by the constructor. bind calls the constructor only
     * after each lookup has passed its null check, so callers never need to null-check these
     * references.
     */
    @NonNull
    public final TextView activityAddress;

    @NonNull
    public final TextView activityName;

    /**
     * Typed only as View, like generatingDivider, responseDivider, responseView and
     * viewGenerating, so callers get View methods alone and need a cast for anything more
     * specific.
     */
    @NonNull
    public final View addResponseDivider;

    @NonNull
    public final AppBarLayout appbarLayout;

    /**
     * This Space is the androidx.legacy widget, not android.widget.Space, so the view under this
     * id must be that class or a subclass for the assignment in bind to pass.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final MaterialButton btnEditResponse;

    @NonNull
    public final MaterialButton btnGenerateText;

    @NonNull
    public final MaterialButton btnRespond;

    @NonNull
    public final MaterialButton btnSendResponse;

    @NonNull
    public final TextView characterCount;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView generating;

    @NonNull
    public final View generatingDivider;

    @NonNull
    public final ImageView icLocation;

    @NonNull
    public final TextView loadingDot1;

    @NonNull
    public final TextView loadingDot2;

    @NonNull
    public final TextView loadingDot3;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final TextView noRespond;

    @NonNull
    public final TextView or;

    @NonNull
    public final ImageView platformPic;

    /**
     * A Material ShapeableImageView rather than a plain ImageView, so its shape appearance methods
     * can be called without a cast.
     */
    @NonNull
    public final ShapeableImageView profilePic;

    @NonNull
    public final RatingBar ratingbar;

    @NonNull
    public final TextView reply;

    @NonNull
    public final View responseDivider;

    @NonNull
    public final AppCompatEditText responseEditText;

    @NonNull
    public final TextView responseOwner;

    @NonNull
    public final Space responseSpace;

    @NonNull
    public final View responseView;

    @NonNull
    public final TextView review;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView sentiment;

    @NonNull
    public final ImageView sentimentIcon;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView username;

    @NonNull
    public final View viewGenerating;

    /**
     * Private, so bind is the only way to build an instance. It does no lookups or checks of its
     * own and only stores each reference in the field of the same name, in the order bind passes
     * them.
     */
    private FragmentReviewDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView activityAddress, @NonNull TextView activityName,
            @NonNull View addResponseDivider, @NonNull AppBarLayout appbarLayout,
            @NonNull Space bottomSpace, @NonNull MaterialButton btnEditResponse,
            @NonNull MaterialButton btnGenerateText, @NonNull MaterialButton btnRespond,
            @NonNull MaterialButton btnSendResponse, @NonNull TextView characterCount,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView generating,
            @NonNull View generatingDivider, @NonNull ImageView icLocation,
            @NonNull TextView loadingDot1, @NonNull TextView loadingDot2,
            @NonNull TextView loadingDot3, @NonNull ImageView navBack, @NonNull TextView noRespond,
            @NonNull TextView or, @NonNull ImageView platformPic,
            @NonNull ShapeableImageView profilePic, @NonNull RatingBar ratingbar,
            @NonNull TextView reply, @NonNull View responseDivider,
            @NonNull AppCompatEditText responseEditText, @NonNull TextView responseOwner,
            @NonNull Space responseSpace, @NonNull View responseView, @NonNull TextView review,
            @NonNull RecyclerView rvPhotos, @NonNull ScrollView scrollView,
            @NonNull TextView sentiment, @NonNull ImageView sentimentIcon, @NonNull TextView time,
            @NonNull TextView title, @NonNull TextView username, @NonNull View viewGenerating) {
        this.rootView = rootView;
        this.activityAddress = activityAddress;
        this.activityName = activityName;
        this.addResponseDivider = addResponseDivider;
        this.appbarLayout = appbarLayout;
        this.bottomSpace = bottomSpace;
        this.btnEditResponse = btnEditResponse;
        this.btnGenerateText = btnGenerateText;
        this.btnRespond = btnRespond;
        this.btnSendResponse = btnSendResponse;
        this.characterCount = characterCount;
        this.constraintLayout = constraintLayout;
        this.generating = generating;
        this.generatingDivider = generatingDivider;
        this.icLocation = icLocation;
        this.loadingDot1 = loadingDot1;
        this.loadingDot2 = loadingDot2;
        this.loadingDot3 = loadingDot3;
        this.navBack = navBack;
        this.noRespond = noRespond;
        this.or = or;
        this.platformPic = platformPic;
        this.profilePic = profilePic;
        this.ratingbar = ratingbar;
        this.reply = reply;
        this.responseDivider = responseDivider;
        this.responseEditText = responseEditText;
        this.responseOwner = responseOwner;
        this.responseSpace = responseSpace;
        this.responseView = responseView;
        this.review = review;
        this.rvPhotos = rvPhotos;
        this.scrollView = scrollView;
        this.sentiment = sentiment;
        this.sentimentIcon = sentimentIcon;
        this.time = time;
        this.title = title;
        this.username = username;
        this.viewGenerating = viewGenerating;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout and returns the same object on
     * every call.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the inflater builds no layout params for the root
     * from its layout attributes; the three-argument form is for when the container is known.
     */
    @NonNull
    public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is then called on
     * it. When it is false, parent may be null or may serve only to build layout params.
     */
    @NonNull
    public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching. With a parent given, the inflater still builds layout
        // params from it and returns the layout's own root, whereas attaching here would return
        // the parent, and bind would receive that instead.
        View root = inflater.inflate(R.layout.fragment_review_details, parent, false);
        if (attachToParent) {
            // The root is attached before bind runs, so if bind then throws, the root has already
            // been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one from inflate, such as a root inflated elsewhere; it
     * never returns null.
     */
    @NonNull
    public static FragmentReviewDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks run in the order written here, so when several views are absent only the first is
        // reported. For example, with both title and username missing, the message names title,
        // because title is looked up before username.
        missingId: {
            id = R.id.activity_address;
            // findChildViewById searches rootView's descendants and returns null when none has the
            // id. Its generic result is cast to the declared type on assignment, so a view found
            // under this id but of another class throws ClassCastException instead of reaching the
            // null check.
            TextView activityAddress = ViewBindings.findChildViewById(rootView, id);
            if (activityAddress == null) {
                break missingId;
            }

            id = R.id.activity_name;
            TextView activityName = ViewBindings.findChildViewById(rootView, id);
            if (activityName == null) {
                break missingId;
            }

            id = R.id.add_response_divider;
            View addResponseDivider = ViewBindings.findChildViewById(rootView, id);
            if (addResponseDivider == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.btn_edit_response;
            MaterialButton btnEditResponse = ViewBindings.findChildViewById(rootView, id);
            if (btnEditResponse == null) {
                break missingId;
            }

            id = R.id.btn_generate_text;
            MaterialButton btnGenerateText = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateText == null) {
                break missingId;
            }

            id = R.id.btn_respond;
            MaterialButton btnRespond = ViewBindings.findChildViewById(rootView, id);
            if (btnRespond == null) {
                break missingId;
            }

            id = R.id.btn_send_response;
            MaterialButton btnSendResponse = ViewBindings.findChildViewById(rootView, id);
            if (btnSendResponse == null) {
                break missingId;
            }

            id = R.id.character_count;
            TextView characterCount = ViewBindings.findChildViewById(rootView, id);
            if (characterCount == null) {
                break missingId;
            }

            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.generating;
            TextView generating = ViewBindings.findChildViewById(rootView, id);
            if (generating == null) {
                break missingId;
            }

            id = R.id.generating_divider;
            View generatingDivider = ViewBindings.findChildViewById(rootView, id);
            if (generatingDivider == null) {
                break missingId;
            }

            id = R.id.ic_location;
            ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) {
                break missingId;
            }

            // Each of the three dot views has its own id and its own check, so the layout must
            // keep all three for bind to succeed.
            id = R.id.loading_dot_1;
            TextView loadingDot1 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot1 == null) {
                break missingId;
            }

            id = R.id.loading_dot_2;
            TextView loadingDot2 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot2 == null) {
                break missingId;
            }

            id = R.id.loading_dot_3;
            TextView loadingDot3 = ViewBindings.findChildViewById(rootView, id);
            if (loadingDot3 == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.no_respond;
            TextView noRespond = ViewBindings.findChildViewById(rootView, id);
            if (noRespond == null) {
                break missingId;
            }

            id = R.id.or;
            TextView or = ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            id = R.id.platform_pic;
            ImageView platformPic = ViewBindings.findChildViewById(rootView, id);
            if (platformPic == null) {
                break missingId;
            }

            id = R.id.profile_pic;
            ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
            if (profilePic == null) {
                break missingId;
            }

            id = R.id.ratingbar;
            RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
            if (ratingbar == null) {
                break missingId;
            }

            id = R.id.reply;
            TextView reply = ViewBindings.findChildViewById(rootView, id);
            if (reply == null) {
                break missingId;
            }

            id = R.id.response_divider;
            View responseDivider = ViewBindings.findChildViewById(rootView, id);
            if (responseDivider == null) {
                break missingId;
            }

            // Declared as AppCompatEditText, so the view under this id must be that class or a
            // subclass; a plain EditText fails the cast described above.
            id = R.id.response_edit_text;
            AppCompatEditText responseEditText = ViewBindings.findChildViewById(rootView, id);
            if (responseEditText == null) {
                break missingId;
            }

            id = R.id.response_owner;
            TextView responseOwner = ViewBindings.findChildViewById(rootView, id);
            if (responseOwner == null) {
                break missingId;
            }

            id = R.id.response_space;
            Space responseSpace = ViewBindings.findChildViewById(rootView, id);
            if (responseSpace == null) {
                break missingId;
            }

            id = R.id.response_view;
            View responseView = ViewBindings.findChildViewById(rootView, id);
            if (responseView == null) {
                break missingId;
            }

            id = R.id.review;
            TextView review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }

            // Only the RecyclerView reference is stored; bind sets no adapter or layout manager on
            // it.
            id = R.id.rv_photos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sentiment;
            TextView sentiment = ViewBindings.findChildViewById(rootView, id);
            if (sentiment == null) {
                break missingId;
            }

            id = R.id.sentiment_icon;
            ImageView sentimentIcon = ViewBindings.findChildViewById(rootView, id);
            if (sentimentIcon == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // Last of the 38 lookups; reaching the return below means every one of them returned a
            // view.
            id = R.id.view_generating;
            View viewGenerating = ViewBindings.findChildViewById(rootView, id);
            if (viewGenerating == null) {
                break missingId;
            }

            // The root is cast only after all children are found. A root of another type with
            // every child present therefore fails here with ClassCastException, not with the
            // missing-view exception.
            return new FragmentReviewDetailsBinding((CoordinatorLayout) rootView, activityAddress,
                    activityName, addResponseDivider, appbarLayout, bottomSpace, btnEditResponse,
                    btnGenerateText, btnRespond, btnSendResponse, characterCount, constraintLayout,
                    generating, generatingDivider, icLocation, loadingDot1, loadingDot2, loadingDot3,
                    navBack, noRespond, or, platformPic, profilePic, ratingbar, reply,
                    responseDivider, responseEditText, responseOwner, responseSpace, responseView,
                    review, rvPhotos, scrollView, sentiment, sentimentIcon, time, title, username,
                    viewGenerating);
        }
        // Reached only by a break, with id holding the id that failed; getResourceName turns it
        // into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null is what lets bind and both inflate overloads be
        // marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
