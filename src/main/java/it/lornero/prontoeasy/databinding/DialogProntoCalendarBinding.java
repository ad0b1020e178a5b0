/*
 * Binds the dialog_pronto_calendar layout, whose root is itself a RecyclerView. The binding
 * exposes that one view both as the root and as rvMonths, and no child lookups are made.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class DialogProntoCalendarBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMonths;

  private DialogProntoCalendarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMonths) {
    this.rootView = rootView;
    this.rvMonths = rvMonths;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProntoCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProntoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pronto_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProntoCalendarBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and build a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvMonths is the root itself, not a child, so any view that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView rvMonths = (RecyclerView) rootView;

    return new DialogProntoCalendarBinding((RecyclerView) rootView, rvMonths);
  }
}
