/*
 * Inflates the promotional-option row layout and keeps typed references to its root
 * ConstraintLayout, the option and optionDesc text views and the optionCheckbox checkbox. Both
 * inflate overloads end in bind, which looks up each child by id once, so callers read these
 * fields instead of searching the view tree again. bind either returns a binding with every field
 * set or throws; it never returns a partial one.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderPromotionalOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView option;

  @NonNull
  public final AppCompatCheckBox optionCheckbox;

  @NonNull
  public final TextView optionDesc;

  private ViewHolderPromotionalOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView option, @NonNull AppCompatCheckBox optionCheckbox,
      @NonNull TextView optionDesc) {
    this.rootView = rootView;
    this.option = option;
    this.optionCheckbox = optionCheckbox;
    this.optionDesc = optionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPromotionalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPromotionalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step. A true attachToParent with a null parent therefore
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_holder_promotional_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPromotionalOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id that was not
    // found. Reaching the return means all three children exist.
    missingId: {
      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.option_checkbox;
      AppCompatCheckBox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.option_desc;
      TextView optionDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionDesc == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a root of the wrong type throws ClassCastException.
      return new ViewHolderPromotionalOptionBinding((ConstraintLayout) rootView, option,
          optionCheckbox, optionDesc);
    }
    // For example, if option and optionCheckbox are found but optionDesc is not, id is
    // R.id.option_desc and the message ends with id/option_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
