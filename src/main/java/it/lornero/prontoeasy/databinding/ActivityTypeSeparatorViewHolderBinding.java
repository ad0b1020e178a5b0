package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for activity_type_separator_view_holder: the letter row between activity types.
 */
public final class ActivityTypeSeparatorViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterSeparator;

  private ActivityTypeSeparatorViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterSeparator) {
    this.rootView = rootView;
    this.characterSeparator = characterSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeSeparatorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, so a list row inflated this way
    // loses its width and height settings.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeSeparatorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_type_separator_view_holder, parent, false);
    // A RecyclerView adds rows itself, so view holders must pass attachToParent as false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeSeparatorViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.character_separator;
      TextView characterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (characterSeparator == null) {
        break missingId;
      }

      // The root is cast without a check; a layout with a different root type throws
      // ClassCastException.
      return new ActivityTypeSeparatorViewHolderBinding((ConstraintLayout) rootView,
          characterSeparator);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, this produces "Missing required view with ID:
    // it.lornero.prontoeasy:id/character_separator".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
