/*
 * Wraps the inflated dialog_team_calendar layout so callers reach its two buttons, text labels,
 * two RecyclerViews and plain views as typed final fields instead of repeated id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child in
 * alphabetical id order. It either builds the binding or throws an exception naming the first id
 * it could not find. Once built, the binding's references are final and never reassigned.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code dialog_team_calendar} layout.
 * One {@code bind()} call gives typed access to all 13 child views.
 */
public final class DialogTeamCalendarBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout only after every child lookup
     * has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAfternoon;

    @NonNull
    public final Button btnMorning;

    @NonNull
    public final TextView business;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final View layout;

    @NonNull
    public final RecyclerView rvCalendar;

    @NonNull
    public final RecyclerView rvTimeSlots;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView teamMember;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtSelectTime;

    @NonNull
    public final View viewHeader;

    @NonNull
    public final View viewTime;

    /**
     * Private, so instances come only from bind, which has already confirmed that each argument
     * was found and is non-null.
     */
    private DialogTeamCalendarBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull Button btnAfternoon, @NonNull Button btnMorning,
                                      @NonNull TextView business, @NonNull TextView cancel,
                                      @NonNull View layout, @NonNull RecyclerView rvCalendar,
                                      @NonNull RecyclerView rvTimeSlots, @NonNull View separator,
                                      @NonNull TextView teamMember, @NonNull TextView txtDate,
                                      @NonNull TextView txtSelectTime, @NonNull View viewHeader,
                                      @NonNull View viewTime) {
        this.rootView = rootView;
        this.btnAfternoon = btnAfternoon;
        this.btnMorning = btnMorning;
        this.business = business;
        this.cancel = cancel;
        this.layout = layout;
        this.rvCalendar = rvCalendar;
        this.rvTimeSlots = rvTimeSlots;
        this.separator = separator;
        this.teamMember = teamMember;
        this.txtDate = txtDate;
        this.txtSelectTime = txtSelectTime;
        this.viewHeader = viewHeader;
        this.viewTime = viewTime;
    }

    /**
     * Returns the top of the inflated tree: the view to attach or show, not any of the child
     * fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static DialogTeamCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree. With a null parent, the root's XML layout_* attributes
        // produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeamCalendarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent only supplies LayoutParams. Attaching
        // happens separately so that bind receives the layout's own root; inflating with attach
        // true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_team_calendar, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogTeamCalendarBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the error path after the block can name the
        // view that was not found.
        int id;
        // Leaving this block means the view with the current id is missing
        missingId: {
            // The first null lookup ends the search. For example, if both txt_date and view_time
            // are absent, the exception names txt_date, because the break happens there before
            // view_time is tried.
            id = R.id.btn_afternoon;
            Button btnAfternoon = ViewBindings.findChildViewById(rootView, id);
            if (btnAfternoon == null) break missingId;
            id = R.id.btn_morning;
            Button btnMorning = ViewBindings.findChildViewById(rootView, id);
            if (btnMorning == null) break missingId;
            id = R.id.business;
            TextView business = ViewBindings.findChildViewById(rootView, id);
            if (business == null) break missingId;
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) break missingId;
            id = R.id.layout;
            View layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.rv_calendar;
            RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rvCalendar == null) break missingId;
            id = R.id.rv_time_slots;
            RecyclerView rvTimeSlots = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeSlots == null) break missingId;
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;
            id = R.id.team_member;
            TextView teamMember = ViewBindings.findChildViewById(rootView, id);
            if (teamMember == null) break missingId;
            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) break missingId;
            id = R.id.txt_select_time;
            TextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectTime == null) break missingId;
            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) break missingId;
            id = R.id.view_time;
            View viewTime = ViewBindings.findChildViewById(rootView, id);
            if (viewTime == null) break missingId;

            // The cast happens only here, so a missing child is reported as the
            // NullPointerException below before a root that is not a ConstraintLayout can cause a
            // ClassCastException.
            return new DialogTeamCalendarBinding((ConstraintLayout) rootView, btnAfternoon, btnMorning,
                    business, cancel, layout, rvCalendar, rvTimeSlots, separator, teamMember, txtDate,
                    txtSelectTime, viewHeader, viewTime);
        }
        // getResourceName returns the full package:type/entry name. A missing btn_morning, for
        // instance, yields a message ending in id/btn_morning.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
