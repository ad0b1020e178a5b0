/*
 * Gives typed access to the root and thirteen child views of the view_holder_vacation layout: text
 * fields for dates, times and labels, a delete button, an edit icon and plain views. Either
 * inflate overload creates the tree and forwards it to bind. bind fetches each child by id in a
 * fixed order and then wraps them with the root cast to ConstraintLayout. If any child is absent,
 * binding stops with a NullPointerException carrying that view's resource name, so a returned
 * holder has all thirteen references set.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderVacationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closedSince;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final TextView reopen;

  @NonNull
  public final TextView reopenTime;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView until;

  @NonNull
  public final View viewEdit;

  /**
   * Only bind calls this constructor, after checking each argument for null, which is why every
   * field can be declared non-null.
   */
  private ViewHolderVacationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closedSince, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull ImageButton delete, @NonNull View divider, @NonNull TextView edit,
      @NonNull ImageView iconEdit, @NonNull TextView reopen, @NonNull TextView reopenTime,
      @NonNull TextView timeEnd, @NonNull TextView timeStart, @NonNull TextView until,
      @NonNull View viewEdit) {
    this.rootView = rootView;
    this.closedSince = closedSince;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.delete = delete;
    this.divider = divider;
    this.edit = edit;
    this.iconEdit = iconEdit;
    this.reopen = reopen;
    this.reopenTime = reopenTime;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.until = until;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderVacationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is detached and carries no parent-derived layout
    // parameters; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false lets the root get layout
    // parameters from that parent while bind still receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_holder_vacation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderVacationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labelled block by break is the only way to reach the error lines below; id
    // keeps the value set just before the failed lookup.
    missingId: {
      id = R.id.closed_since;
      // Lookups run in declaration order and stop at the first null. For example, if both date_end
      // and until are absent, the message names date_end because it is checked earlier, and until
      // is never searched.
      TextView closedSince = ViewBindings.findChildViewById(rootView, id);
      if (closedSince == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.reopen;
      TextView reopen = ViewBindings.findChildViewById(rootView, id);
      if (reopen == null) {
        break missingId;
      }

      id = R.id.reopen_time;
      TextView reopenTime = ViewBindings.findChildViewById(rootView, id);
      if (reopenTime == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.until;
      TextView until = ViewBindings.findChildViewById(rootView, id);
      if (until == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // thirteen lookups have succeeded.
      return new ViewHolderVacationBinding((ConstraintLayout) rootView, closedSince, dateEnd,
          dateStart, delete, divider, edit, iconEdit, reopen, reopenTime, timeEnd, timeStart, until,
          viewEdit);
    }
    // getResourceName expects a valid resource id; it produces the readable package:type/name text
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
