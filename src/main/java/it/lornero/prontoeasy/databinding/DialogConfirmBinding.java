/*
 * Wraps the views of the dialog_confirm layout in one typed holder. inflate turns the layout
 * resource into a view tree, bind looks up each required child by ID, and the private constructor
 * stores the results in final fields. A caller can either inflate through this class or pass an
 * already inflated tree to bind, and gets back one object whose getRoot returns the top
 * ConstraintLayout. Lookups happen once, so later reads of the fields need no further search.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * LayoutBinding per la gestione della dialog di conferma di un'operazione.
 */
public final class DialogConfirmBinding implements ViewBinding {
    /**
     * Set once by the constructor; bind only gets that far after finding every one of these
     * children, so none of them is null on a built instance.
     */
    public final TextView cancel;
    public final TextView confirm;
    public final TextView hint;
    public final TextView title;
    public final View viewCancel;
    public final View viewConfirm;
    @NonNull
    private final ConstraintLayout root;

    
    /**
     * Private so that instances come only from bind, which checks every argument against null
     * before calling it.
     */
    private DialogConfirmBinding(ConstraintLayout root, @NonNull TextView cancel, @NonNull TextView confirm, TextView hint, @NonNull TextView title, @NonNull View viewCancel, @NonNull View viewConfirm)
    {
        this.cancel = cancel;
        this.confirm = confirm;
        this.hint = hint;
        this.root = root;
        this.title = title;
        this.viewCancel = viewCancel;
        this.viewConfirm = viewConfirm;
    }

    /** Gets the container view. */
    @Override
    @NonNull
    @SuppressWarnings("unused")
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the binding.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the binding with the provided parent.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build layout
        // parameters suited to the parent without adding the view; attaching is done by hand
        // below, and with a null parent no such parameters are made.
        View root = layoutInflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views.*/
    @NonNull
    @SuppressWarnings("unused")
    public static DialogConfirmBinding bind(@NonNull View view) {

        // Holds the ID of the lookup in progress; each call assigns it inline, so when a lookup
        // returns null the matching else branch reports that exact view.
        int id;
        TextView cancel = ViewBindings.findChildViewById(view, id = R.id.cancel);
        if (cancel != null) {
            // Lookups run in a fixed order and stop at the first miss. For example, if confirm is
            // absent, id equals R.id.confirm when its else runs, and the message ends with a
            // resource name of the form package:id/confirm.
            TextView confirm = ViewBindings.findChildViewById(view, id = R.id.confirm);
            if (confirm != null) {
                TextView hint = ViewBindings.findChildViewById(view, id = R.id.hint);
                if (hint != null) {
                    TextView title = ViewBindings.findChildViewById(view, id = R.id.title);
                    if (title != null) {
                        View viewCancel = ViewBindings.findChildViewById(view, id = R.id.view_cancel);
                        if (viewCancel != null) {
                            View viewConfirm = ViewBindings.findChildViewById(view, id = R.id.view_confirm);
                            if (viewConfirm != null) {
                                // The cast needs the top of the layout to be a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                return new DialogConfirmBinding((ConstraintLayout) view, cancel,confirm, hint,title, viewCancel,viewConfirm);
                            }
                            else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }
                        }
                        else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }
                    }
                    else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }
                }
                else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }
            }
            else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }
        }
        else { throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id))); }

    }
}
