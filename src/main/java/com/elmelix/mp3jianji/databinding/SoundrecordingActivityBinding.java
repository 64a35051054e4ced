/*
 * Gives typed access to the views of the soundrecording_activity layout, including a custom
 * AudioView, a Chronometer and an included toolbar. inflate builds the tree and passes it to bind.
 * bind looks up each view under the LinearLayout root, wrapping the included toolbar in its own
 * ToolbarIncludeBinding. A missing view ends bind with a NullPointerException naming its id, so
 * every field of a built instance is set.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.widget.AudioView;

public final class SoundrecordingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioView audioView;

  @NonNull
  public final Chronometer ct;

  @NonNull
  public final FrameLayout flBannerInfo;

  /**
   * Nested binding for the included toolbar; its getRoot() is the same view found under the
   * include_toolbar id.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final ImageView ivKsly;

  @NonNull
  public final ImageView ivWd;

  @NonNull
  public final ImageView ivZt;

  private SoundrecordingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AudioView audioView, @NonNull Chronometer ct, @NonNull FrameLayout flBannerInfo,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull ImageView ivKsly,
      @NonNull ImageView ivWd, @NonNull ImageView ivZt) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.ct = ct;
    this.flBannerInfo = flBannerInfo;
    this.includeToolbar = includeToolbar;
    this.ivKsly = ivKsly;
    this.ivWd = ivWd;
    this.ivZt = ivZt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundrecordingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent; the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundrecordingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.soundrecording_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundrecordingActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is updated before each lookup, so breaking out leaves the id of the first view not found.
    // Order matters: audioView is checked first and iv_zt last.
    missingId: {
      id = R.id.audioView;
      AudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.ct;
      Chronometer ct = rootView.findViewById(id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.fl_bannerInfo;
      FrameLayout flBannerInfo = rootView.findViewById(id);
      if (flBannerInfo == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Only the presence of include_toolbar is checked here. ToolbarIncludeBinding.bind then
      // casts the found view to TitleBar, so a view of another type under that id throws
      // ClassCastException before the later ids are checked.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.iv_ksly;
      ImageView ivKsly = rootView.findViewById(id);
      if (ivKsly == null) {
        break missingId;
      }

      id = R.id.iv_wd;
      ImageView ivWd = rootView.findViewById(id);
      if (ivWd == null) {
        break missingId;
      }

      id = R.id.iv_zt;
      ImageView ivZt = rootView.findViewById(id);
      if (ivZt == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new SoundrecordingActivityBinding((LinearLayout) rootView, audioView, ct, flBannerInfo,
          binding_includeToolbar, ivKsly, ivWd, ivZt);
    }
    // Converts the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
