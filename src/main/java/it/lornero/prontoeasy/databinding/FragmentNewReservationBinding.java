/*
 * Looks up the views of the fragment_new_reservation layout once and keeps them as typed final
 * fields, so callers reach each view through a field instead of repeated ID searches. Control runs
 * from inflate, which inflates the layout, to bind, which finds each of the 38 child views by ID
 * in a fixed order and passes them to the private constructor. The first lookup that returns null
 * ends the search, and bind then throws a NullPointerException naming that ID instead of returning
 * a partly filled binding. getRoot hands back the CoordinatorLayout that bind received, which must
 * be the layout's root for the cast in bind to succeed.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is set once and is non-null after construction, since bind rejects a missing view
 * before it calls the constructor.
 */
public final class FragmentNewReservationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind under its CoordinatorLayout type; unlike the child views it is
   * private and read through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View background;

  /**
   * One of five Barrier fields; a Barrier is a ConstraintLayout helper, and this binding only
   * stores it for callers without reading or changing it.
   */
  @NonNull
  public final Barrier backgroundBottomBarrier;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnChangeDate;

  @NonNull
  public final Button btnChangeDuration;

  @NonNull
  public final Button btnSaveReservation;

  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView client;

  /**
   * Kept as its own field next to clientInputLayout because bind looks each up by its own ID, so
   * the text field is reachable without going through the wrapping layout.
   */
  @NonNull
  public final TextInputEditText clientEditText;

  @NonNull
  public final TextInputLayout clientInputLayout;

  /**
   * Descendant found by ID beneath the root, distinct from the root itself, which is the
   * CoordinatorLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final TextView operator;

  @NonNull
  public final Barrier operatorBottomBarrier;

  @NonNull
  public final Barrier operatorTopBarrier;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectOperator;

  @NonNull
  public final TextView selectOperatorLabel;

  @NonNull
  public final TextView selectService;

  @NonNull
  public final TextView selectServiceLabel;

  @NonNull
  public final TextView service;

  @NonNull
  public final Barrier serviceBottomBarrier;

  @NonNull
  public final Barrier serviceTopBarrier;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAddNotes;

  @NonNull
  public final View viewDate;

  @NonNull
  public final View viewNotes;

  @NonNull
  public final View viewOperator;

  @NonNull
  public final View viewService;

  @NonNull
  public final TextView whatTime;

  @NonNull
  public final TextView wordsCounter;

  /**
   * Takes the root and the 38 views in the same order bind finds them; the parameters are
   * positional, so adding a view means changing the field list, this parameter list and the
   * argument list in bind together.
   */
  private FragmentNewReservationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View background, @NonNull Barrier backgroundBottomBarrier,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull Button btnChangeDate,
      @NonNull Button btnChangeDuration, @NonNull Button btnSaveReservation,
      @NonNull Button btnSelectDate, @NonNull TextView cancel, @NonNull TextView client,
      @NonNull TextInputEditText clientEditText, @NonNull TextInputLayout clientInputLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView date, @NonNull View divider,
      @NonNull TextView duration, @NonNull ImageView navBack,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesInputLayout,
      @NonNull TextView operator, @NonNull Barrier operatorBottomBarrier,
      @NonNull Barrier operatorTopBarrier, @NonNull ScrollView scrollView,
      @NonNull TextView selectOperator, @NonNull TextView selectOperatorLabel,
      @NonNull TextView selectService, @NonNull TextView selectServiceLabel, @NonNull TextView service,
      @NonNull Barrier serviceBottomBarrier, @NonNull Barrier serviceTopBarrier,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView txtAddNotes,
      @NonNull View viewDate, @NonNull View viewNotes, @NonNull View viewOperator,
      @NonNull View viewService, @NonNull TextView whatTime, @NonNull TextView wordsCounter) {
    // Plain assignment with no checks; the non-null guarantee comes from bind, the only caller.
    this.rootView = rootView;
    this.background = background;
    this.backgroundBottomBarrier = backgroundBottomBarrier;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnChangeDate = btnChangeDate;
    this.btnChangeDuration = btnChangeDuration;
    this.btnSaveReservation = btnSaveReservation;
    this.btnSelectDate = btnSelectDate;
    this.cancel = cancel;
    this.client = client;
    this.clientEditText = clientEditText;
    this.clientInputLayout = clientInputLayout;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.divider = divider;
    this.duration = duration;
    this.navBack = navBack;
    this.notesEditText = notesEditText;
    this.notesInputLayout = notesInputLayout;
    this.operator = operator;
    this.operatorBottomBarrier = operatorBottomBarrier;
    this.operatorTopBarrier = operatorTopBarrier;
    this.scrollView = scrollView;
    this.selectOperator = selectOperator;
    this.selectOperatorLabel = selectOperatorLabel;
    this.selectService = selectService;
    this.selectServiceLabel = selectServiceLabel;
    this.service = service;
    this.serviceBottomBarrier = serviceBottomBarrier;
    this.serviceTopBarrier = serviceTopBarrier;
    this.time = time;
    this.title = title;
    this.txtAddNotes = txtAddNotes;
    this.viewDate = viewDate;
    this.viewNotes = viewNotes;
    this.viewOperator = viewOperator;
    this.viewService = viewService;
    this.whatTime = whatTime;
    this.wordsCounter = wordsCounter;
  }

  /**
   * Satisfies ViewBinding by returning the stored root with its concrete CoordinatorLayout type,
   * the same object that was passed to bind, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching; with a null parent LayoutInflater cannot build
   * layout params for the root, so the layout_width and layout_height set on the root element are
   * dropped until the view is added to a parent.
   */
  @NonNull
  public static FragmentNewReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to obtain fitting layout params and attaches afterwards with
   * addView when attachToParent is true. A true flag with a null parent fails at parent.addView
   * with a NullPointerException, so callers that attach must supply a parent.
   */
  @NonNull
  public static FragmentNewReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; with true it would return
    // parent, and bind would then search the wrong view and fail its cast to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_new_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the 38 IDs is not found beneath rootView, and
   * ClassCastException if a found view is not of its declared type or rootView is not a
   * CoordinatorLayout; it returns only a fully populated binding.
   */
  @NonNull
  public static FragmentNewReservationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: break jumps past the return to the
    // error code after the block, with id still holding the ID that failed. Lookups run in field
    // order, so when several views are missing only the first is reported.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // result type is inferred from the variable, so a view of the wrong class fails here with a
      // ClassCastException rather than at the null check.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_bottom_barrier;
      Barrier backgroundBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_change_date;
      Button btnChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDate == null) {
        break missingId;
      }

      id = R.id.btn_change_duration;
      Button btnChangeDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDuration == null) {
        break missingId;
      }

      id = R.id.btn_save_reservation;
      Button btnSaveReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReservation == null) {
        break missingId;
      }

      id = R.id.btn_select_date;
      Button btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.client_edit_text;
      TextInputEditText clientEditText = ViewBindings.findChildViewById(rootView, id);
      if (clientEditText == null) {
        break missingId;
      }

      id = R.id.client_input_layout;
      TextInputLayout clientInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientInputLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.notes_edit_text;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notes_input_layout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.operator_bottom_barrier;
      Barrier operatorBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (operatorBottomBarrier == null) {
        break missingId;
      }

      id = R.id.operator_top_barrier;
      Barrier operatorTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (operatorTopBarrier == null) {
        break missingId;
      }

      // R.id.scrollView is the only camelCase ID in this list; it must match the layout's spelling
      // exactly or this lookup returns null and bind throws.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_operator;
      TextView selectOperator = ViewBindings.findChildViewById(rootView, id);
      if (selectOperator == null) {
        break missingId;
      }

      id = R.id.select_operator_label;
      TextView selectOperatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectOperatorLabel == null) {
        break missingId;
      }

      id = R.id.select_service;
      TextView selectService = ViewBindings.findChildViewById(rootView, id);
      if (selectService == null) {
        break missingId;
      }

      id = R.id.select_service_label;
      TextView selectServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectServiceLabel == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_bottom_barrier;
      Barrier serviceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (serviceBottomBarrier == null) {
        break missingId;
      }

      id = R.id.service_top_barrier;
      Barrier serviceTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (serviceTopBarrier == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_add_notes;
      TextView txtAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNotes == null) {
        break missingId;
      }

      id = R.id.view_date;
      View viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_notes;
      View viewNotes = ViewBindings.findChildViewById(rootView, id);
      if (viewNotes == null) {
        break missingId;
      }

      id = R.id.view_operator;
      View viewOperator = ViewBindings.findChildViewById(rootView, id);
      if (viewOperator == null) {
        break missingId;
      }

      id = R.id.view_service;
      View viewService = ViewBindings.findChildViewById(rootView, id);
      if (viewService == null) {
        break missingId;
      }

      id = R.id.what_time;
      TextView whatTime = ViewBindings.findChildViewById(rootView, id);
      if (whatTime == null) {
        break missingId;
      }

      id = R.id.words_counter;
      TextView wordsCounter = ViewBindings.findChildViewById(rootView, id);
      if (wordsCounter == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; every local passed here
      // is non-null, because each null check above would have broken out first.
      return new FragmentNewReservationBinding((CoordinatorLayout) rootView, background,
          backgroundBottomBarrier, bottomNavigationBarPlaceholder, btnChangeDate,
          btnChangeDuration, btnSaveReservation, btnSelectDate, cancel, client, clientEditText,
          clientInputLayout, constraintLayout, date, divider, duration, navBack, notesEditText,
          notesInputLayout, operator, operatorBottomBarrier, operatorTopBarrier, scrollView,
          selectOperator, selectOperatorLabel, selectService, selectServiceLabel, service,
          serviceBottomBarrier, serviceTopBarrier, time, title, txtAddNotes, viewDate, viewNotes,
          viewOperator, viewService, whatTime, wordsCounter);
    }
    // Reached only through a break. For example, if btn_change_date is missing, the four earlier
    // lookups succeed, id is R.id.btn_change_date when the break runs, and getResourceName turns
    // it into a package-qualified name ending in id/btn_change_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
