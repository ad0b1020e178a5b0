/*
 * Binds the views of the fragment_business_location layout: a ConstraintLayout root holding
 * location detection labels, three dot views and a back control. inflate produces the root and
 * hands it to bind. bind fetches each required child by id and either returns a fully populated
 * instance or throws, naming the first id that is absent. The root appears twice, privately as
 * rootView for getRoot and publicly as parentConstraintLayout.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentBusinessLocationBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as parentConstraintLayout, since both come from casting
     * the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accuracy;

    @NonNull
    public final View bottomNavigationBarPlaceholder;

    @NonNull
    public final TextView detectActivityLocation;

    @NonNull
    public final View disabledView;

    @NonNull
    public final View firstDot;

    @NonNull
    public final TextView locationDetected;

    @NonNull
    public final View locationDetection;

    @NonNull
    public final TextView locationDetectionText;

    @NonNull
    public final ImageView navBack;

    /**
     * The root layout itself, not a child; callers reach the same view here or through getRoot.
     */
    @NonNull
    public final ConstraintLayout parentConstraintLayout;

    @NonNull
    public final View secondDot;

    @NonNull
    public final View thirdDot;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewBack;

    /**
     * Only bind calls this, after all lookups have produced views, so every field holds a non-null
     * view.
     */
    private FragmentBusinessLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accuracy, @NonNull View bottomNavigationBarPlaceholder,
            @NonNull TextView detectActivityLocation, @NonNull View disabledView,
            @NonNull View firstDot, @NonNull TextView locationDetected,
            @NonNull View locationDetection, @NonNull TextView locationDetectionText,
            @NonNull ImageView navBack, @NonNull ConstraintLayout parentConstraintLayout,
            @NonNull View secondDot, @NonNull View thirdDot, @NonNull TextView title,
            @NonNull View viewBack) {
        this.rootView = rootView;
        this.accuracy = accuracy;
        this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
        this.detectActivityLocation = detectActivityLocation;
        this.disabledView = disabledView;
        this.firstDot = firstDot;
        this.locationDetected = locationDetected;
        this.locationDetection = locationDetection;
        this.locationDetectionText = locationDetectionText;
        this.navBack = navBack;
        this.parentConstraintLayout = parentConstraintLayout;
        this.secondDot = secondDot;
        this.thirdDot = thirdDot;
        this.title = title;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root is detached and has no container LayoutParams until
     * the caller adds it somewhere.
     */
    @NonNull
    public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the inflater returns the layout
     * root itself, which addView then attaches; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_business_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup either assigns its view or breaks out of the labelled block with id still set to
     * the absent one; reaching the return means all thirteen children were found.
     */
    @NonNull
    public static FragmentBusinessLocationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.accuracy;
            // A found view of a different class than the local's type fails with
            // ClassCastException at the assignment, not with the missing-view error.
            TextView accuracy = ViewBindings.findChildViewById(rootView, id);
            if (accuracy == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_bar_placeholder;
            View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.detect_activity_location;
            TextView detectActivityLocation = ViewBindings.findChildViewById(rootView, id);
            if (detectActivityLocation == null) {
                break missingId;
            }

            id = R.id.disabled_view;
            View disabledView = ViewBindings.findChildViewById(rootView, id);
            if (disabledView == null) {
                break missingId;
            }

            id = R.id.first_dot;
            View firstDot = ViewBindings.findChildViewById(rootView, id);
            if (firstDot == null) {
                break missingId;
            }

            id = R.id.location_detected;
            TextView locationDetected = ViewBindings.findChildViewById(rootView, id);
            if (locationDetected == null) {
                break missingId;
            }

            id = R.id.location_detection;
            View locationDetection = ViewBindings.findChildViewById(rootView, id);
            if (locationDetection == null) {
                break missingId;
            }

            id = R.id.location_detection_text;
            TextView locationDetectionText = ViewBindings.findChildViewById(rootView, id);
            if (locationDetectionText == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            // Not looked up, because findChildViewById searches only below rootView and would not
            // match it, so the root is cast directly; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.second_dot;
            View secondDot = ViewBindings.findChildViewById(rootView, id);
            if (secondDot == null) {
                break missingId;
            }

            id = R.id.third_dot;
            View thirdDot = ViewBindings.findChildViewById(rootView, id);
            if (thirdDot == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            return new FragmentBusinessLocationBinding((ConstraintLayout) rootView, accuracy,
                    bottomNavigationBarPlaceholder, detectActivityLocation, disabledView, firstDot,
                    locationDetected, locationDetection, locationDetectionText, navBack,
                    parentConstraintLayout, secondDot, thirdDot, title, viewBack);
        }
        // Reached only through a break: if first_dot is absent, lookups stop there and the message
        // names first_dot even when later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
