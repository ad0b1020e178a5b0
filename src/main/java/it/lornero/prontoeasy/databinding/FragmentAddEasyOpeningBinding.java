/*
 * Holds typed references to the views of the fragment_add_easy_opening layout: a ConstraintLayout
 * root with three NumberPicker wheels, labels, a progress bar and several tappable areas. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which looks up every required id and throws as soon as one
 * is absent. Once built, an instance only hands out the view objects it was given, and getRoot
 * returns the view a fragment should display.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

public final class FragmentAddEasyOpeningBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than plain View; bind casts the inflated root to this type, so the layout's top
     * element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomNavigationBarPlaceholder;

    @NonNull
    public final TextView confirm;

    /**
     * A descendant ConstraintLayout found by id, a different object from rootView, because
     * findChildViewById searches only below the view it is given and never matches that view
     * itself.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView edit;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final TextView howLongToOpen;

    @NonNull
    public final ImageView icTimer;

    @NonNull
    public final NumberPicker intervalsPicker;

    @NonNull
    public final View intervalsSelectionView;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final TextView openTime;

    /**
     * A Barrier is a ConstraintLayout helper that positions other views and is not a visible
     * widget; it is still bound like the rest, so removing it from the layout makes bind fail.
     */
    @NonNull
    public final Barrier openTimeBarrier;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView separatorColon;

    @NonNull
    public final View timeSelectionView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewBack;

    @NonNull
    public final View viewConfirm;

    @NonNull
    public final View viewEdit;

    @NonNull
    public final View viewYouOpenUntil;

    @NonNull
    public final TextView youOpenUntil;

    private FragmentAddEasyOpeningBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView confirm,
            @NonNull ConstraintLayout constraintLayout, @NonNull View divider, @NonNull TextView edit,
            @NonNull NumberPicker hourPicker, @NonNull TextView howLongToOpen,
            @NonNull ImageView icTimer, @NonNull NumberPicker intervalsPicker,
            @NonNull View intervalsSelectionView, @NonNull NumberPicker minutePicker,
            @NonNull ImageView navBack, @NonNull TextView openTime, @NonNull Barrier openTimeBarrier,
            @NonNull ProgressBar progress, @NonNull ScrollView scrollView,
            @NonNull TextView separatorColon, @NonNull View timeSelectionView,
            @NonNull TextView title, @NonNull View viewBack, @NonNull View viewConfirm,
            @NonNull View viewEdit, @NonNull View viewYouOpenUntil, @NonNull TextView youOpenUntil) {
        this.rootView = rootView;
        this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
        this.confirm = confirm;
        this.constraintLayout = constraintLayout;
        this.divider = divider;
        this.edit = edit;
        this.hourPicker = hourPicker;
        this.howLongToOpen = howLongToOpen;
        this.icTimer = icTimer;
        this.intervalsPicker = intervalsPicker;
        this.intervalsSelectionView = intervalsSelectionView;
        this.minutePicker = minutePicker;
        this.navBack = navBack;
        this.openTime = openTime;
        this.openTimeBarrier = openTimeBarrier;
        this.progress = progress;
        this.scrollView = scrollView;
        this.separatorColon = separatorColon;
        this.timeSelectionView = timeSelectionView;
        this.title = title;
        this.viewBack = viewBack;
        this.viewConfirm = viewConfirm;
        this.viewEdit = viewEdit;
        this.viewYouOpenUntil = viewYouOpenUntil;
        this.youOpenUntil = youOpenUntil;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and is not
     * attached; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentAddEasyOpeningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so the inflater returns the layout's own root rather
     * than parent, then attaches it by hand; passing parent still lets the inflater build
     * LayoutParams for that container. When attachToParent is true, parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static FragmentAddEasyOpeningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_easy_opening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs in both cases and after any addView, so a layout missing a required id throws
        // here with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required id in the order written, inside a labelled block; the first lookup
     * that returns null breaks out with id still set to that view, and the code after the block
     * throws. Only the first absent view is reported: if both edit and title are missing, the
     * error names edit because it is checked earlier. Success leaves through the return inside the
     * block, so the throw is skipped.
     */
    @NonNull
    public static FragmentAddEasyOpeningBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.bottom_navigation_bar_placeholder;
            // findChildViewById returns null when no descendant has the id; its generic result
            // takes the local's type, so a view of the wrong class fails with ClassCastException
            // at this assignment rather than with the missing-view error.
            View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.hour_picker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.how_long_to_open;
            TextView howLongToOpen = ViewBindings.findChildViewById(rootView, id);
            if (howLongToOpen == null) {
                break missingId;
            }

            id = R.id.ic_timer;
            ImageView icTimer = ViewBindings.findChildViewById(rootView, id);
            if (icTimer == null) {
                break missingId;
            }

            id = R.id.intervals_picker;
            NumberPicker intervalsPicker = ViewBindings.findChildViewById(rootView, id);
            if (intervalsPicker == null) {
                break missingId;
            }

            id = R.id.intervals_selection_view;
            View intervalsSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (intervalsSelectionView == null) {
                break missingId;
            }

            id = R.id.minute_picker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.open_time;
            TextView openTime = ViewBindings.findChildViewById(rootView, id);
            if (openTime == null) {
                break missingId;
            }

            id = R.id.open_time_barrier;
            Barrier openTimeBarrier = ViewBindings.findChildViewById(rootView, id);
            if (openTimeBarrier == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.separator_colon;
            TextView separatorColon = ViewBindings.findChildViewById(rootView, id);
            if (separatorColon == null) {
                break missingId;
            }

            id = R.id.time_selection_view;
            View timeSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (timeSelectionView == null) {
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

            id = R.id.view_confirm;
            View viewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (viewConfirm == null) {
                break missingId;
            }

            id = R.id.view_edit;
            View viewEdit = ViewBindings.findChildViewById(rootView, id);
            if (viewEdit == null) {
                break missingId;
            }

            id = R.id.view_you_open_until;
            View viewYouOpenUntil = ViewBindings.findChildViewById(rootView, id);
            if (viewYouOpenUntil == null) {
                break missingId;
            }

            id = R.id.you_open_until;
            TextView youOpenUntil = ViewBindings.findChildViewById(rootView, id);
            if (youOpenUntil == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has succeeded, so a root of another
            // type fails with ClassCastException instead of the missing-view error.
            return new FragmentAddEasyOpeningBinding((ConstraintLayout) rootView,
                    bottomNavigationBarPlaceholder, confirm, constraintLayout, divider, edit,
                    hourPicker, howLongToOpen, icTimer, intervalsPicker, intervalsSelectionView,
                    minutePicker, navBack, openTime, openTimeBarrier, progress, scrollView,
                    separatorColon, timeSelectionView, title, viewBack, viewConfirm, viewEdit,
                    viewYouOpenUntil, youOpenUntil);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message identifies the missing view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException propagates out of bind and out of whichever inflate
        // overload called it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
