/*
 * Gives typed, non-null handles to the views of the fragment_publish layout, so calling code need
 * not look each one up by id. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves every id under that root, wraps the platform_publish_options subtree in its
 * own PlatformPublishOptionsBinding, and hands the results to the private constructor. If any id
 * is absent, bind stops at the first one and throws a NullPointerException naming that resource,
 * so a partly filled instance is never created. Every field is final and set once, so an instance
 * stays tied to the one view tree it was bound to.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type. Every other view is reached through the public final fields below, which are
 * only assigned by the private constructor.
 */
public final class FragmentPublishBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root view to CoordinatorLayout
   * before storing it here, so the layout's top element must be a CoordinatorLayout or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addPhotos;

  @NonNull
  public final TextView addVideos;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnConfirmPublish;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelContentRemove;

  @NonNull
  public final TextView characterCount;

  @NonNull
  public final TextView chooseContentCover;

  @NonNull
  public final ImageView configure;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, yet bind requires it as
   * strictly as any widget: if its id is absent, binding fails. The other Barrier fields follow
   * the same rule.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ShapeableImageView contentCover;

  @NonNull
  public final ImageView contentCoverArrow;

  @NonNull
  public final View contentCoverCard;

  @NonNull
  public final Barrier contentRemoveBarrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatEditText descriptionEditText;

  /**
   * This Space is the androidx.legacy class, not android.widget.Space. The element with this id
   * must be an instance of it, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Space descriptionSpace;

  @NonNull
  public final View descriptionView;

  @NonNull
  public final TextView enterDescription;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView filesCount;

  @NonNull
  public final TextView generateWithAi;

  @NonNull
  public final TextView generating;

  @NonNull
  public final ImageView icPhotos;

  @NonNull
  public final ImageView icVideos;

  @NonNull
  public final TextView loadingDot;

  @NonNull
  public final TextView maximumPhotos;

  @NonNull
  public final TextView maximumVideos;

  @NonNull
  public final Barrier mediaHandlingBarrier;

  @NonNull
  public final View mediaOptionsCard;

  @NonNull
  public final ImageView mediaOptionsCardIcon;

  @NonNull
  public final TextView mediaOptionsCardSubtitle;

  @NonNull
  public final TextView mediaOptionsCardTitle;

  @NonNull
  public final TextView mediaType;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView or;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View. bind builds it over
   * the view found at platform_publish_options, so that subtree's children are reached through
   * this object.
   */
  @NonNull
  public final PlatformPublishOptionsBinding platformPublishOptions;

  @NonNull
  public final Barrier platformsBarrier;

  @NonNull
  public final TextView publishedPlatforms;

  @NonNull
  public final TextView regenerate;

  @NonNull
  public final Barrier regenerateBarrier;

  @NonNull
  public final ImageView regenerateSparkles;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvPlatformContentTypes;

  @NonNull
  public final RecyclerView rvPostTypes;

  @NonNull
  public final RecyclerView rvPublishedPlatforms;

  @NonNull
  public final TextView sortImages;

  @NonNull
  public final ImageView sparkles;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final ImageView switchBackward;

  @NonNull
  public final ImageView switchForward;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoChecked;

  @NonNull
  public final CardView videoLayout;

  @NonNull
  public final View videoRemoveView;

  /**
   * Declared as VideoView, the same type as videoView further down. The two fields are separate
   * views found under separate ids.
   */
  @NonNull
  public final VideoView videoThumbnail;

  @NonNull
  public final CardView videoThumbnailLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewAddPhotos;

  @NonNull
  public final View viewAddVideos;

  @NonNull
  public final View viewGenerateWithAi;

  @NonNull
  public final View viewGenerating;

  @NonNull
  public final View viewRegenerate;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded. Many parameters share a type, for example over twenty TextViews. If two
   * are swapped here or in the call at the end of bind, the code still compiles but the fields
   * point at the wrong views. Any change to the parameter list must keep both in the same order.
   */
  private FragmentPublishBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addPhotos,
      @NonNull TextView addVideos, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnConfirmPublish, @NonNull Button btnRemove, @NonNull TextView cancel,
      @NonNull TextView cancelContentRemove, @NonNull TextView characterCount,
      @NonNull TextView chooseContentCover, @NonNull ImageView configure,
      @NonNull ConstraintLayout constraintLayout, @NonNull Barrier contentBarrier,
      @NonNull ShapeableImageView contentCover, @NonNull ImageView contentCoverArrow,
      @NonNull View contentCoverCard, @NonNull Barrier contentRemoveBarrier,
      @NonNull TextView description, @NonNull AppCompatEditText descriptionEditText,
      @NonNull Space descriptionSpace, @NonNull View descriptionView,
      @NonNull TextView enterDescription, @NonNull ImageView expand, @NonNull TextView filesCount,
      @NonNull TextView generateWithAi, @NonNull TextView generating, @NonNull ImageView icPhotos,
      @NonNull ImageView icVideos, @NonNull TextView loadingDot, @NonNull TextView maximumPhotos,
      @NonNull TextView maximumVideos, @NonNull Barrier mediaHandlingBarrier,
      @NonNull View mediaOptionsCard, @NonNull ImageView mediaOptionsCardIcon,
      @NonNull TextView mediaOptionsCardSubtitle, @NonNull TextView mediaOptionsCardTitle,
      @NonNull TextView mediaType, @NonNull ImageView navBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView or,
      @NonNull PlatformPublishOptionsBinding platformPublishOptions,
      @NonNull Barrier platformsBarrier, @NonNull TextView publishedPlatforms,
      @NonNull TextView regenerate, @NonNull Barrier regenerateBarrier,
      @NonNull ImageView regenerateSparkles, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvPlatformContentTypes, @NonNull RecyclerView rvPostTypes,
      @NonNull RecyclerView rvPublishedPlatforms, @NonNull TextView sortImages,
      @NonNull ImageView sparkles, @NonNull Space startSpace, @NonNull ImageView switchBackward,
      @NonNull ImageView switchForward, @NonNull TextView title, @NonNull ImageView videoChecked,
      @NonNull CardView videoLayout, @NonNull View videoRemoveView,
      @NonNull VideoView videoThumbnail, @NonNull CardView videoThumbnailLayout,
      @NonNull VideoView videoView, @NonNull View viewAddPhotos, @NonNull View viewAddVideos,
      @NonNull View viewGenerateWithAi, @NonNull View viewGenerating,
      @NonNull View viewRegenerate) {
    // These are plain assignments with no checks. The NonNull annotations hold because bind
    // reaches this constructor only after each lookup has returned a view.
    this.rootView = rootView;
    this.addPhotos = addPhotos;
    this.addVideos = addVideos;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnConfirmPublish = btnConfirmPublish;
    this.btnRemove = btnRemove;
    this.cancel = cancel;
    this.cancelContentRemove = cancelContentRemove;
    this.characterCount = characterCount;
    this.chooseContentCover = chooseContentCover;
    this.configure = configure;
    this.constraintLayout = constraintLayout;
    this.contentBarrier = contentBarrier;
    this.contentCover = contentCover;
    this.contentCoverArrow = contentCoverArrow;
    this.contentCoverCard = contentCoverCard;
    this.contentRemoveBarrier = contentRemoveBarrier;
    this.description = description;
    this.descriptionEditText = descriptionEditText;
    this.descriptionSpace = descriptionSpace;
    this.descriptionView = descriptionView;
    this.enterDescription = enterDescription;
    this.expand = expand;
    this.filesCount = filesCount;
    this.generateWithAi = generateWithAi;
    this.generating = generating;
    this.icPhotos = icPhotos;
    this.icVideos = icVideos;
    this.loadingDot = loadingDot;
    this.maximumPhotos = maximumPhotos;
    this.maximumVideos = maximumVideos;
    this.mediaHandlingBarrier = mediaHandlingBarrier;
    this.mediaOptionsCard = mediaOptionsCard;
    this.mediaOptionsCardIcon = mediaOptionsCardIcon;
    this.mediaOptionsCardSubtitle = mediaOptionsCardSubtitle;
    this.mediaOptionsCardTitle = mediaOptionsCardTitle;
    this.mediaType = mediaType;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.or = or;
    // Stores the wrapped binding built during the platform_publish_options lookup, not the View
    // found at that id.
    this.platformPublishOptions = platformPublishOptions;
    this.platformsBarrier = platformsBarrier;
    this.publishedPlatforms = publishedPlatforms;
    this.regenerate = regenerate;
    this.regenerateBarrier = regenerateBarrier;
    this.regenerateSparkles = regenerateSparkles;
    this.rvPhotos = rvPhotos;
    this.rvPlatformContentTypes = rvPlatformContentTypes;
    this.rvPostTypes = rvPostTypes;
    this.rvPublishedPlatforms = rvPublishedPlatforms;
    this.sortImages = sortImages;
    this.sparkles = sparkles;
    this.startSpace = startSpace;
    this.switchBackward = switchBackward;
    this.switchForward = switchForward;
    this.title = title;
    this.videoChecked = videoChecked;
    this.videoLayout = videoLayout;
    this.videoRemoveView = videoRemoveView;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailLayout = videoThumbnailLayout;
    this.videoView = videoView;
    this.viewAddPhotos = viewAddPhotos;
    this.viewAddVideos = viewAddVideos;
    this.viewGenerateWithAi = viewGenerateWithAi;
    this.viewGenerating = viewGenerating;
    this.viewRegenerate = viewRegenerate;
  }

  /**
   * Returns the same CoordinatorLayout on every call. It is the view a fragment would return as
   * its content view, and the one the three-argument inflate attaches to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached anywhere. With no parent
   * to generate them, the root's own layout parameters from XML are not applied at inflate time.
   */
  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly and a null parent throws a NullPointerException. When
   * attachToParent is false, parent may be null and is only used for layout parameters.
   */
  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent itself when it attaches, so this keeps root as the
    // inflated layout's top view, which is what bind must receive. Passing parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_publish, parent, false);
    // Attaching is done by hand after inflation. The view lands in the parent with the layout
    // parameters built from it in the call above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view or wrong view type surfaces here, after the view may already have been
    // added to parent. The exception propagates to the caller of inflate.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on one from inflate, provided its descendants
   * carry every id below with compatible types. Each lookup returns null when the id is not found
   * beneath rootView, and each result is checked before the next one begins.
   */
  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A labeled block used as a forward jump. Every null check breaks out of it to the error path
    // after the block. The only other way out is the return at its end, so the code after the
    // block runs only when a lookup has failed.
    missingId: {
      // findChildViewById searches the views beneath rootView for this id and returns the match
      // cast to the declared type. If the view found is of another class, the assignment throws a
      // ClassCastException rather than yielding null.
      id = R.id.add_photos;
      TextView addPhotos = ViewBindings.findChildViewById(rootView, id);
      if (addPhotos == null) {
        break missingId;
      }

      id = R.id.add_videos;
      TextView addVideos = ViewBindings.findChildViewById(rootView, id);
      if (addVideos == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_confirm_publish;
      Button btnConfirmPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPublish == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, and the first null wins. For example, if
      // both cancel and title are absent, the error names cancel's id, because it is checked first
      // and title is never reached.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_content_remove;
      TextView cancelContentRemove = ViewBindings.findChildViewById(rootView, id);
      if (cancelContentRemove == null) {
        break missingId;
      }

      id = R.id.character_count;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }

      id = R.id.choose_content_cover;
      TextView chooseContentCover = ViewBindings.findChildViewById(rootView, id);
      if (chooseContentCover == null) {
        break missingId;
      }

      id = R.id.configure;
      ImageView configure = ViewBindings.findChildViewById(rootView, id);
      if (configure == null) {
        break missingId;
      }

      // Found like any other child, so this ConstraintLayout may sit at any depth below the root.
      // Its own children are also resolved directly from rootView by their ids.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.content_cover;
      ShapeableImageView contentCover = ViewBindings.findChildViewById(rootView, id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_cover_arrow;
      ImageView contentCoverArrow = ViewBindings.findChildViewById(rootView, id);
      if (contentCoverArrow == null) {
        break missingId;
      }

      // Bound as a plain View, so any view class at this id passes the lookup. Callers get only
      // View methods on it, without a cast.
      id = R.id.content_cover_card;
      View contentCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCoverCard == null) {
        break missingId;
      }

      id = R.id.content_remove_barrier;
      Barrier contentRemoveBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentRemoveBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Typed as AppCompatEditText, so the element at this id must be that class or a subclass. A
      // plain EditText would fail with a ClassCastException here.
      id = R.id.description_edit_text;
      AppCompatEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.description_space;
      Space descriptionSpace = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSpace == null) {
        break missingId;
      }

      id = R.id.description_view;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.enter_description;
      TextView enterDescription = ViewBindings.findChildViewById(rootView, id);
      if (enterDescription == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.files_count;
      TextView filesCount = ViewBindings.findChildViewById(rootView, id);
      if (filesCount == null) {
        break missingId;
      }

      id = R.id.generate_with_ai;
      TextView generateWithAi = ViewBindings.findChildViewById(rootView, id);
      if (generateWithAi == null) {
        break missingId;
      }

      id = R.id.generating;
      TextView generating = ViewBindings.findChildViewById(rootView, id);
      if (generating == null) {
        break missingId;
      }

      id = R.id.ic_photos;
      ImageView icPhotos = ViewBindings.findChildViewById(rootView, id);
      if (icPhotos == null) {
        break missingId;
      }

      id = R.id.ic_videos;
      ImageView icVideos = ViewBindings.findChildViewById(rootView, id);
      if (icVideos == null) {
        break missingId;
      }

      id = R.id.loading_dot;
      TextView loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.maximum_photos;
      TextView maximumPhotos = ViewBindings.findChildViewById(rootView, id);
      if (maximumPhotos == null) {
        break missingId;
      }

      id = R.id.maximum_videos;
      TextView maximumVideos = ViewBindings.findChildViewById(rootView, id);
      if (maximumVideos == null) {
        break missingId;
      }

      id = R.id.media_handling_barrier;
      Barrier mediaHandlingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediaHandlingBarrier == null) {
        break missingId;
      }

      id = R.id.media_options_card;
      View mediaOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionsCard == null) {
        break missingId;
      }

      id = R.id.media_options_card_icon;
      ImageView mediaOptionsCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionsCardIcon == null) {
        break missingId;
      }

      id = R.id.media_options_card_subtitle;
      TextView mediaOptionsCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionsCardSubtitle == null) {
        break missingId;
      }

      id = R.id.media_options_card_title;
      TextView mediaOptionsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionsCardTitle == null) {
        break missingId;
      }

      id = R.id.media_type;
      TextView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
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

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      // The raw view is looked up and null-checked like the others first. A missing
      // platform_publish_options id is reported by this method's own error path, not by the nested
      // binding.
      id = R.id.platform_publish_options;
      View platformPublishOptions = ViewBindings.findChildViewById(rootView, id);
      if (platformPublishOptions == null) {
        break missingId;
      }
      // Delegates the subtree to the nested binding's bind. Any exception it throws is not caught
      // here and leaves this method directly. Lookups after this point run only if that call
      // returns.
      PlatformPublishOptionsBinding binding_platformPublishOptions = PlatformPublishOptionsBinding.bind(platformPublishOptions);

      id = R.id.platforms_barrier;
      Barrier platformsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (platformsBarrier == null) {
        break missingId;
      }

      id = R.id.published_platforms;
      TextView publishedPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (publishedPlatforms == null) {
        break missingId;
      }

      id = R.id.regenerate;
      TextView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.regenerate_barrier;
      Barrier regenerateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (regenerateBarrier == null) {
        break missingId;
      }

      id = R.id.regenerate_sparkles;
      ImageView regenerateSparkles = ViewBindings.findChildViewById(rootView, id);
      if (regenerateSparkles == null) {
        break missingId;
      }

      // The four RecyclerView lookups only fetch the views. No adapter or layout manager is
      // attached here, so callers must set those before any items appear.
      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_platform_content_types;
      RecyclerView rvPlatformContentTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatformContentTypes == null) {
        break missingId;
      }

      id = R.id.rv_post_types;
      RecyclerView rvPostTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPostTypes == null) {
        break missingId;
      }

      id = R.id.rv_published_platforms;
      RecyclerView rvPublishedPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishedPlatforms == null) {
        break missingId;
      }

      id = R.id.sort_images;
      TextView sortImages = ViewBindings.findChildViewById(rootView, id);
      if (sortImages == null) {
        break missingId;
      }

      id = R.id.sparkles;
      ImageView sparkles = ViewBindings.findChildViewById(rootView, id);
      if (sparkles == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.switch_backward;
      ImageView switchBackward = ViewBindings.findChildViewById(rootView, id);
      if (switchBackward == null) {
        break missingId;
      }

      id = R.id.switch_forward;
      ImageView switchForward = ViewBindings.findChildViewById(rootView, id);
      if (switchForward == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_checked;
      ImageView videoChecked = ViewBindings.findChildViewById(rootView, id);
      if (videoChecked == null) {
        break missingId;
      }

      id = R.id.video_layout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_remove_view;
      View videoRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (videoRemoveView == null) {
        break missingId;
      }

      // The video_thumbnail id must resolve to a VideoView, not an ImageView. The typed assignment
      // enforces this in the same way as the other lookups.
      id = R.id.video_thumbnail;
      VideoView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_layout;
      CardView videoThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_add_photos;
      View viewAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPhotos == null) {
        break missingId;
      }

      id = R.id.view_add_videos;
      View viewAddVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewAddVideos == null) {
        break missingId;
      }

      id = R.id.view_generate_with_ai;
      View viewGenerateWithAi = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerateWithAi == null) {
        break missingId;
      }

      id = R.id.view_generating;
      View viewGenerating = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerating == null) {
        break missingId;
      }

      // Last lookup in the block. If this passes, every local is non-null and control falls
      // through to the constructor call.
      id = R.id.view_regenerate;
      View viewRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewRegenerate == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups have succeeded. A root that is not a
      // CoordinatorLayout therefore fails with a ClassCastException instead of a missing-view
      // error. The argument order matches the constructor's parameter order.
      return new FragmentPublishBinding((CoordinatorLayout) rootView, addPhotos, addVideos,
          bottomNavigationBarPlaceholder, btnConfirmPublish, btnRemove, cancel,
          cancelContentRemove, characterCount, chooseContentCover, configure, constraintLayout,
          contentBarrier, contentCover, contentCoverArrow, contentCoverCard, contentRemoveBarrier,
          description, descriptionEditText, descriptionSpace, descriptionView, enterDescription,
          expand, filesCount, generateWithAi, generating, icPhotos, icVideos, loadingDot,
          maximumPhotos, maximumVideos, mediaHandlingBarrier, mediaOptionsCard, mediaOptionsCardIcon,
          mediaOptionsCardSubtitle, mediaOptionsCardTitle, mediaType, navBack, nestedScrollView, or,
          binding_platformPublishOptions, platformsBarrier, publishedPlatforms, regenerate,
          regenerateBarrier, regenerateSparkles, rvPhotos, rvPlatformContentTypes, rvPostTypes,
          rvPublishedPlatforms, sortImages, sparkles, startSpace, switchBackward, switchForward,
          title, videoChecked, videoLayout, videoRemoveView, videoThumbnail, videoThumbnailLayout,
          videoView, viewAddPhotos, viewAddVideos, viewGenerateWithAi, viewGenerating,
          viewRegenerate);
    }
    // id still holds the value assigned just before the failed lookup, so the name resolved here
    // is that of the first missing view. getResourceName gives the fully qualified name in
    // package:type/entry form, and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers that rely on the
    // NonNull return never receive a partial or empty binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
