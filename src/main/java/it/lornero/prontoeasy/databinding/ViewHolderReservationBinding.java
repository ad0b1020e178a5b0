/*
 * Binds the reservation row layout: the root ConstraintLayout, held both as rootView and as
 * constraintLayout, plus a guideline and a divider view. inflate creates the tree and bind
 * validates it. The root is cast first, then the guideline and the divider are looked up in that
 * order. The binding is built only when both are found; otherwise bind throws with the missing
 * id's name.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final View horizontalDivider;

  private ViewHolderReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline16,
      @NonNull View horizontalDivider) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline16 = guideline16;
    this.horizontalDivider = horizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type throws ClassCastException
    // even when children are also missing. id keeps the last id tried, so the code after the block
    // can name it.
    int id;
    missingId: {
      id = R.id.guideline_16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      // The root view fills both the rootView and the constraintLayout arguments.
      return new ViewHolderReservationBinding((ConstraintLayout) rootView, constraintLayout,
          guideline16, horizontalDivider);
    }
    // For example, if the guideline is found but the divider is not, id is R.id.horizontal_divider
    // and the message ends with id/horizontal_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
