/*
 * Exposes typed references to the 27 views that the fragment_collaborator_details layout must
 * contain, under a CoordinatorLayout root. inflate creates the hierarchy and always passes its
 * root to bind. bind looks up each id in the same alphabetical-by-field order as the fields and
 * stops at the first absent one; that id's resource name goes into a NullPointerException. The
 * object is built only when all 27 are found, and its fields stay fixed afterwards.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import it.lornero.prontoeasy.R;

public final class FragmentCollaboratorDetailsBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings. bind casts
   * to it, so this layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id like any other child; bind requires only that a Barrier with this id exists below
   * the root.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView connectedDevices;

  @NonNull
  public final TextView connectedSmartphones;

  @NonNull
  public final TextView editCollaborator;

  @NonNull
  public final TextView editRole;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView functions;

  @NonNull
  public final TextView identifier;

  @NonNull
  public final View lineConnectedDevices;

  @NonNull
  public final View lineRole;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView platform;

  @NonNull
  public final TextView removeCollaborator;

  @NonNull
  public final TextView role;

  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchMaterial selectAll;

  @NonNull
  public final TextView selectFunctions;

  @NonNull
  public final TextView smartphone;

  @NonNull
  public final View viewConnectedDevices;

  @NonNull
  public final View viewRole;

  @NonNull
  public final TextView web;

  @NonNull
  public final TextView webStatus;

  /**
   * Takes 28 parameters, the root plus one per looked-up view, in the same order bind checks them.
   * Because bind is the only caller, no field is ever null.
   */
  private FragmentCollaboratorDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull TextView connectedDevices,
      @NonNull TextView connectedSmartphones, @NonNull TextView editCollaborator,
      @NonNull TextView editRole, @NonNull ImageView expand, @NonNull TextView functions,
      @NonNull TextView identifier, @NonNull View lineConnectedDevices, @NonNull View lineRole,
      @NonNull ImageView navBack, @NonNull ImageView platform, @NonNull TextView removeCollaborator,
      @NonNull TextView role, @NonNull RecyclerView rvPermissions, @NonNull RecyclerView rvRoles,
      @NonNull NestedScrollView scrollView, @NonNull SwitchMaterial selectAll,
      @NonNull TextView selectFunctions, @NonNull TextView smartphone,
      @NonNull View viewConnectedDevices, @NonNull View viewRole, @NonNull TextView web,
      @NonNull TextView webStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.connectedDevices = connectedDevices;
    this.connectedSmartphones = connectedSmartphones;
    this.editCollaborator = editCollaborator;
    this.editRole = editRole;
    this.expand = expand;
    this.functions = functions;
    this.identifier = identifier;
    this.lineConnectedDevices = lineConnectedDevices;
    this.lineRole = lineRole;
    this.navBack = navBack;
    this.platform = platform;
    this.removeCollaborator = removeCollaborator;
    this.role = role;
    this.rvPermissions = rvPermissions;
    this.rvRoles = rvRoles;
    this.scrollView = scrollView;
    this.selectAll = selectAll;
    this.selectFunctions = selectFunctions;
    this.smartphone = smartphone;
    this.viewConnectedDevices = viewConnectedDevices;
    this.viewRole = viewRole;
    this.web = web;
    this.webStatus = webStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call; the binding keeps no reference to the parent
    // it was inflated for.
    return rootView;
  }

  @NonNull
  public static FragmentCollaboratorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollaboratorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the return value is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collaborator_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollaboratorDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      // Each lookup searches views below rootView at any depth, but never rootView itself. If
      // rootView is not a ViewGroup, nothing is found, so this first lookup fails and the message
      // names barrier.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // btn_cancel and btn_save must be Button or a subclass. The generic lookup casts on
      // assignment and throws ClassCastException instead of reporting the view as missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.connected_devices;
      TextView connectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevices == null) {
        break missingId;
      }

      id = R.id.connected_smartphones;
      TextView connectedSmartphones = ViewBindings.findChildViewById(rootView, id);
      if (connectedSmartphones == null) {
        break missingId;
      }

      id = R.id.edit_collaborator;
      TextView editCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (editCollaborator == null) {
        break missingId;
      }

      id = R.id.edit_role;
      TextView editRole = ViewBindings.findChildViewById(rootView, id);
      if (editRole == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.functions;
      TextView functions = ViewBindings.findChildViewById(rootView, id);
      if (functions == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.line_connected_devices;
      // line_connected_devices, line_role, view_connected_devices and view_role are typed plain
      // View, so any view class with these ids passes; only their presence is checked.
      View lineConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (lineConnectedDevices == null) {
        break missingId;
      }

      id = R.id.line_role;
      View lineRole = ViewBindings.findChildViewById(rootView, id);
      if (lineRole == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.platform;
      ImageView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.remove_collaborator;
      TextView removeCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (removeCollaborator == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.rv_permissions;
      // Each id is checked with its own full search from rootView, so a complete bind performs 27
      // separate tree walks and none reuses an earlier result.
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The id resource is named scrollView, unlike the snake_case ids around it, so a failure
      // here reports a name ending in :id/scrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_all;
      // Must be a SwitchMaterial or subclass; another compound button with this id fails the cast
      // rather than the null check.
      SwitchMaterial selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_functions;
      TextView selectFunctions = ViewBindings.findChildViewById(rootView, id);
      if (selectFunctions == null) {
        break missingId;
      }

      id = R.id.smartphone;
      TextView smartphone = ViewBindings.findChildViewById(rootView, id);
      if (smartphone == null) {
        break missingId;
      }

      id = R.id.view_connected_devices;
      View viewConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectedDevices == null) {
        break missingId;
      }

      id = R.id.view_role;
      View viewRole = ViewBindings.findChildViewById(rootView, id);
      if (viewRole == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.web_status;
      TextView webStatus = ViewBindings.findChildViewById(rootView, id);
      if (webStatus == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all 27 children are found, so a wrong root
      // class surfaces as ClassCastException, never as a missing-view message.
      return new FragmentCollaboratorDetailsBinding((CoordinatorLayout) rootView, barrier,
          bottomNavigationBarPlaceholder, btnCancel, btnSave, connectedDevices, connectedSmartphones,
          editCollaborator, editRole, expand, functions, identifier, lineConnectedDevices, lineRole,
          navBack, platform, removeCollaborator, role, rvPermissions, rvRoles, scrollView,
          selectAll, selectFunctions, smartphone, viewConnectedDevices, viewRole, web, webStatus);
    }
    // Example: with only web_status absent, all 26 earlier lookups succeed, id ends as
    // R.id.web_status, and the message ends with :id/web_status. If barrier is also absent, only
    // barrier is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
