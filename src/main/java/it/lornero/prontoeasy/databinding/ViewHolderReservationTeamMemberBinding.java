/*
 * Binds a team-member row. It holds the root ConstraintLayout (also exposed as constraintLayout),
 * four text views named count, empty, member and percentage, and a plain View named stats. inflate
 * builds the tree and passes it to bind. bind casts the root, then looks up the five children in a
 * fixed order and builds the binding only when all five are found. The first absent child stops
 * the search and is named in the thrown message, so later ids go unchecked.
 */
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

public final class ViewHolderReservationTeamMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView member;

  @NonNull
  public final TextView percentage;

  /**
   * stats is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View stats;

  private ViewHolderReservationTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView count, @NonNull TextView empty,
      @NonNull TextView member, @NonNull TextView percentage, @NonNull View stats) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.count = count;
    this.empty = empty;
    this.member = member;
    this.percentage = percentage;
    this.stats = stats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_reservation_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationTeamMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type throws
    // ClassCastException even if children are also missing.
    int id;
    // Lookups run in the order count, empty, member, percentage, stats. Any null jumps past the
    // constructor call with id set to the failing id.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.member;
      TextView member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.stats;
      View stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      // The root view fills both the rootView and the constraintLayout arguments.
      return new ViewHolderReservationTeamMemberBinding((ConstraintLayout) rootView,
          constraintLayout, count, empty, member, percentage, stats);
    }
    // For example, if count and empty exist but member does not, id is R.id.member. percentage and
    // stats are never looked up, and the message ends with id/member.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
