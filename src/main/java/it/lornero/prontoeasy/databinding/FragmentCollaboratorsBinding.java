/*
 * Holds typed references to the views of the fragment_collaborators layout so callers reach them
 * without repeated id lookups. Callers either go through one of the inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind resolves each required id
 * and throws a NullPointerException naming the first one it cannot find; otherwise it hands every
 * view to the private constructor, so a returned instance never holds a null field. The root must
 * be a CoordinatorLayout, and it is exposed both through getRoot and through the coordinatorLayout
 * field.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the object
 * keeps no state beyond these view references.
 */
public final class FragmentCollaboratorsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same cast as coordinatorLayout, so both fields
   * point at one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final TextView activeHint;

  @NonNull
  public final ImageView activeMoreInfo;

  @NonNull
  public final TextView awaiting;

  @NonNull
  public final TextView awaitingHint;

  @NonNull
  public final ImageView awaitingMoreInfo;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Barrier cancelBarrier;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it never differs from
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final MaterialButton inviteCollaborators;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView removeCollaborators;

  /**
   * The type is androidx.legacy.widget.Space, so the layout must declare that class and not
   * android.widget.Space, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Space removeCollaboratorsSpace;

  /**
   * Nothing in this class gives either list an adapter or layout manager; whatever the layout does
   * not set must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView rvActiveCollaborators;

  @NonNull
  public final RecyclerView rvPendingCollaborators;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView usage;

  @NonNull
  public final View viewActive;

  @NonNull
  public final View viewAwaiting;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * and type; the constructor itself only stores them.
   */
  private FragmentCollaboratorsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView active, @NonNull TextView activeHint, @NonNull ImageView activeMoreInfo,
      @NonNull TextView awaiting, @NonNull TextView awaitingHint,
      @NonNull ImageView awaitingMoreInfo, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnCancel, @NonNull Button btnRemove, @NonNull Barrier cancelBarrier,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull MaterialButton inviteCollaborators, @NonNull ImageView navBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView removeCollaborators,
      @NonNull Space removeCollaboratorsSpace, @NonNull RecyclerView rvActiveCollaborators,
      @NonNull RecyclerView rvPendingCollaborators, @NonNull TextView title,
      @NonNull View toolbarDivider, @NonNull TextView usage, @NonNull View viewActive,
      @NonNull View viewAwaiting) {
    this.rootView = rootView;
    this.active = active;
    this.activeHint = activeHint;
    this.activeMoreInfo = activeMoreInfo;
    this.awaiting = awaiting;
    this.awaitingHint = awaitingHint;
    this.awaitingMoreInfo = awaitingMoreInfo;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
    this.cancelBarrier = cancelBarrier;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.inviteCollaborators = inviteCollaborators;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.removeCollaborators = removeCollaborators;
    this.removeCollaboratorsSpace = removeCollaboratorsSpace;
    this.rvActiveCollaborators = rvActiveCollaborators;
    this.rvPendingCollaborators = rvPendingCollaborators;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.usage = usage;
    this.viewActive = viewActive;
    this.viewAwaiting = viewAwaiting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received, already narrowed to CoordinatorLayout by the cast
    // there.
    return rootView;
  }

  @NonNull
  public static FragmentCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.fragment_collaborators, parent, false);
    // parent must be non-null when attachToParent is true: inflate(inflater, null, true) reaches
    // addView on null and throws NullPointerException. The view is attached before bind runs, so a
    // failing bind still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollaboratorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first in
    // this sequence; with both active and title absent, the message names active.
    missingId: {
      id = R.id.active;
      // findChildViewById returns a generic type, so a view that has this id but a different class
      // throws ClassCastException on this assignment instead of reaching the null check.
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.active_hint;
      TextView activeHint = ViewBindings.findChildViewById(rootView, id);
      if (activeHint == null) {
        break missingId;
      }

      id = R.id.active_more_info;
      ImageView activeMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (activeMoreInfo == null) {
        break missingId;
      }

      id = R.id.awaiting;
      TextView awaiting = ViewBindings.findChildViewById(rootView, id);
      if (awaiting == null) {
        break missingId;
      }

      id = R.id.awaiting_hint;
      TextView awaitingHint = ViewBindings.findChildViewById(rootView, id);
      if (awaitingHint == null) {
        break missingId;
      }

      id = R.id.awaiting_more_info;
      ImageView awaitingMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (awaitingMoreInfo == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cancel_barrier;
      Barrier cancelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cancelBarrier == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and this runs before the remaining lookups, so
      // a root that is not a CoordinatorLayout throws ClassCastException even if later ids would
      // also be missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.invite_collaborators;
      MaterialButton inviteCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (inviteCollaborators == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.remove_collaborators;
      TextView removeCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (removeCollaborators == null) {
        break missingId;
      }

      id = R.id.remove_collaborators_space;
      Space removeCollaboratorsSpace = ViewBindings.findChildViewById(rootView, id);
      if (removeCollaboratorsSpace == null) {
        break missingId;
      }

      id = R.id.rv_active_collaborators;
      RecyclerView rvActiveCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveCollaborators == null) {
        break missingId;
      }

      id = R.id.rv_pending_collaborators;
      RecyclerView rvPendingCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingCollaborators == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      id = R.id.view_active;
      View viewActive = ViewBindings.findChildViewById(rootView, id);
      if (viewActive == null) {
        break missingId;
      }

      id = R.id.view_awaiting;
      View viewAwaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewAwaiting == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, which is what lets all fields carry
      // @NonNull.
      return new FragmentCollaboratorsBinding((CoordinatorLayout) rootView, active, activeHint,
          activeMoreInfo, awaiting, awaitingHint, awaitingMoreInfo, bottomNavigationBarPlaceholder,
          btnCancel, btnRemove, cancelBarrier, constraintLayout, coordinatorLayout,
          fragmentContainerView, inviteCollaborators, navBack, nestedScrollView, removeCollaborators,
          removeCollaboratorsSpace, rvActiveCollaborators, rvPendingCollaborators, title,
          toolbarDivider, usage, viewActive, viewAwaiting);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try/catch; it also propagates out of both inflate
    // methods when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
