/*
 * Holds typed, non-null references to the eight required child views of the dialog_copy_time
 * layout, plus its NestedScrollView root. An instance comes from inflate, which builds the tree
 * and hands it to bind, or from bind on a tree that already exists. bind resolves every id first,
 * and only then does the private constructor store them. The fields are final, so an instance
 * stays tied to the one tree it was bound to.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import it.lornero.prontoeasy.R;

public final class DialogCopyTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialCheckBox checkboxSelectAll;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  /**
   * Four of these parameters are TextView (cancel, selectAll, subTitle, title), so swapping two of
   * them in the call from bind would still compile but would wire the wrong views.
   */
  private DialogCopyTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextView cancel,
      @NonNull MaterialCheckBox checkboxSelectAll, @NonNull RecyclerView rvDays,
      @NonNull TextView selectAll, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.checkboxSelectAll = checkboxSelectAll;
    this.rvDays = rvDays;
    this.selectAll = selectAll;
    this.subTitle = subTitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it. attachToRoot
    // stays false so inflate returns the layout's own root instead of the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.dialog_copy_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // Lookups run in field order and stop at the first absent view, so later ids go unchecked. If
    // btn_confirm is found but cancel is not, the break leaves R.id.cancel in id, and only that
    // name is reported.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      MaterialCheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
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

      // The cast requires the bound tree's root to be a NestedScrollView. Any other root type
      // throws ClassCastException here, even when all eight ids were found.
      return new DialogCopyTimeBinding((NestedScrollView) rootView, btnConfirm, cancel,
          checkboxSelectAll, rvDays, selectAll, subTitle, title, viewHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
