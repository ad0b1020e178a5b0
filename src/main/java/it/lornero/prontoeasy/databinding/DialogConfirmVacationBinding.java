/*
 * Binds the dialog_confirm_vacation layout, rooted in a ConstraintLayout, to ten typed fields.
 * inflate creates the tree from the resource and calls bind. bind looks up each required child ID
 * in turn and gives up with a NullPointerException naming the first one that is absent, so only a
 * full set reaches the private constructor. The fields hold references only: text, images and
 * click handling are left to the caller.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * LayoutBinding per la gestione della dialog di conferma di un'operazione.
 */
public final class DialogConfirmVacationBinding implements ViewBinding {

    /**
     * Each field is final and set once from a view that bind found, so none is null on a built
     * instance.
     */
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView closedFrom;
    /**
     * Typed as Button while its neighbours are TextView or ImageView; the cast in bind requires
     * the layout's view with ID confirm to be a Button.
     */
    @NonNull
    public final Button confirm;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView reopen;
    @NonNull
    public final TextView reopenTime;
    @NonNull
    public final TextView until;
    @NonNull
    public final TextView vacationEnd;
    @NonNull
    public final TextView vacationPlan;
    @NonNull
    public final TextView vacationStart;
    @NonNull
    private final ConstraintLayout rootView;


    /**
     * Arguments are taken by position; eight of them are TextView, so bind must keep this exact
     * order or fields silently point at the wrong views.
     */
    private DialogConfirmVacationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel, @NonNull TextView closedFrom, @NonNull Button confirm, @NonNull ImageView icon, @NonNull TextView reopen, @NonNull TextView reopenTime, @NonNull TextView until, @NonNull TextView vacationEnd, @NonNull TextView vacationPlan, @NonNull TextView vacationStart)
    {
        this.rootView = rootView;
        this.cancel = cancel;
        this.closedFrom = closedFrom;
        this.confirm = confirm;
        this.icon = icon;
        this.reopen = reopen;
        this.reopenTime = reopenTime;
        this.until = until;
        this.vacationEnd = vacationEnd;
        this.vacationPlan = vacationPlan;
        this.vacationStart = vacationStart;
    }

    /**
     * Returns the ConstraintLayout that bind received, the view to hand to the dialog or parent.
     */
    @Override
    @NonNull
    @SuppressWarnings("unused")
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the binding.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmVacationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the result is detached and has no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    /** Inflates the binding with the provided parent.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmVacationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {

        // attachToRoot stays false; a non-null parent only supplies layout parameters, and
        // attaching is done below when requested.
        View root = layoutInflater.inflate(R.layout.dialog_confirm_vacation, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. The view is added before bind runs,
            // so it remains attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmVacationBinding bind(@NonNull View rootView) {

        // Each lookup assigns its ID here inline, which lets every else branch name the exact view
        // that was missing.
        int id;
        TextView cancel = ViewBindings.findChildViewById(rootView, id = R.id.cancel);
        if (cancel != null) {
            TextView closedFrom = ViewBindings.findChildViewById(rootView, id = R.id.closed_from);
            if (closedFrom != null) {
                // Example: if confirm exists but is not a Button, the generic lookup's cast fails
                // with ClassCastException at this assignment; if it is missing, id is R.id.confirm
                // when the null check fails, and the message names confirm.
                Button confirm = ViewBindings.findChildViewById(rootView, id = R.id.confirm);
                if (confirm != null) {
                    ImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
                    if (icon != null) {
                        TextView reopen = ViewBindings.findChildViewById(rootView, id = R.id.reopen);
                        if (reopen != null) {
                            TextView reopenTime = ViewBindings.findChildViewById(rootView, id = R.id.reopen_time);
                            if (reopenTime != null) {
                                TextView until = ViewBindings.findChildViewById(rootView, id = R.id.until);
                                if (until != null) {
                                    TextView vacationEnd = ViewBindings.findChildViewById(rootView, id = R.id.vacation_end);
                                    if (vacationEnd != null) {
                                        TextView vacationPlan = ViewBindings.findChildViewById(rootView, id = R.id.vacation_plan);
                                        if (vacationPlan != null) {
                                            TextView vacationStart = ViewBindings.findChildViewById(rootView, id = R.id.vacation_start);
                                            if (vacationStart != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // cast requires the top of the layout to be a
                                                // ConstraintLayout and throws ClassCastException
                                                // otherwise.
                                                return new DialogConfirmVacationBinding((ConstraintLayout) rootView, cancel, closedFrom, confirm, icon, reopen, reopenTime, until, vacationEnd, vacationPlan, vacationStart);
                                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                                } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                            } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                        } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                    } else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
                }
                else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
            }
            else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }
        }
        else { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

    }
}
