/*
 * Binds the dialog_generate_post layout: a ConstraintLayout root and eight required child views,
 * including an AppCompatEditText and an ImageView. Callers go through inflate, which creates the
 * tree and calls bind, or call bind on a tree they already hold. bind looks up the ids in field
 * order and throws on the first one missing. The private constructor stores them only after every
 * lookup has succeeded, so all public fields are non-null and final.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogGeneratePostBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same view given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiGeneratingNote;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView generateWithAi;

  @NonNull
  public final AppCompatEditText postEditText;

  @NonNull
  public final ImageView sparkles;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewGenerateWithAi;

  @NonNull
  public final View viewHeader;

  /**
   * Four parameters are TextView and two are plain View, so the argument order in bind must match
   * this list. A same-typed swap would compile silently.
   */
  private DialogGeneratePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiGeneratingNote, @NonNull TextView cancel,
      @NonNull TextView generateWithAi, @NonNull AppCompatEditText postEditText,
      @NonNull ImageView sparkles, @NonNull TextView title, @NonNull View viewGenerateWithAi,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.aiGeneratingNote = aiGeneratingNote;
    this.cancel = cancel;
    this.generateWithAi = generateWithAi;
    this.postEditText = postEditText;
    this.sparkles = sparkles;
    this.title = title;
    this.viewGenerateWithAi = viewGenerateWithAi;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneratePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToRoot false the inflater returns the
    // layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_generate_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratePostBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // Eight lookups in field order. If post_edit_text is absent, the three before it succeed, then
    // the break leaves R.id.post_edit_text in id and sparkles through view_header are skipped.
    missingId: {
      id = R.id.ai_generating_note;
      TextView aiGeneratingNote = ViewBindings.findChildViewById(rootView, id);
      if (aiGeneratingNote == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.generate_with_ai;
      TextView generateWithAi = ViewBindings.findChildViewById(rootView, id);
      if (generateWithAi == null) {
        break missingId;
      }

      id = R.id.post_edit_text;
      AppCompatEditText postEditText = ViewBindings.findChildViewById(rootView, id);
      if (postEditText == null) {
        break missingId;
      }

      id = R.id.sparkles;
      ImageView sparkles = ViewBindings.findChildViewById(rootView, id);
      if (sparkles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_generate_with_ai;
      View viewGenerateWithAi = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerateWithAi == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Runs only when all eight views were found. The cast throws ClassCastException if the
      // tree's root is not a ConstraintLayout.
      return new DialogGeneratePostBinding((ConstraintLayout) rootView, aiGeneratingNote, cancel,
          generateWithAi, postEditText, sparkles, title, viewGenerateWithAi, viewHeader);
    }
    // Turns the id of the first failed lookup into its resource name, so the thrown
    // NullPointerException names the missing view, for example view_header when only that one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
