/*
 * Binds the musiccrop_keep_activity layout to typed references: under a LinearLayout root there is
 * an EditText, a ToolbarIncludeBinding for the included toolbar, five ImageViews, a SeekBar and
 * five TextViews. Both inflate overloads lead to bind. bind looks each view up by id, stops at the
 * first one it cannot find and names that id in a NullPointerException. The constructor is private
 * and bind is its only caller, so each field is set once.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class MusiccropKeepActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * Wraps the view found under include_toolbar. Lookups of the toolbar's own children happen
   * inside ToolbarIncludeBinding.bind, and bind calls that before any later id is checked.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFx;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayYf;

  @NonNull
  public final ImageView ivXg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayend;

  @NonNull
  public final TextView tvPlaystart;

  @NonNull
  public final TextView tvScreen;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private MusiccropKeepActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFx, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayYf,
      @NonNull ImageView ivXg, @NonNull SeekBar seekBar, @NonNull TextView tvIn,
      @NonNull TextView tvName, @NonNull TextView tvPlayend, @NonNull TextView tvPlaystart,
      @NonNull TextView tvScreen) {
    this.rootView = rootView;
    this.etName = etName;
    this.includeToolbar = includeToolbar;
    this.ivDelete = ivDelete;
    this.ivFx = ivFx;
    this.ivPlay = ivPlay;
    this.ivPlayYf = ivPlayYf;
    this.ivXg = ivXg;
    this.seekBar = seekBar;
    this.tvIn = tvIn;
    this.tvName = tvName;
    this.tvPlayend = tvPlayend;
    this.tvPlaystart = tvPlaystart;
    this.tvScreen = tvScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusiccropKeepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusiccropKeepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout root itself rather than
    // the parent. The parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.musiccrop_keep_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException, so callers
      // passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusiccropKeepActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, skipping the
    // return and falling through to the throw. The label and the String below can share a name
    // because labels have their own namespace.
    missingId: {
      id = R.id.et_name;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view of another type under et_name throws ClassCastException instead of reaching the null
      // check.
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only once include_toolbar exists, so any failure inside ToolbarIncludeBinding.bind
      // happens before iv_delete and the later ids are checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fx;
      ImageView ivFx = rootView.findViewById(id);
      if (ivFx == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playYf;
      ImageView ivPlayYf = rootView.findViewById(id);
      if (ivPlayYf == null) {
        break missingId;
      }

      id = R.id.iv_xg;
      ImageView ivXg = rootView.findViewById(id);
      if (ivXg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout passes every lookup and
      // then throws ClassCastException here. Lookups run in the order written: if both iv_fx and
      // tv_name are missing, only iv_fx is reported.
      return new MusiccropKeepActivityBinding((LinearLayout) rootView, etName, binding_includeToolbar,
          ivDelete, ivFx, ivPlay, ivPlayYf, ivXg, seekBar, tvIn, tvName, tvPlayend, tvPlaystart,
          tvScreen);
    }
    // For an id of this package the name reads like "com.elmelix.mp3jianji:id/tv_screen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
