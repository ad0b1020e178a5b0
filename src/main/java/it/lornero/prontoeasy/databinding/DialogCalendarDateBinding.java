/*
 * Binds the dialog_calendar_date layout, giving typed access to its calendar RecyclerView and two
 * plain views. inflate builds the tree and delegates to bind, which finds all three children in a
 * fixed order and only then constructs the binding; a missing child ends in a NullPointerException
 * naming it.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogCalendarDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendar;

  /**
   * Both layout and viewHeader are typed as View, so any widget with those IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final View viewHeader;

  private DialogCalendarDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendar, @NonNull View layout, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.layout = layout;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Adding to it happens below, and only when
    // requested, so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_calendar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarDateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // break skips the return, so the throw after the block is reached only when some lookup came
    // back null. With calendar present but layout absent, id holds R.id.layout at that point.
    missingId: {
      id = R.id.calendar;
      RecyclerView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the type getRoot returns; another root
      // class throws ClassCastException.
      return new DialogCalendarDateBinding((ConstraintLayout) rootView, calendar, layout,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
