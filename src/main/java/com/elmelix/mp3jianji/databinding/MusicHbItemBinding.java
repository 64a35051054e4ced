/*
 * Holds typed references to the views of the music_hb_item layout: a LinearLayout root with image
 * buttons, a platform SeekBar, three RangeSeekBar widgets and text labels. Callers either use one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required id under the root in a fixed order. It then either builds the
 * binding through the private constructor or throws, naming the first absent id. Each field is
 * final and set once, so callers read views from the binding but never replace them.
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

/**
 * Implements ViewBinding, so code that only needs the top-level view can use getRoot. The public
 * fields give direct access to the children, already cast to their types.
 */
public final class MusicHbItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant return type lets callers get
   * the LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudition;

  @NonNull
  public final ImageView ivClose;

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

  @NonNull
  public final ImageView ivZt;

  /**
   * A platform SeekBar, unlike the three RangeSeekBar fields after it, so code driving it uses the
   * SeekBar API rather than the RangeSeekBar one.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * seekBarRange, seekBarRange2 and seekBarSingle share the RangeSeekBar type and differ only in
   * the layout id each was found under.
   */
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

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvXz;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed its null
   * checks. The argument order must match the call at the end of bind: many parameters share a
   * type, so a swapped pair would still compile but bind views to the wrong fields.
   */
  private MusicHbItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudition,
      @NonNull ImageView ivClose, @NonNull ImageView ivDcAdd, @NonNull ImageView ivDcReduce,
      @NonNull ImageView ivDrAdd, @NonNull ImageView ivDrReduce, @NonNull ImageView ivEndAdd,
      @NonNull ImageView ivEndReduce, @NonNull ImageView ivPlay, @NonNull ImageView ivStartAdd,
      @NonNull ImageView ivStartReduce, @NonNull ImageView ivYbt, @NonNull ImageView ivZt,
      @NonNull SeekBar seekBar, @NonNull RangeSeekBar seekBarRange,
      @NonNull RangeSeekBar seekBarRange2, @NonNull RangeSeekBar seekBarSingle,
      @NonNull TextView tvDc, @NonNull TextView tvDr, @NonNull TextView tvEnd,
      @NonNull TextView tvEnd2, @NonNull TextView tvName, @NonNull TextView tvPlayend,
      @NonNull TextView tvPlaystart, @NonNull TextView tvRangeEnd, @NonNull TextView tvRangeStart,
      @NonNull TextView tvStart2, @NonNull TextView tvXz) {
    this.rootView = rootView;
    this.ivAudition = ivAudition;
    this.ivClose = ivClose;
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
    this.ivZt = ivZt;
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
    this.tvStart2 = tvStart2;
    this.tvXz = tvXz;
  }

  /**
   * Returns the same root instance every time, namely the view that was inflated or passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the root detached, so with no parent the inflater builds no LayoutParams for it from
   * its layout attributes.
   */
  @NonNull
  public static MusicHbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while always asking it not to attach lets the root's
   * LayoutParams be built for that parent. The attaching is then done here by addView, and only
   * when attachToParent is true. parent must be non-null in that case, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static MusicHbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_hb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already joined the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds the ids below, and findViewById also checks the root itself.
   * The root must be a LinearLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static MusicHbItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // All twenty-eight lookups share this block, and their order matters only for reporting. For
    // example, if tv_dc and tv_xz were both absent, tv_dc is checked first and is the one named.
    missingId: {
      id = R.id.iv_Audition;
      // findViewById is generic, so the assignment casts to ImageView. A view of another class
      // under this id throws ClassCastException here instead of being reported as missing.
      ImageView ivAudition = rootView.findViewById(id);
      if (ivAudition == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.iv_zt;
      ImageView ivZt = rootView.findViewById(id);
      if (ivZt == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The id must belong to a RangeSeekBar, not a plain SeekBar, or the implicit cast fails here
      // just as for the ImageView lookups.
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

      id = R.id.tv_start2;
      TextView tvStart2 = rootView.findViewById(id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_xz;
      TextView tvXz = rootView.findViewById(id);
      if (tvXz == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the new binding is null,
      // matching the @NonNull marks.
      return new MusicHbItemBinding((LinearLayout) rootView, ivAudition, ivClose, ivDcAdd,
          ivDcReduce, ivDrAdd, ivDrReduce, ivEndAdd, ivEndReduce, ivPlay, ivStartAdd,
          ivStartReduce, ivYbt, ivZt, seekBar, seekBarRange, seekBarRange2, seekBarSingle, tvDc, tvDr,
          tvEnd, tvEnd2, tvName, tvPlayend, tvPlaystart, tvRangeEnd, tvRangeStart, tvStart2, tvXz);
    }
    // Reached only through a break, so id is one of the ids above. getResourceName gives its
    // package-qualified form, for example com.elmelix.mp3jianji:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor its callers must declare it; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
