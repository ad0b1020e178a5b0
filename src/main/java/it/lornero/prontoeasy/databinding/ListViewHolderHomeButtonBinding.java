/*
 * Binds the list_view_holder_home_button layout, whose CardView root carries a title, a counter,
 * an icon, a ShimmerFrameLayout and several plain View children. inflate builds the tree and
 * defers to bind, which checks eleven child IDs in order and stops at the first one absent.
 * cardView is not searched for: it is the root itself, so rootView and cardView refer to the same
 * object. All twelve public fields are final and set once in the private constructor.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.lornero.prontoeasy.R;

public final class ListViewHolderHomeButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView counter;

  @NonNull
  public final View counterView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final View switchIconBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewSwitch;

  private ListViewHolderHomeButtonBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView counter,
      @NonNull View counterView, @NonNull View disabledView, @NonNull ImageView icon,
      @NonNull View indicator, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ImageView switchIcon, @NonNull View switchIconBackground, @NonNull TextView title,
      @NonNull View viewSwitch) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.counter = counter;
    this.counterView = counterView;
    this.disabledView = disabledView;
    this.icon = icon;
    this.indicator = indicator;
    this.shimmer = shimmer;
    this.switchIcon = switchIcon;
    this.switchIconBackground = switchIconBackground;
    this.title = title;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHolderHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHolderHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done below so the inflated root, not the parent,
    // goes to bind.
    View root = inflater.inflate(R.layout.list_view_holder_home_button, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHolderHomeButtonBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself becomes cardView, so this cast throws ClassCastException before any lookup
      // if the layout root is not a CardView.
      CardView cardView = (CardView) rootView;

      // Here id is assigned before each lookup rather than after a failure, so at any break it
      // already names the view that was not found; the result matches the other bindings' pattern
      // of setting id inside the null branch.
      id = R.id.constraint_layout;
      // findChildViewById returns null when no view below rootView carries the ID, which is the
      // only case that leads to the break.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_view;
      View counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.disabled_view;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The layout must declare a ShimmerFrameLayout for the shimmer ID, since the field is typed
      // to that class.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.switch_icon_background;
      View switchIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchIconBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_switch;
      View viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cardView, so getRoot() and cardView
      // return the same instance.
      return new ListViewHolderHomeButtonBinding((CardView) rootView, cardView, constraintLayout,
          counter, counterView, disabledView, icon, indicator, shimmer, switchIcon,
          switchIconBackground, title, viewSwitch);
    }
    // For example, if counter_view is absent, id was set to R.id.counter_view just before its
    // lookup, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
