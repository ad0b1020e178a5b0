/*
 * Binds the view_holder_review_platform layout to its radio button, text view and image view under
 * a ConstraintLayout root. Both inflate methods inflate without attaching, add the root to the
 * parent only on request, and then call bind. Bind finds each of the three children by id and
 * throws a NullPointerException naming the first id it cannot find.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import it.lornero.prontoeasy.R;

public final class ViewHolderReviewPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton btnSelect;

  @NonNull
  public final TextView platform;

  @NonNull
  public final ImageView platformIcon;

  private ViewHolderReviewPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton btnSelect, @NonNull TextView platform,
      @NonNull ImageView platformIcon) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.platform = platform;
    this.platformIcon = platformIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReviewPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReviewPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout params
    // from it. A true attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.view_holder_review_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReviewPlatformBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order btn_select, platform, platform_icon. Only the first missing view is
    // named, even when several are absent, because the block is left at the first failure.
    missingId: {
      id = R.id.btn_select;
      MaterialRadioButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewHolderReviewPlatformBinding((ConstraintLayout) rootView, btnSelect, platform,
          platformIcon);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
