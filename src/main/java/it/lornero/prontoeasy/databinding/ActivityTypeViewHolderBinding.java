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

/**
 * Binding for activity_type_view_holder: one activity type row with its check icon and divider.
 */
public final class ActivityTypeViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView typeName;

  private ActivityTypeViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull View divider, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, so a list row inflated this way
    // loses its width and height settings.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_type_view_holder, parent, false);
    // A RecyclerView adds rows itself, so view holders must pass attachToParent as false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      // The lookups run in this order, so if divider and type_name are both absent, the error
      // names divider.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root is cast without a check; a layout with a different root type throws
      // ClassCastException.
      return new ActivityTypeViewHolderBinding((ConstraintLayout) rootView, checkIcon, divider,
          typeName);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
