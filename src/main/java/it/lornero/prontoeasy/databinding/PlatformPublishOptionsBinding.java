/*
 * Binds the platform_publish_options layout to typed view references. The inflate methods build
 * the view tree and hand its root to bind. bind resolves fourteen children by id, adds the root
 * itself as nestedLayout, and passes all of them to the private constructor. Every field is final
 * and set once, so a binding can only be obtained through bind or inflate. A missing child stops
 * bind with a NullPointerException naming that id, and a root that is not a ConstraintLayout stops
 * it with a ClassCastException.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class PlatformPublishOptionsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView contentVisibility;

  /**
   * Not looked up by id: bind assigns the root view itself here, so nestedLayout and getRoot()
   * always return the same object.
   */
  @NonNull
  public final ConstraintLayout nestedLayout;

  @NonNull
  public final TextView platform;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final Barrier promotionalBarrier;

  @NonNull
  public final TextView promotionalContent;

  @NonNull
  public final SwitchCompat promotionalContentSwitch;

  @NonNull
  public final TextView promotionalDesc;

  @NonNull
  public final View promotionalView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final RecyclerView rvPromotional;

  @NonNull
  public final View visibilityView;

  /**
   * Stores references only. All checking happens in bind, and private access keeps callers from
   * building a binding around unchecked views.
   */
  private PlatformPublishOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreement, @NonNull ImageView arrow, @NonNull Space bottomSpace,
      @NonNull TextView contentVisibility, @NonNull ConstraintLayout nestedLayout,
      @NonNull TextView platform, @NonNull ImageView platformIcon,
      @NonNull Barrier promotionalBarrier, @NonNull TextView promotionalContent,
      @NonNull SwitchCompat promotionalContentSwitch, @NonNull TextView promotionalDesc,
      @NonNull View promotionalView, @NonNull RecyclerView rvOptions,
      @NonNull RecyclerView rvPromotional, @NonNull View visibilityView) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.arrow = arrow;
    this.bottomSpace = bottomSpace;
    this.contentVisibility = contentVisibility;
    this.nestedLayout = nestedLayout;
    this.platform = platform;
    this.platformIcon = platformIcon;
    this.promotionalBarrier = promotionalBarrier;
    this.promotionalContent = promotionalContent;
    this.promotionalContentSwitch = promotionalContentSwitch;
    this.promotionalDesc = promotionalDesc;
    this.promotionalView = promotionalView;
    this.rvOptions = rvOptions;
    this.rvPromotional = rvPromotional;
    this.visibilityView = visibilityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater creates no layout params for the root's layout
   * attributes and the root is left unattached.
   */
  @NonNull
  public static PlatformPublishOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformPublishOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent is given only so layout params are generated
    // for it, and attaching is done separately so inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.platform_publish_options, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformPublishOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the return inside this block. Only a break reaches
    // the code after it, with id still holding the id that failed.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.content_visibility;
      TextView contentVisibility = ViewBindings.findChildViewById(rootView, id);
      if (contentVisibility == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out. It throws ClassCastException if the layout
      // root is another view type.
      ConstraintLayout nestedLayout = (ConstraintLayout) rootView;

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

      id = R.id.promotional_barrier;
      // The variable's type is inferred by the generic findChildViewById. A view of the wrong
      // class under this id therefore fails here with ClassCastException rather than returning
      // null.
      Barrier promotionalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBarrier == null) {
        break missingId;
      }

      id = R.id.promotional_content;
      TextView promotionalContent = ViewBindings.findChildViewById(rootView, id);
      if (promotionalContent == null) {
        break missingId;
      }

      id = R.id.promotional_content_switch;
      SwitchCompat promotionalContentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promotionalContentSwitch == null) {
        break missingId;
      }

      id = R.id.promotional_desc;
      TextView promotionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (promotionalDesc == null) {
        break missingId;
      }

      id = R.id.promotional_view;
      View promotionalView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalView == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.rv_promotional;
      RecyclerView rvPromotional = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotional == null) {
        break missingId;
      }

      id = R.id.visibility_view;
      View visibilityView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The same root is passed both as
      // rootView and, through nestedLayout, as a public field.
      return new PlatformPublishOptionsBinding((ConstraintLayout) rootView, agreement, arrow,
          bottomSpace, contentVisibility, nestedLayout, platform, platformIcon, promotionalBarrier,
          promotionalContent, promotionalContentSwitch, promotionalDesc, promotionalView, rvOptions,
          rvPromotional, visibilityView);
    }
    // Checks run in declaration order, so only the first missing id is reported. For example, if
    // both arrow and platform are absent, id equals R.id.arrow here and the message ends with the
    // name resolved for it, while platform is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
