/*
 * Gives typed references to the 26 child views of the fragment_add_easy_closing layout under a
 * CoordinatorLayout root. Among them are three NumberPickers, a Barrier, a ProgressBar, a
 * NestedScrollView, eight TextViews and eight plain Views. Callers obtain an instance through
 * either inflate overload, which creates the tree and hands it to bind, or by calling bind on a
 * tree they already hold. bind resolves every child by ID in a fixed order and builds the object
 * only after all of them are found; the first absent ID aborts with an exception naming it.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

public final class FragmentAddEasyClosingBinding implements ViewBinding {
  /**
   * Stored as CoordinatorLayout because bind casts the root to that type; it is private and
   * reached through getRoot, while the 26 child references below are public.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final, set only in the constructor, and non-null whenever bind returns,
   * because bind checks every lookup before constructing.
   */
  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button closeAllDay;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView edit;

  /**
   * hourPicker, intervalsPicker and minutePicker are all com.shawnlin.numberpicker.NumberPicker
   * rather than the platform android.widget.NumberPicker, so code that reads them must use that
   * library's API.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final TextView howLongToClose;

  @NonNull
  public final ImageView icTimer;

  @NonNull
  public final NumberPicker intervalsPicker;

  @NonNull
  public final View intervalsSelectionView;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so it carries an ID and must be
   * found like any other child for bind to succeed, even though it draws nothing.
   */
  @NonNull
  public final Barrier openTimeBarrier;

  @NonNull
  public final TextView or;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView separatorColon;

  @NonNull
  public final View timeSelectionView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final View viewConfirm;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewYouCloseUntil;

  @NonNull
  public final TextView youCloseUntil;

  /**
   * Private, so instances come only from bind; the argument order in bind's return must follow
   * these parameters one for one.
   */
  private FragmentAddEasyClosingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull Button closeAllDay,
      @NonNull TextView closeTime, @NonNull TextView confirm,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider, @NonNull TextView edit,
      @NonNull NumberPicker hourPicker, @NonNull TextView howLongToClose, @NonNull ImageView icTimer,
      @NonNull NumberPicker intervalsPicker, @NonNull View intervalsSelectionView,
      @NonNull NumberPicker minutePicker, @NonNull ImageView navBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull Barrier openTimeBarrier,
      @NonNull TextView or, @NonNull ProgressBar progress, @NonNull TextView separatorColon,
      @NonNull View timeSelectionView, @NonNull TextView title, @NonNull View toolbarDivider,
      @NonNull View viewConfirm, @NonNull View viewEdit, @NonNull View viewYouCloseUntil,
      @NonNull TextView youCloseUntil) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.closeAllDay = closeAllDay;
    this.closeTime = closeTime;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.edit = edit;
    this.hourPicker = hourPicker;
    this.howLongToClose = howLongToClose;
    this.icTimer = icTimer;
    this.intervalsPicker = intervalsPicker;
    this.intervalsSelectionView = intervalsSelectionView;
    this.minutePicker = minutePicker;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.openTimeBarrier = openTimeBarrier;
    this.or = or;
    this.progress = progress;
    this.separatorColon = separatorColon;
    this.timeSelectionView = timeSelectionView;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.viewConfirm = viewConfirm;
    this.viewEdit = viewEdit;
    this.viewYouCloseUntil = viewYouCloseUntil;
    this.youCloseUntil = youCloseUntil;
  }

  /**
   * Returns the root with its CoordinatorLayout type, so callers can use CoordinatorLayout methods
   * without casting; through the ViewBinding interface it is seen as a plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEasyClosingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEasyClosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CoordinatorLayout root itself, which bind requires;
    // a non-null parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_add_easy_closing, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is invoked on it
    // directly after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEasyClosingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break jumps past the return to the throw, with id still set to the ID being looked up.
    // IDs are tried in alphabetical order, so if both hour_picker and minute_picker are missing,
    // the message names hour_picker alone.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.close_all_day;
      Button closeAllDay = ViewBindings.findChildViewById(rootView, id);
      if (closeAllDay == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      // The assignment performs the cast to NumberPicker; a view with this ID but of another class
      // triggers ClassCastException rather than the missing-view error.
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.how_long_to_close;
      TextView howLongToClose = ViewBindings.findChildViewById(rootView, id);
      if (howLongToClose == null) {
        break missingId;
      }

      id = R.id.ic_timer;
      ImageView icTimer = ViewBindings.findChildViewById(rootView, id);
      if (icTimer == null) {
        break missingId;
      }

      id = R.id.intervals_picker;
      NumberPicker intervalsPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalsPicker == null) {
        break missingId;
      }

      id = R.id.intervals_selection_view;
      View intervalsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (intervalsSelectionView == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.open_time_barrier;
      Barrier openTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (openTimeBarrier == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.separator_colon;
      TextView separatorColon = ViewBindings.findChildViewById(rootView, id);
      if (separatorColon == null) {
        break missingId;
      }

      id = R.id.time_selection_view;
      View timeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.view_confirm;
      View viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.view_you_close_until;
      View viewYouCloseUntil = ViewBindings.findChildViewById(rootView, id);
      if (viewYouCloseUntil == null) {
        break missingId;
      }

      id = R.id.you_close_until;
      TextView youCloseUntil = ViewBindings.findChildViewById(rootView, id);
      if (youCloseUntil == null) {
        break missingId;
      }

      // Eight arguments are plain View and eight are TextView, so a swapped pair here would
      // compile yet bind the wrong views; keep the order identical to the constructor's
      // parameters.
      return new FragmentAddEasyClosingBinding((CoordinatorLayout) rootView,
          bottomNavigationBarPlaceholder, closeAllDay, closeTime, confirm, constraintLayout, divider,
          edit, hourPicker, howLongToClose, icTimer, intervalsPicker, intervalsSelectionView,
          minutePicker, navBack, nestedScrollView, openTimeBarrier, or, progress, separatorColon,
          timeSelectionView, title, toolbarDivider, viewConfirm, viewEdit, viewYouCloseUntil,
          youCloseUntil);
    }
    // getResourceName turns the numeric ID into its qualified package:type/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly bound
    // object. For example, a layout lacking you_close_until fails only after the 25 earlier
    // lookups have all succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
