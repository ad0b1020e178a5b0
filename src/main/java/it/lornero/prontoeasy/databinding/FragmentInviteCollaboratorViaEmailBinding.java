/*
 * Gives typed, never-null references to the views of the fragment_invite_collaborator_via_email
 * layout, whose root must be a CoordinatorLayout. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up twenty-three child views by id and builds the binding only
 * when every lookup succeeds. The first lookup that returns null ends the chain, and the id it was
 * searching for becomes a readable resource name in the thrown exception. Once built, the object
 * never changes: every field is final and set once by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

public final class FragmentInviteCollaboratorViaEmailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the inflated root to
   * CoordinatorLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This and every public view field below are never null after construction, because bind returns
   * a binding only after each lookup has found its view; the layout must therefore declare each of
   * these ids beneath the root.
   */
  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView editRole;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView functions;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View lineRole;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView role;

  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final SwitchMaterial selectAll;

  @NonNull
  public final TextView selectFunctions;

  @NonNull
  public final View space;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewRole;

  /**
   * Private, so bind is the only way to create an instance; it stores the references unchecked,
   * relying on bind having rejected nulls. Many parameters share the type View or TextView, so a
   * swapped argument in bind would still compile and bind the wrong view.
   */
  private FragmentInviteCollaboratorViaEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull View bottomSpace,
      @NonNull Button btnInvite, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView editRole, @NonNull TextView email,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView functions, @NonNull TextView hint, @NonNull View lineRole,
      @NonNull ImageView navBack, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView role, @NonNull RecyclerView rvPermissions, @NonNull RecyclerView rvRoles,
      @NonNull SwitchMaterial selectAll, @NonNull TextView selectFunctions, @NonNull View space,
      @NonNull TextView title, @NonNull View toolbarDivider, @NonNull View viewEmail,
      @NonNull View viewRole) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.bottomSpace = bottomSpace;
    this.btnInvite = btnInvite;
    this.constraintLayout = constraintLayout;
    this.editRole = editRole;
    this.email = email;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.functions = functions;
    this.hint = hint;
    this.lineRole = lineRole;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.role = role;
    this.rvPermissions = rvPermissions;
    this.rvRoles = rvRoles;
    this.selectAll = selectAll;
    this.selectFunctions = selectFunctions;
    this.space = space;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.viewEmail = viewEmail;
    this.viewRole = viewRole;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater ignores layout_
   * attributes declared on the layout root.
   */
  @NonNull
  public static FragmentInviteCollaboratorViaEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteCollaboratorViaEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, not the parent;
    // parent is still passed so the root receives layout parameters generated by it.
    View root = inflater.inflate(R.layout.fragment_invite_collaborator_via_email, parent, false);
    // Attachment is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation can succeed and bind still throw if the layout lacks a required id; when attached,
    // the root already sits in parent at that point.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteCollaboratorViaEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block used as a forward jump: each failed check breaks out past the return to the
    // throw, with id still holding the failed lookup. Lookups run in alphabetical order of id
    // name, so if several views are absent the first in that order is reported. For example, if
    // the nine lookups up to functions succeed but R.id.hint is absent, the block exits with id
    // equal to R.id.hint and later lookups never run.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      // findChildViewById searches only the views below rootView and returns null when none
      // carries the id, which is what sends control to the throw.
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      // The result is cast to the declared type on assignment, so a view with the right id but a
      // different class fails with ClassCastException instead of the missing-view message.
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edit_role;
      TextView editRole = ViewBindings.findChildViewById(rootView, id);
      if (editRole == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.functions;
      TextView functions = ViewBindings.findChildViewById(rootView, id);
      if (functions == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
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

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.rv_permissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.select_all;
      SwitchMaterial selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_functions;
      TextView selectFunctions = ViewBindings.findChildViewById(rootView, id);
      if (selectFunctions == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_role;
      View viewRole = ViewBindings.findChildViewById(rootView, id);
      if (viewRole == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded, so every argument is non-null;
      // argument order must match the constructor's parameter list.
      return new FragmentInviteCollaboratorViaEmailBinding((CoordinatorLayout) rootView,
          bottomNavigationBarPlaceholder, bottomSpace, btnInvite, constraintLayout, editRole, email,
          emailEditText, emailInputLayout, functions, hint, lineRole, navBack, nestedScrollView,
          role, rvPermissions, rvRoles, selectAll, selectFunctions, space, title, toolbarDivider,
          viewEmail, viewRole);
    }
    // Runs only on the failure path; getResourceName turns the numeric id into its full
    // package:type/entry form, for example one ending in id/hint, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
