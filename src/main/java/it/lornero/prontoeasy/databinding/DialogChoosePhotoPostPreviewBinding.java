/*
 * Binds the dialog_choose_photo_post_preview layout, whose root is a NestedScrollView rather than
 * a ConstraintLayout, and exposes its six children as typed final fields. Inflation goes through
 * bind, which looks up each child below the root and then builds the binding; getRoot returns that
 * same scroll view.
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

import it.lornero.prontoeasy.R;

public final class DialogChoosePhotoPostPreviewBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a NestedScrollView or
   * bind throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogChoosePhotoPostPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull TextView cancel, @NonNull RecyclerView rvPhotos,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.rvPhotos = rvPhotos;
    this.subtitle = subtitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhotoPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhotoPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_choose_photo_post_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoPostPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Searches below rootView, so the scroll view's own ID cannot satisfy any of these lookups.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      return new DialogChoosePhotoPostPreviewBinding((NestedScrollView) rootView, btnConfirm, cancel,
          rvPhotos, subtitle, title, viewHeader);
    }
    // Only reached after a break, with id set to the first absent view in lookup order. For
    // example, a tree lacking both rv_photos and title reports rv_photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
