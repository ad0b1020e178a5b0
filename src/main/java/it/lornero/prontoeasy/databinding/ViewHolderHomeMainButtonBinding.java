/*
 * Binds the home main-button layout: a CardView root holding a title, an icon, a counter label,
 * switch-related images and several plain views. Either inflate overload inflates the root and
 * passes it to bind. bind checks nine ids in a fixed order and either returns a holder whose
 * fields are all non-null or throws, naming the first id it could not resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderHomeMainButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonCounter;

  /**
   * This field is typed as plain View, so bind accepts whatever widget carries this id. The same
   * holds for buttonDisabledView, buttonIndicator, switchIconBackground and viewSwitch.
   */
  @NonNull
  public final View buttonCounterView;

  @NonNull
  public final View buttonDisabledView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final View buttonIndicator;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final View switchIconBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewSwitch;

  /**
   * This constructor is private, so instances come only from bind, after all nine lookups succeed.
   */
  private ViewHolderHomeMainButtonBinding(@NonNull CardView rootView,
      @NonNull TextView buttonCounter, @NonNull View buttonCounterView,
      @NonNull View buttonDisabledView, @NonNull ImageView buttonIcon,
      @NonNull View buttonIndicator, @NonNull ImageView switchIcon,
      @NonNull View switchIconBackground, @NonNull TextView title, @NonNull View viewSwitch) {
    this.rootView = rootView;
    this.buttonCounter = buttonCounter;
    this.buttonCounterView = buttonCounterView;
    this.buttonDisabledView = buttonDisabledView;
    this.buttonIcon = buttonIcon;
    this.buttonIndicator = buttonIndicator;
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
  public static ViewHolderHomeMainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the card gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the card itself, which bind needs. A null
    // parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_holder_home_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeMainButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order, from button_counter to view_switch. Example: if
    // button_icon and title are both missing, the break fires at button_icon, so the error names
    // it and title is never checked.
    missingId: {
      id = R.id.button_counter;
      TextView buttonCounter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCounter == null) {
        break missingId;
      }

      id = R.id.button_counter_view;
      View buttonCounterView = ViewBindings.findChildViewById(rootView, id);
      if (buttonCounterView == null) {
        break missingId;
      }

      id = R.id.button_disabled_view;
      View buttonDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisabledView == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_indicator;
      View buttonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndicator == null) {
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

      // R.id.title is also used by the other home-button layouts. Because the search is limited to
      // children of this root, it finds only this layout's title.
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

      // This cast throws a ClassCastException if the root is not a CardView.
      return new ViewHolderHomeMainButtonBinding((CardView) rootView, buttonCounter,
          buttonCounterView, buttonDisabledView, buttonIcon, buttonIndicator, switchIcon,
          switchIconBackground, title, viewSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
