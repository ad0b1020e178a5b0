/*
 * Binds the view_holder_webservice_option layout to typed fields for its ConstraintLayout root, an
 * icon, the view behind that icon and an option label. The inflate overloads create the tree and
 * hand it to bind. bind looks up the three children by id and fails with a NullPointerException
 * naming the first one it cannot find.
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

import it.lornero.prontoeasy.R;

public final class ViewHolderWebserviceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView option;

  private ViewHolderWebserviceOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull View iconBackground, @NonNull TextView option) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.option = option;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWebserviceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWebserviceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled on the next lines, so bind gets this layout's root; a
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_webservice_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWebserviceOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so if iconBackground is missing but icon is present, the
    // message names icon_background.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // Succeeds only when the layout's root really is a ConstraintLayout; otherwise this cast
      // throws ClassCastException.
      return new ViewHolderWebserviceOptionBinding((ConstraintLayout) rootView, icon,
          iconBackground, option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
