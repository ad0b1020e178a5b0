/*
 * Gives typed references to eight views of the reviews layout under a CoordinatorLayout root.
 * Either inflate overload builds the tree from R.layout.fragment_reviews without letting the
 * inflater attach it. bind then finds each view by id among the root's descendants and passes them
 * all to the private constructor. If any id has no view, no binding is made, and a
 * NullPointerException names the first absent id in lookup order.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentReviewsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView filter;

    /**
     * Stored only as a view reference; bind neither adds nor looks up any fragment inside this
     * container.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final TextView noReviews;

    @NonNull
    public final RecyclerView rvFilters;

    @NonNull
    public final RecyclerView rvReviews;

    /**
     * svFilters and rvFilters have separate ids and separate checks, so the layout must contain
     * both for bind to succeed.
     */
    @NonNull
    public final HorizontalScrollView svFilters;

    @NonNull
    public final TextView title;

    /**
     * Private, so only bind creates instances, and bind does so only once all eight views have
     * been found non-null.
     */
    private FragmentReviewsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView filter,
            @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView navBack,
            @NonNull TextView noReviews, @NonNull RecyclerView rvFilters,
            @NonNull RecyclerView rvReviews, @NonNull HorizontalScrollView svFilters,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.filter = filter;
        this.fragmentContainerView = fragmentContainerView;
        this.navBack = navBack;
        this.noReviews = noReviews;
        this.rvFilters = rvFilters;
        this.rvReviews = rvReviews;
        this.svFilters = svFilters;
        this.title = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the view returned is the layout's own root. When
        // attachToParent is true, the next line needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookup order decides the message: with both rv_reviews and title missing, the exception
        // names rv_reviews, since it is checked sixth and title eighth.
        missingId: {
            id = R.id.filter;
            TextView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.no_reviews;
            TextView noReviews = ViewBindings.findChildViewById(rootView, id);
            if (noReviews == null) {
                break missingId;
            }

            id = R.id.rv_filters;
            RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
            if (rvFilters == null) {
                break missingId;
            }

            id = R.id.rv_reviews;
            RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
            if (rvReviews == null) {
                break missingId;
            }

            id = R.id.sv_filters;
            HorizontalScrollView svFilters = ViewBindings.findChildViewById(rootView, id);
            if (svFilters == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast comes after every child is found, so a root of another type fails here
            // with ClassCastException.
            return new FragmentReviewsBinding((CoordinatorLayout) rootView, filter,
                    fragmentContainerView, navBack, noReviews, rvFilters, rvReviews, svFilters,
                    title);
        }
        // id still holds the value that failed, and getResourceName turns it into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
