/*
 * Binds the view_holder_activity_social_publish layout, which nests a RecyclerView inside the row
 * along with a select-all checkbox, toggle views, spacing views and a barrier. Instances are
 * created only by bind; both inflate overloads inflate the layout detached and delegate to it.
 * bind looks up all nine children in a fixed order and throws, naming the first missing one, so a
 * constructed binding never holds a null field. The binding only holds view references; it sets no
 * adapter, listener or state on any of them.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderActivitySocialPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityName;

  /**
   * This is the androidx.legacy Space, not android.widget.Space; the lookup's generic return is
   * assigned to this type, so the layout must use a compatible view or the assignment fails.
   */
  @NonNull
  public final Space activityNameSpace;

  @NonNull
  public final View divider;

  /**
   * Nested list inside the row; bind only finds it, and its adapter and layout manager are left
   * for the caller to set.
   */
  @NonNull
  public final RecyclerView rvPlatforms;

  /**
   * Typed as AppCompatCheckBox, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox selectAll;

  /**
   * A ConstraintLayout helper that draws nothing but is still required by bind.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final ImageView toggleArrow;

  /**
   * Typed only as View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View toggleView;

  /**
   * Private; only bind calls it, after all nine lookups have succeeded.
   */
  private ViewHolderActivitySocialPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityName, @NonNull Space activityNameSpace, @NonNull View divider,
      @NonNull RecyclerView rvPlatforms, @NonNull AppCompatCheckBox selectAll,
      @NonNull Barrier startBarrier, @NonNull Space startSpace, @NonNull ImageView toggleArrow,
      @NonNull View toggleView) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.activityNameSpace = activityNameSpace;
    this.divider = divider;
    this.rvPlatforms = rvPlatforms;
    this.selectAll = selectAll;
    this.startBarrier = startBarrier;
    this.startSpace = startSpace;
    this.toggleArrow = toggleArrow;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivitySocialPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivitySocialPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does, only when attachToParent is true,
    // and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_activity_social_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivitySocialPublishBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups; for example, if only toggle_view is missing,
    // eight lookups succeed and the ninth breaks with id equal to R.id.toggle_view.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.activity_name_space;
      Space activityNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (activityNameSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_platforms;
      RecyclerView rvPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatforms == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.toggle_arrow;
      ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      View toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here.
      return new ViewHolderActivitySocialPublishBinding((ConstraintLayout) rootView, activityName,
          activityNameSpace, divider, rvPlatforms, selectAll, startBarrier, startSpace, toggleArrow,
          toggleView);
    }
    // getResourceName converts the stored id into a readable name so the message points at the
    // layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
