/*
 * Binds the dialog_calendar layout. inflate creates the view tree, optionally adds it to a parent,
 * and hands it to bind. bind looks up four IDs below the root in a fixed order and throws a
 * NullPointerException naming the first one absent. Only a fully resolved tree reaches the private
 * constructor, and the root must be a ConstraintLayout.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View layout;

  /**
   * bind attaches nothing, so the caller must set this RecyclerView's adapter before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final View viewHeader;

  private DialogCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull View layout,
      @NonNull RecyclerView rvMonths, @NonNull TextView selectDate, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvMonths = rvMonths;
    this.selectDate = selectDate;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually so inflate returns the layout root rather than parent.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv_months;
      RecyclerView rvMonths = ViewBindings.findChildViewById(rootView, id);
      if (rvMonths == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, and only after
      // all four lookups succeed.
      return new DialogCalendarBinding((ConstraintLayout) rootView, layout, rvMonths, selectDate,
          viewHeader);
    }
    // id holds the missing ID because each successful lookup overwrote it before the next one
    // began.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
