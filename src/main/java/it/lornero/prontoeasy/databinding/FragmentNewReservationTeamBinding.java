/*
 * Holds typed references to the views of the fragment_new_reservation_team layout, so callers
 * reach them as fields instead of looking each one up by ID. Either inflate overload inflates that
 * layout and hands its root to bind, and bind can also be called directly on a view that is
 * already inflated. bind looks up 27 child views in a fixed order, stops at the first one that is
 * absent and throws an exception that names it, and otherwise builds the binding through the
 * private constructor. No field is reassigned after construction, so one instance stays valid as
 * long as its views do.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

public final class FragmentNewReservationTeamBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * CoordinatorLayout, so a layout whose root is any other type fails there with a
   * ClassCastException, even when every child is found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is assigned once, in the constructor, from a view that bind has already
   * checked against null, which is why each one can carry NonNull.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button btnChangeDate;

  @NonNull
  public final Button btnChangeDuration;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextInputEditText clientEditText;

  @NonNull
  public final TextInputLayout clientInputLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateAndTime;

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
  public final TextView operatorLabel;

  @NonNull
  public final ScrollView scrollView;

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
  public final View viewService;

  @NonNull
  public final TextView wordsCounter;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null; the
   * constructor only stores references and does no lookups itself.
   */
  private FragmentNewReservationTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSpace, @NonNull Button btnChangeDate, @NonNull Button btnChangeDuration,
      @NonNull TextView client, @NonNull TextInputEditText clientEditText,
      @NonNull TextInputLayout clientInputLayout, @NonNull TextView date,
      @NonNull TextView dateAndTime, @NonNull TextView duration, @NonNull ImageView navBack,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesInputLayout,
      @NonNull TextView operator, @NonNull TextView operatorLabel, @NonNull ScrollView scrollView,
      @NonNull TextView selectService, @NonNull TextView selectServiceLabel,
      @NonNull TextView service, @NonNull Barrier serviceBottomBarrier,
      @NonNull Barrier serviceTopBarrier, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView txtAddNotes, @NonNull View viewDate, @NonNull View viewNotes,
      @NonNull View viewService, @NonNull TextView wordsCounter) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnChangeDate = btnChangeDate;
    this.btnChangeDuration = btnChangeDuration;
    this.client = client;
    this.clientEditText = clientEditText;
    this.clientInputLayout = clientInputLayout;
    this.date = date;
    this.dateAndTime = dateAndTime;
    this.duration = duration;
    this.navBack = navBack;
    this.notesEditText = notesEditText;
    this.notesInputLayout = notesInputLayout;
    this.operator = operator;
    this.operatorLabel = operatorLabel;
    this.scrollView = scrollView;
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
    this.viewService = viewService;
    this.wordsCounter = wordsCounter;
  }

  /**
   * Returns the exact view that bind received, already typed as the layout's root class, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout parameters from the XML
   * are not turned into parameters for any container.
   */
  @NonNull
  public static FragmentNewReservationTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewReservationTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build layout parameters and returns
    // the inflated root; with true it would return parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_new_reservation_team, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewReservationTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup leave through a single break to the error path
    // below. Because id is assigned before each lookup, it still holds the ID that was not found
    // once the block is left.
    missingId: {
      // Lookups run in this order, and only the first absent view is reported. For example, if
      // bottom_space, btn_change_date and btn_change_duration are found but client is not, id
      // equals R.id.client when the block exits, and the later views are never searched.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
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

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      // The local's declared type fixes the type that findChildViewById's generic result is cast
      // to, so a view with this ID that is not a Barrier fails here with a ClassCastException
      // rather than returning null.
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

      id = R.id.view_service;
      View viewService = ViewBindings.findChildViewById(rootView, id);
      if (viewService == null) {
        break missingId;
      }

      id = R.id.words_counter;
      TextView wordsCounter = ViewBindings.findChildViewById(rootView, id);
      if (wordsCounter == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned a view; the argument order must match the
      // constructor's parameter order exactly, since several neighbours share the type TextView
      // and a swap would still compile.
      return new FragmentNewReservationTeamBinding((CoordinatorLayout) rootView, bottomSpace,
          btnChangeDate, btnChangeDuration, client, clientEditText, clientInputLayout, date,
          dateAndTime, duration, navBack, notesEditText, notesInputLayout, operator, operatorLabel,
          scrollView, selectService, selectServiceLabel, service, serviceBottomBarrier,
          serviceTopBarrier, time, title, txtAddNotes, viewDate, viewNotes, viewService,
          wordsCounter);
    }
    // Turns the numeric ID left in id into its resource name, of the form package:id/entry, so the
    // message names the layout element instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time with the missing name attached, rather than leaving a
    // null field to fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
