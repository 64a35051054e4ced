/*
 * Binds the musiccrop_keep_pop layout, a LinearLayout root holding two TextViews, through the same
 * inflate-then-bind path. Lookups run tv_mp3 first, then tv_mp4, and the first id that resolves to
 * null is named in the thrown NullPointerException.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class MusiccropKeepPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMp3;

  @NonNull
  public final TextView tvMp4;

  private MusiccropKeepPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMp3,
      @NonNull TextView tvMp4) {
    this.rootView = rootView;
    this.tvMp3 = tvMp3;
    this.tvMp4 = tvMp4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusiccropKeepPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusiccropKeepPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.musiccrop_keep_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusiccropKeepPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_mp3;
      TextView tvMp3 = rootView.findViewById(id);
      if (tvMp3 == null) {
        break missingId;
      }

      id = R.id.tv_mp4;
      TextView tvMp4 = rootView.findViewById(id);
      if (tvMp4 == null) {
        break missingId;
      }

      // With both views present, the only remaining failure is this cast, when the root is not a
      // LinearLayout. If only tv_mp4 is missing, id holds R.id.tv_mp4 when the break fires.
      return new MusiccropKeepPopBinding((LinearLayout) rootView, tvMp3, tvMp4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
