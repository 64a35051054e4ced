/*
 * Binds the musiccrop_activity layout: a LinearLayout root with an included toolbar, image
 * buttons, a platform SeekBar, three RangeSeekBar widgets and text labels. Its ids largely match
 * those bound for music_hb_item, with include_toolbar and tv_start added and iv_close, iv_zt and
 * tv_xz absent. inflate creates the tree and hands it to bind, which checks the toolbar first and
 * wraps it in a ToolbarIncludeBinding. bind then finds the rest of the views in field order.
 * Success yields an immutable binding through the private constructor, while the first missing id
 * ends the lookup with an exception.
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
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.elmelix.mp3jianji.R;

public final class MusiccropActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so the toolbar's own
   * views are reached through this object's members, not directly from this class.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final ImageView ivAudition;

  @NonNull
  public final ImageView ivDcAdd;

  @NonNull
  public final ImageView ivDcReduce;

  @NonNull
  public final ImageView ivDrAdd;

  @NonNull
  public final ImageView ivDrReduce;

  @NonNull
  public final ImageView ivEndAdd;

  @NonNull
  public final ImageView ivEndReduce;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStartAdd;

  @NonNull
  public final ImageView ivStartReduce;

  @NonNull
  public final ImageView ivYbt;

  /**
   * seekBar is the platform SeekBar, while the three fields after it are RangeSeekBar widgets
   * driven through that class's API instead.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RangeSeekBar seekBarRange;

  @NonNull
  public final RangeSeekBar seekBarRange2;

  @NonNull
  public final RangeSeekBar seekBarSingle;

  @NonNull
  public final TextView tvDc;

  @NonNull
  public final TextView tvDr;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEnd2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayend;

  @NonNull
  public final TextView tvPlaystart;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final TextView tvRangeStart;

  /**
   * tvStart has no counterpart in MusicHbItemBinding, so code shared between the two bindings
   * cannot rely on it.
   */
  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStart2;

  /**
   * Private and called only at the end of bind, with the parameter list mirroring the field order.
   * Most parameters share the ImageView or TextView type, so a transposed pair would compile yet
   * bind views to the wrong fields.
   */
  private MusiccropActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull ImageView ivAudition,
      @NonNull ImageView ivDcAdd, @NonNull ImageView ivDcReduce, @NonNull ImageView ivDrAdd,
      @NonNull ImageView ivDrReduce, @NonNull ImageView ivEndAdd, @NonNull ImageView ivEndReduce,
      @NonNull ImageView ivPlay, @NonNull ImageView ivStartAdd, @NonNull ImageView ivStartReduce,
      @NonNull ImageView ivYbt, @NonNull SeekBar seekBar, @NonNull RangeSeekBar seekBarRange,
      @NonNull RangeSeekBar seekBarRange2, @NonNull RangeSeekBar seekBarSingle,
      @NonNull TextView tvDc, @NonNull TextView tvDr, @NonNull TextView tvEnd,
      @NonNull TextView tvEnd2, @NonNull TextView tvName, @NonNull TextView tvPlayend,
      @NonNull TextView tvPlaystart, @NonNull TextView tvRangeEnd, @NonNull TextView tvRangeStart,
      @NonNull TextView tvStart, @NonNull TextView tvStart2) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivAudition = ivAudition;
    this.ivDcAdd = ivDcAdd;
    this.ivDcReduce = ivDcReduce;
    this.ivDrAdd = ivDrAdd;
    this.ivDrReduce = ivDrReduce;
    this.ivEndAdd = ivEndAdd;
    this.ivEndReduce = ivEndReduce;
    this.ivPlay = ivPlay;
    this.ivStartAdd = ivStartAdd;
    this.ivStartReduce = ivStartReduce;
    this.ivYbt = ivYbt;
    this.seekBar = seekBar;
    this.seekBarRange = seekBarRange;
    this.seekBarRange2 = seekBarRange2;
    this.seekBarSingle = seekBarSingle;
    this.tvDc = tvDc;
    this.tvDr = tvDr;
    this.tvEnd = tvEnd;
    this.tvEnd2 = tvEnd2;
    this.tvName = tvName;
    this.tvPlayend = tvPlayend;
    this.tvPlaystart = tvPlaystart;
    this.tvRangeEnd = tvRangeEnd;
    this.tvRangeStart = tvRangeStart;
    this.tvStart = tvStart;
    this.tvStart2 = tvStart2;
  }

  /**
   * Returns the view that was inflated or passed to bind. The included toolbar was found beneath
   * it, so the toolbar is part of this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static MusiccropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it. The inflater
   * itself is always told not to attach, so the view is added exactly once.
   */
  @NonNull
  public static MusiccropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.musiccrop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast, and its tree must contain all twenty-seven
   * ids looked up below, one of them for an included layout.
   */
  @NonNull
  public static MusiccropActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Found as a plain View with no cast, so any view class is accepted under this id. Its typed
      // binding comes from ToolbarIncludeBinding.bind on the following line.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This call sits outside the null-check pattern, so whatever ToolbarIncludeBinding.bind does
      // on failure propagates from here before any later id is checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // From here the lookups rely on the implicit cast of findViewById. A view of another class
      // under one of these ids throws ClassCastException instead of the missing-view message.
      id = R.id.iv_Audition;
      ImageView ivAudition = rootView.findViewById(id);
      if (ivAudition == null) {
        break missingId;
      }

      id = R.id.iv_dcAdd;
      ImageView ivDcAdd = rootView.findViewById(id);
      if (ivDcAdd == null) {
        break missingId;
      }

      id = R.id.iv_dcReduce;
      ImageView ivDcReduce = rootView.findViewById(id);
      if (ivDcReduce == null) {
        break missingId;
      }

      id = R.id.iv_drAdd;
      ImageView ivDrAdd = rootView.findViewById(id);
      if (ivDrAdd == null) {
        break missingId;
      }

      id = R.id.iv_drReduce;
      ImageView ivDrReduce = rootView.findViewById(id);
      if (ivDrReduce == null) {
        break missingId;
      }

      id = R.id.iv_endAdd;
      ImageView ivEndAdd = rootView.findViewById(id);
      if (ivEndAdd == null) {
        break missingId;
      }

      id = R.id.iv_endReduce;
      ImageView ivEndReduce = rootView.findViewById(id);
      if (ivEndReduce == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_startAdd;
      ImageView ivStartAdd = rootView.findViewById(id);
      if (ivStartAdd == null) {
        break missingId;
      }

      id = R.id.iv_startReduce;
      ImageView ivStartReduce = rootView.findViewById(id);
      if (ivStartReduce == null) {
        break missingId;
      }

      id = R.id.iv_ybt;
      ImageView ivYbt = rootView.findViewById(id);
      if (ivYbt == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBar_range;
      RangeSeekBar seekBarRange = rootView.findViewById(id);
      if (seekBarRange == null) {
        break missingId;
      }

      id = R.id.seekBar_range2;
      RangeSeekBar seekBarRange2 = rootView.findViewById(id);
      if (seekBarRange2 == null) {
        break missingId;
      }

      id = R.id.seekBar_single;
      RangeSeekBar seekBarSingle = rootView.findViewById(id);
      if (seekBarSingle == null) {
        break missingId;
      }

      id = R.id.tv_dc;
      TextView tvDc = rootView.findViewById(id);
      if (tvDc == null) {
        break missingId;
      }

      id = R.id.tv_dr;
      TextView tvDr = rootView.findViewById(id);
      if (tvDr == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end2;
      TextView tvEnd2 = rootView.findViewById(id);
      if (tvEnd2 == null) {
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

      id = R.id.tv_rangeEnd;
      TextView tvRangeEnd = rootView.findViewById(id);
      if (tvRangeEnd == null) {
        break missingId;
      }

      id = R.id.tv_rangeStart;
      TextView tvRangeStart = rootView.findViewById(id);
      if (tvRangeStart == null) {
        break missingId;
      }

      // tv_start is checked just before tv_start2, so if both are absent the message names
      // tv_start.
      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start2;
      TextView tvStart2 = rootView.findViewById(id);
      if (tvStart2 == null) {
        break missingId;
      }

      // Only reached with every lookup non-null, so the @NonNull marks on the fields hold. The
      // nested toolbar binding is passed second, matching the constructor.
      return new MusiccropActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          ivAudition, ivDcAdd, ivDcReduce, ivDrAdd, ivDrReduce, ivEndAdd, ivEndReduce, ivPlay,
          ivStartAdd, ivStartReduce, ivYbt, seekBar, seekBarRange, seekBarRange2, seekBarSingle,
          tvDc, tvDr, tvEnd, tvEnd2, tvName, tvPlayend, tvPlaystart, tvRangeEnd, tvRangeStart,
          tvStart, tvStart2);
    }
    // Reached only through a break, so id names the first missing entry; for example, a missing
    // toolbar is reported as com.elmelix.mp3jianji:id/include_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it; its message is the fixed
    // prefix followed by the package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
