/*
 * Binds the list_item_message_date_separator layout, a FrameLayout root wrapping one TextView
 * exposed as dateMessageText. Inflation goes through inflate into bind, and bind validates the
 * single child before constructing the holder, so a holder never exists without its text view.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ListItemMessageDateSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateMessageText;

  private ListItemMessageDateSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateMessageText) {
    this.rootView = rootView;
    this.dateMessageText = dateMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root pointing at the inflated
    // layout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.list_item_message_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageDateSeparatorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView dateMessageText = ViewBindings.findChildViewById(rootView, R.id.date_message_text);
      if (dateMessageText == null) {
        id = R.id.date_message_text;
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new ListItemMessageDateSeparatorBinding((FrameLayout) rootView, dateMessageText);
    }
    // With only one lookup, the error path can only report date_message_text, as its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
