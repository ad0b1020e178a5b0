/*
 * Binds the views of the fragment_change_times layout: a CoordinatorLayout root containing a
 * nested scroll view, a RecyclerView of times, a switch and several buttons. Both inflate
 * overloads funnel into bind. bind resolves each required child by id in a fixed order and either
 * builds the instance or throws, naming the first id it could not find. The root is exposed both
 * through getRoot and as the public coordinatorLayout field.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import it.lornero.prontoeasy.R;

public final class FragmentChangeTimesBinding implements ViewBinding {
    /**
     * getRoot returns this typed as CoordinatorLayout, the type bind casts the root to.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button addTimeShift;

    @NonNull
    public final View bottomNavigationBarPlaceholder;

    @NonNull
    public final SwitchMaterial btnCloseAllDay;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The root itself, identical to rootView, not a nested coordinator.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rvTimes;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtCancel;

    private FragmentChangeTimesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button addTimeShift, @NonNull View bottomNavigationBarPlaceholder,
            @NonNull SwitchMaterial btnCloseAllDay, @NonNull Button btnConfirm,
            @NonNull Button btnReset, @NonNull ConstraintLayout constraintLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView date,
            @NonNull ImageView navBack, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView rvTimes, @NonNull TextView title, @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.addTimeShift = addTimeShift;
        this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
        this.btnCloseAllDay = btnCloseAllDay;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.constraintLayout = constraintLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.date = date;
        this.navBack = navBack;
        this.nestedScrollView = nestedScrollView;
        this.rvTimes = rvTimes;
        this.title = title;
        this.txtCancel = txtCancel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent LayoutParams; the caller must add getRoot() to a container.
     */
    @NonNull
    public static FragmentChangeTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the result is the layout root and not
     * parent; parent still supplies LayoutParams, and must be non-null when attachToParent is true
     * because addView is called on it.
     */
    @NonNull
    public static FragmentChangeTimesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws with the view already attached to
        // parent.
        return bind(root);
    }

    /**
     * Uses a labelled block: each absent view breaks out with id left at that view, and the shared
     * throw after the block reports it; only a complete set of twelve child lookups reaches the
     * return.
     */
    @NonNull
    public static FragmentChangeTimesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.add_time_shift;
            Button addTimeShift = ViewBindings.findChildViewById(rootView, id);
            if (addTimeShift == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_bar_placeholder;
            View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.btn_close_all_day;
            // SwitchMaterial comes from the Material Components library; if the view with this id
            // is some other class, the assignment throws ClassCastException rather than reporting
            // a missing view.
            SwitchMaterial btnCloseAllDay = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseAllDay == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // Cast rather than looked up, because findChildViewById searches only descendants; a
            // root that is not a CoordinatorLayout fails here before date and the later ids are
            // checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rv_times;
            RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, id);
            if (rvTimes == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            return new FragmentChangeTimesBinding((CoordinatorLayout) rootView, addTimeShift,
                    bottomNavigationBarPlaceholder, btnCloseAllDay, btnConfirm, btnReset,
                    constraintLayout, coordinatorLayout, date, navBack, nestedScrollView, rvTimes,
                    title, txtCancel);
        }
        // Turns the numeric id into a name of the form package:id/entry so the message shows which
        // view is absent; if both date and title are missing, only date is named because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
