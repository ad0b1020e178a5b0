/*
 * Binds the facebook_page_list_view_holder layout: a page name and image, an address text, a
 * constraint Barrier and two views named for selected and unselected states. bind looks up the six
 * children in alphabetical id order and throws on the first absent id. The inflate overloads feed
 * it freshly inflated trees. The root must be a ConstraintLayout for the final cast.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code facebook_page_list_view_holder} layout.
 * Gives typed access to {@code pageName}, {@code pageImage}, {@code activityAddress}, etc.
 */
public final class FacebookPageListViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView activityAddress;
    /**
     * The Barrier is a layout helper, but it is looked up like any other child; if its id is
     * absent, bind throws.
     */
    @NonNull public final Barrier barrierEnd;
    @NonNull public final ShapeableImageView pageImage;
    @NonNull public final TextView pageName;
    /**
     * viewSelected and viewUnselected have separate ids and both are required. bind only stores
     * them and does not choose between them.
     */
    @NonNull public final View viewSelected;
    @NonNull public final View viewUnselected;

    /**
     * Private, so every instance comes from bind with all six views already resolved.
     */
    private FacebookPageListViewHolderBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView activityAddress,
                                              @NonNull Barrier barrierEnd,
                                              @NonNull ShapeableImageView pageImage,
                                              @NonNull TextView pageName,
                                              @NonNull View viewSelected,
                                              @NonNull View viewUnselected) {
        this.rootView = rootView;
        this.activityAddress = activityAddress;
        this.barrierEnd = barrierEnd;
        this.pageImage = pageImage;
        this.pageName = pageName;
        this.viewSelected = viewSelected;
        this.viewUnselected = viewUnselected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static FacebookPageListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout_* attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacebookPageListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent is used only for LayoutParams. With a RecyclerView as parent, attachToParent
        // must stay false, because RecyclerView adds item views itself.
        View root = inflater.inflate(R.layout.facebook_page_list_view_holder, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FacebookPageListViewHolderBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress for the error message after the block.
        int id;
        // Leaving this block means the view with the current id is missing
        missingId: {
            // The first failure stops the search. If page_image and view_selected are both absent,
            // the message names page_image.
            id = R.id.activity_address;
            TextView activityAddress = ViewBindings.findChildViewById(rootView, id);
            if (activityAddress == null) break missingId;
            id = R.id.barrier_end;
            Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) break missingId;
            id = R.id.page_image;
            ShapeableImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) break missingId;
            id = R.id.page_name;
            TextView pageName = ViewBindings.findChildViewById(rootView, id);
            if (pageName == null) break missingId;
            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) break missingId;
            id = R.id.view_unselected;
            View viewUnselected = ViewBindings.findChildViewById(rootView, id);
            if (viewUnselected == null) break missingId;
            // The cast runs only after all six lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new FacebookPageListViewHolderBinding((ConstraintLayout) rootView,
                    activityAddress, barrierEnd, pageImage, pageName, viewSelected, viewUnselected);
        }
        // The message carries the full resource name, such as one ending in id/page_name when that
        // TextView is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
