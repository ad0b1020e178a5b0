/*
 * Wraps the view_holder_website_feed layout in an object with typed fields for its
 * ConstraintLayout root, a feed icon, a title and a check icon. inflate builds the tree and passes
 * it to bind. bind finds each child by id and fails with a NullPointerException naming the first
 * absent view, so a returned holder never has a null field.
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

public final class ViewHolderWebsiteFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedIcon;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final ImageView icCheck;

  private ViewHolderWebsiteFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedIcon, @NonNull TextView feedTitle, @NonNull ImageView icCheck) {
    this.rootView = rootView;
    this.feedIcon = feedIcon;
    this.feedTitle = feedTitle;
    this.icCheck = icCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWebsiteFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached; adding it to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWebsiteFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; any attaching happens on the next lines,
    // and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_website_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWebsiteFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order feed_icon, feed_title, ic_check. With feed_title and
    // ic_check both missing, the message names feed_title, since the search stops at the first
    // failure.
    missingId: {
      id = R.id.feed_icon;
      ImageView feedIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedIcon == null) {
        break missingId;
      }

      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three lookups have passed.
      return new ViewHolderWebsiteFeedBinding((ConstraintLayout) rootView, feedIcon, feedTitle,
          icCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
