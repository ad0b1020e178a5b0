/*
 * Binds a dialog layout with a close text, a MaterialButton, an icon, a title, a subtitle and a
 * header view, and exposes them as final fields. Both inflate methods inflate
 * R.layout.dialog_support and pass the result to bind. bind checks the six children in a fixed
 * order and creates the object only when all of them are found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

public final class DialogSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final MaterialButton contactBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  private DialogSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull MaterialButton contactBtn, @NonNull ImageView icon, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.close = close;
    this.contactBtn = contactBtn;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left without container layout parameters.
   */
  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for layout parameters and is attached only by addView
   * when attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all six children exist under rootView with matching types. The first
   * missing one ends the lookups and is reported by resource name.
   */
  @NonNull
  public static DialogSupportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactBtn;
      // Looked up as MaterialButton, so the layout must declare that class or a subclass under
      // this ID.
      MaterialButton contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogSupportBinding((ConstraintLayout) rootView, close, contactBtn, icon,
          subTitle, title, viewHeader);
    }
    // For example, if close and contactBtn are found but icon is not, id holds R.id.icon. The
    // message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
