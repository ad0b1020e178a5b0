/*
 * Binds the dialog_edit_profile layout: a ConstraintLayout root and five required child views.
 * inflate builds the tree and then calls bind. bind checks each id in turn and throws on the first
 * one it cannot find. Only a fully resolved tree reaches the private constructor, so every public
 * field is non-null.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button cancel;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final Button save;

  private DialogEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull Button cancel, @NonNull AppCompatEditText editText, @NonNull TextView fieldName,
      @NonNull Button save) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancel = cancel;
    this.editText = editText;
    this.fieldName = fieldName;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where, and whether,
    // the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    // The root is added after inflation rather than by the inflater, so the returned binding wraps
    // the layout's root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // Five lookups in field order. For example, if edit_text is absent, the first two succeed, the
    // third breaks out with R.id.edit_text in id, and field_name and save are never looked up.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. A different root type throws ClassCastException
      // even though every child view was found.
      return new DialogEditProfileBinding((ConstraintLayout) rootView, bottomSpace, cancel,
          editText, fieldName, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
