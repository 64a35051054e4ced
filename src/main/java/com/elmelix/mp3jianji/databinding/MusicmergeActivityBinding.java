/*
 * Binds musicmerge_activity. Under a LinearLayout root it holds the toolbar binding, two
 * ImageViews, a RecyclerView, a SeekBar and two TextViews. Both inflate overloads end in bind,
 * which resolves each id in order, stops at the first view that is absent and throws a
 * NullPointerException naming it. A returned binding therefore holds a found view for every
 * looked-up id. The fields are final, so one binding keeps the views of a single inflation.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class MusicmergeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final ImageView ivHb;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvPlayend;

  @NonNull
  public final TextView tvPlaystart;

  /**
   * Private; bind is the only caller, passing views it has already checked for null, in the same
   * order as the fields.
   */
  private MusicmergeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull ImageView ivHb,
      @NonNull ImageView ivPlay, @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar,
      @NonNull TextView tvPlayend, @NonNull TextView tvPlaystart) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivHb = ivHb;
    this.ivPlay = ivPlay;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvPlayend = tvPlayend;
    this.tvPlaystart = tvPlaystart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicmergeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicmergeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the layout root; parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.musicmerge_activity, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicmergeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps out past the return, and id then names the failing lookup. With
    // include_toolbar and iv_hb present but iv_play missing, id holds R.id.iv_play and that name
    // appears in the message.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.iv_hb;
      ImageView ivHb = rootView.findViewById(id);
      if (ivHb == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Assigning to SeekBar casts the result, so a different widget under seekBar throws
      // ClassCastException instead of breaking out.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_playend;
      TextView tvPlayend = rootView.findViewById(id);
      if (tvPlayend == null) {
        break missingId;
      }

      id = R.id.tv_playstart;
      TextView tvPlaystart = rootView.findViewById(id);
      if (tvPlaystart == null) {
        break missingId;
      }

      // Only now is the root cast. A root of another type passes all seven lookups and then throws
      // ClassCastException.
      return new MusicmergeActivityBinding((LinearLayout) rootView, binding_includeToolbar, ivHb,
          ivPlay, recyclerView, seekBar, tvPlayend, tvPlaystart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the package-qualified entry name returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
