/*
 * Binds the fragment_manage_holidays layout, whose root must be a ConstraintLayout, to fourteen
 * final view fields that are never null. inflate inflates the layout and calls bind. bind looks up
 * each id beneath the root in alphabetical order of id name and throws on the first absent one,
 * naming it. Only a complete set of references reaches the private constructor, and getRoot
 * returns the bound root.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentManageHolidaysBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundHolidays;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView holidaysCount;

  @NonNull
  public final TextView holidaysWithSpecialHoursCount;

  @NonNull
  public final TextView manageHolidayOpenings;

  @NonNull
  public final TextView manageHolidaysClosure;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView navClosure;

  @NonNull
  public final ImageView navSpecialTime;

  /**
   * A framework ScrollView, found by the camelCase id R.id.scrollView rather than a snake_case id
   * like the others; lookups match the exact resource name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewClosure;

  @NonNull
  public final View viewSpecialTime;

  /**
   * Stores the references without checks because bind has already verified each one; order
   * matters, since five TextView, four ImageView and four View parameters could be swapped without
   * a compile error.
   */
  private FragmentManageHolidaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundHolidays, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull TextView holidaysCount, @NonNull TextView holidaysWithSpecialHoursCount,
      @NonNull TextView manageHolidayOpenings, @NonNull TextView manageHolidaysClosure,
      @NonNull ImageView navBack, @NonNull ImageView navClosure, @NonNull ImageView navSpecialTime,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull View viewBack,
      @NonNull View viewClosure, @NonNull View viewSpecialTime) {
    this.rootView = rootView;
    this.backgroundHolidays = backgroundHolidays;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.holidaysCount = holidaysCount;
    this.holidaysWithSpecialHoursCount = holidaysWithSpecialHoursCount;
    this.manageHolidayOpenings = manageHolidayOpenings;
    this.manageHolidaysClosure = manageHolidaysClosure;
    this.navBack = navBack;
    this.navClosure = navClosure;
    this.navSpecialTime = navSpecialTime;
    this.scrollView = scrollView;
    this.title = title;
    this.viewBack = viewBack;
    this.viewClosure = viewClosure;
    this.viewSpecialTime = viewSpecialTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageHolidaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects;
    // attachment, when requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachment, the root remains added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManageHolidaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Exits to the throw at the first failed check, with id set to that lookup. For example, if
    // nav_closure is absent, the seven lookups before it succeed, id becomes R.id.nav_closure, and
    // nav_special_time through view_special_time are not searched.
    missingId: {
      id = R.id.background_holidays;
      // Assignment casts the found view to ImageView, so a view of another class with this id
      // throws ClassCastException instead.
      ImageView backgroundHolidays = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHolidays == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.holidays_count;
      TextView holidaysCount = ViewBindings.findChildViewById(rootView, id);
      if (holidaysCount == null) {
        break missingId;
      }

      id = R.id.holidays_with_special_hours_count;
      TextView holidaysWithSpecialHoursCount = ViewBindings.findChildViewById(rootView, id);
      if (holidaysWithSpecialHoursCount == null) {
        break missingId;
      }

      id = R.id.manage_holiday_openings;
      TextView manageHolidayOpenings = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidayOpenings == null) {
        break missingId;
      }

      id = R.id.manage_holidays_closure;
      TextView manageHolidaysClosure = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidaysClosure == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_closure;
      ImageView navClosure = ViewBindings.findChildViewById(rootView, id);
      if (navClosure == null) {
        break missingId;
      }

      id = R.id.nav_special_time;
      ImageView navSpecialTime = ViewBindings.findChildViewById(rootView, id);
      if (navSpecialTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_closure;
      View viewClosure = ViewBindings.findChildViewById(rootView, id);
      if (viewClosure == null) {
        break missingId;
      }

      id = R.id.view_special_time;
      View viewSpecialTime = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialTime == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the cast makes a root of any type other than
      // ConstraintLayout fail with ClassCastException.
      return new FragmentManageHolidaysBinding((ConstraintLayout) rootView, backgroundHolidays,
          bottomNavigationBarPlaceholder, holidaysCount, holidaysWithSpecialHoursCount,
          manageHolidayOpenings, manageHolidaysClosure, navBack, navClosure, navSpecialTime,
          scrollView, title, viewBack, viewClosure, viewSpecialTime);
    }
    // Turns the failing id into its full resource name, for example one ending in id/nav_closure,
    // for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
