/*
 * Binds the required views of the dialog_add_reservation_service layout to typed final fields, so
 * callers reach each widget through one object instead of repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind, which finds every child by id and calls the
 * private constructor only when all of them are present. A layout lacking any of them makes bind
 * throw rather than return a partial object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

/**
 * All references are final and resolved once, so an instance always describes the tree it was
 * bound to and never looks views up again.
 */
public final class DialogAddReservationServiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView duration;

  /**
   * Uses the com.shawnlin NumberPicker, not the platform widget, so the layout's durations_picker
   * must be that class or a subclass.
   */
  @NonNull
  public final NumberPicker durationsPicker;

  @NonNull
  public final View durationsSelectionView;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextInputEditText serviceEditText;

  @NonNull
  public final TextInputLayout serviceInputLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so only bind creates instances and every field is non-null as annotated.
   */
  private DialogAddReservationServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cancel, @NonNull Button confirm,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView duration,
      @NonNull NumberPicker durationsPicker, @NonNull View durationsSelectionView,
      @NonNull View layout, @NonNull TextView name, @NonNull TextInputEditText serviceEditText,
      @NonNull TextInputLayout serviceInputLayout, @NonNull TextView title,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.duration = duration;
    this.durationsPicker = durationsPicker;
    this.durationsSelectionView = durationsSelectionView;
    this.layout = layout;
    this.name = name;
    this.serviceEditText = serviceEditText;
    this.serviceInputLayout = serviceInputLayout;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddReservationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddReservationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand below, so the returned view is the
    // layout's own root; passing parent still lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.dialog_add_reservation_service, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null or this call
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddReservationServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      // The generic return is cast on assignment, so a view with this id that is not a TextView
      // throws ClassCastException instead of breaking out.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durations_picker;
      NumberPicker durationsPicker = ViewBindings.findChildViewById(rootView, id);
      if (durationsPicker == null) {
        break missingId;
      }

      id = R.id.durations_selection_view;
      View durationsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (durationsSelectionView == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.service_edit_text;
      TextInputEditText serviceEditText = ViewBindings.findChildViewById(rootView, id);
      if (serviceEditText == null) {
        break missingId;
      }

      id = R.id.service_input_layout;
      TextInputLayout serviceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a NestedScrollView still
      // fails here with ClassCastException.
      return new DialogAddReservationServiceBinding((NestedScrollView) rootView, cancel, confirm,
          constraintLayout, duration, durationsPicker, durationsSelectionView, layout, name,
          serviceEditText, serviceInputLayout, title, viewHeader);
    }
    // Lookups run in alphabetical order of id names and id keeps the first failure: with both
    // cancel and title missing, the message names cancel and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
