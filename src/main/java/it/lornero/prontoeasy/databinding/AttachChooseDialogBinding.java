package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binding for R.layout.attach_choose_dialog, included in the chat room; its root is a
 * ConstraintLayout holding the attach choice panel.
 */
public final class AttachChooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attachChooseLayout;

  private AttachChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachChooseLayout) {
    this.rootView = rootView;
    this.attachChooseLayout = attachChooseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attach_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attach_choose_layout;
      ConstraintLayout attachChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachChooseLayout == null) {
        break missingId;
      }

      return new AttachChooseDialogBinding((ConstraintLayout) rootView, attachChooseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
