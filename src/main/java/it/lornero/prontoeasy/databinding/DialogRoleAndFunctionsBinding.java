/*
 * Binds a scrolling dialog layout with fifteen required children: two lists, a switch, a button,
 * several text views and spacer or divider views. All of them are exposed as final typed fields.
 * Both inflate methods inflate R.layout.dialog_role_and_functions and delegate to bind. bind
 * resolves each child by ID in one fixed sequence and builds the object only when the whole set is
 * present. Any missing child becomes a NullPointerException that carries the resource name of the
 * first ID not found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import it.lornero.prontoeasy.R;

public final class DialogRoleAndFunctionsBinding implements ViewBinding {
  /**
   * Scroll container at the top of the layout; getRoot returns it, and the callers place it in a
   * window or parent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView editRole;

  @NonNull
  public final TextView functions;

  @NonNull
  public final View lineRole;

  @NonNull
  public final TextView role;

  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final SwitchMaterial selectAll;

  @NonNull
  public final TextView selectFunctions;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewRole;

  private DialogRoleAndFunctionsBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSpace, @NonNull Button btnInvite, @NonNull TextView cancel,
      @NonNull TextView editRole, @NonNull TextView functions, @NonNull View lineRole,
      @NonNull TextView role, @NonNull RecyclerView rvFunctions, @NonNull RecyclerView rvRoles,
      @NonNull SwitchMaterial selectAll, @NonNull TextView selectFunctions,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View viewHeader,
      @NonNull View viewRole) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnInvite = btnInvite;
    this.cancel = cancel;
    this.editRole = editRole;
    this.functions = functions;
    this.lineRole = lineRole;
    this.role = role;
    this.rvFunctions = rvFunctions;
    this.rvRoles = rvRoles;
    this.selectAll = selectAll;
    this.selectFunctions = selectFunctions;
    this.subTitle = subTitle;
    this.title = title;
    this.viewHeader = viewHeader;
    this.viewRole = viewRole;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then has no layout
   * parameters from a container.
   */
  @NonNull
  public static DialogRoleAndFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, then attaches the
   * root itself when asked. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static DialogRoleAndFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_role_and_functions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every child to exist under rootView with a matching type. A view of the wrong type
   * under an expected ID fails with ClassCastException at its assignment rather than with the
   * missing-view error.
   */
  @NonNull
  public static DialogRoleAndFunctionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several children are
      // absent, only the earliest one in this sequence is reported.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_role;
      TextView editRole = ViewBindings.findChildViewById(rootView, id);
      if (editRole == null) {
        break missingId;
      }

      id = R.id.functions;
      TextView functions = ViewBindings.findChildViewById(rootView, id);
      if (functions == null) {
        break missingId;
      }

      id = R.id.line_role;
      View lineRole = ViewBindings.findChildViewById(rootView, id);
      if (lineRole == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.rv_functions;
      RecyclerView rvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctions == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      // The switch is looked up as SwitchMaterial, so the layout must use that class or a subclass
      // under select_all.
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

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_role;
      View viewRole = ViewBindings.findChildViewById(rootView, id);
      if (viewRole == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all fifteen lookups succeed, so a root of
      // another type is reported here, not as a missing view.
      return new DialogRoleAndFunctionsBinding((NestedScrollView) rootView, bottomSpace, btnInvite,
          cancel, editRole, functions, lineRole, role, rvFunctions, rvRoles, selectAll,
          selectFunctions, subTitle, title, viewHeader, viewRole);
    }
    // For example, if the first nine children are found and select_all is not, id holds
    // R.id.select_all. The message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
