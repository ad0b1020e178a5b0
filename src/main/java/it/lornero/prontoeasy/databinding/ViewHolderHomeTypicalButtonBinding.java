package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for view_holder_home_typical_button: a title under a CardView root.
 */
public final class ViewHolderHomeTypicalButtonBinding implements ViewBinding {
  /**
   * A CardView, unlike the ConstraintLayout roots of the other bindings. bind() casts the passed
   * view to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView title;

  /**
   * Only bind() creates instances, after title was found, so title is never null.
   */
  private ViewHolderHomeTypicalButtonBinding(@NonNull CardView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHomeTypicalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView's layout_ attributes are dropped until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeTypicalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_home_typical_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If title is missing, bind() throws after addView has already put root into parent.
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeTypicalButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a CardView.
      return new ViewHolderHomeTypicalButtonBinding((CardView) rootView, title);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
