/*
 * Binds the dialog_edit_activity_field layout, holding its ConstraintLayout root and ten required
 * child views as final, typed fields. Both inflate overloads end in bind. bind looks up each id
 * beneath the root, in field order, and builds an instance only when none is missing; otherwise it
 * throws and no instance exists. The fields are set once, so callers read them directly and they
 * always refer to the views of the tree passed to bind.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

public final class DialogEditActivityFieldBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextInputEditText fieldEditText;

  @NonNull
  public final TextInputLayout fieldInputLayout;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final Button save;

  @NonNull
  public final View viewInput;

  @NonNull
  public final TextView viewProtocol;

  @NonNull
  public final TextView wordsCounter;

  /**
   * Stores the references without any checks of its own. All null checking happens in bind before
   * this runs, which is why the NonNull annotations hold for every instance.
   */
  private DialogEditActivityFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull Button cancel, @NonNull TextInputEditText fieldEditText,
      @NonNull TextInputLayout fieldInputLayout, @NonNull TextView fieldName,
      @NonNull RecyclerView rvPlaces, @NonNull Button save, @NonNull View viewInput,
      @NonNull TextView viewProtocol, @NonNull TextView wordsCounter) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancel = cancel;
    this.fieldEditText = fieldEditText;
    this.fieldInputLayout = fieldInputLayout;
    this.fieldName = fieldName;
    this.rvPlaces = rvPlaces;
    this.save = save;
    this.viewInput = viewInput;
    this.viewProtocol = viewProtocol;
    this.wordsCounter = wordsCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_activity_field, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent fails here with a
    // NullPointerException, so a parent is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditActivityFieldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // Ten lookups in order from bottom_space to words_counter. A tree holding the first two but
    // lacking field_edit_text leaves this block with id equal to R.id.field_edit_text, and the
    // remaining seven lookups are skipped.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.field_edit_text;
      TextInputEditText fieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.field_input_layout;
      TextInputLayout fieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldInputLayout == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.rv_places;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.view_input;
      View viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.view_protocol;
      TextView viewProtocol = ViewBindings.findChildViewById(rootView, id);
      if (viewProtocol == null) {
        break missingId;
      }

      id = R.id.words_counter;
      TextView wordsCounter = ViewBindings.findChildViewById(rootView, id);
      if (wordsCounter == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. A root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new DialogEditActivityFieldBinding((ConstraintLayout) rootView, bottomSpace, cancel,
          fieldEditText, fieldInputLayout, fieldName, rvPlaces, save, viewInput, viewProtocol,
          wordsCounter);
    }
    // A tree holding every view except words_counter arrives here with id equal to
    // R.id.words_counter, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
