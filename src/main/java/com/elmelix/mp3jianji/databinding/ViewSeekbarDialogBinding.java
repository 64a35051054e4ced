/*
 * Gives typed access to the views of the view_seekbar_dialog layout: inflate builds the layout and
 * hands its root to bind, which finds each required child by id and wraps them in an instance, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class ViewSeekbarDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final CardView sLayoutContent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  private ViewSeekbarDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout llBg,
      @NonNull CardView sLayoutContent, @NonNull SeekBar seekBar, @NonNull TextView tvProgress,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.sLayoutContent = sLayoutContent;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of the
    // layout root. Adding the root by hand keeps bind working on the root itself. Passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_seekbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekbarDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in the order ll_bg, seekBar, tv_progress, tv_size. A break skips the return and
    // reaches the throw below, so when several views are missing only the earliest is reported.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      // sLayoutContent is the root itself, not a looked-up child, so it and getRoot() are the same
      // CardView. A root of another type fails this cast with ClassCastException.
      CardView sLayoutContent = (CardView) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new ViewSeekbarDialogBinding((CardView) rootView, llBg, sLayoutContent, seekBar,
          tvProgress, tvSize);
    }
    // getResourceName turns the numeric id back into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
