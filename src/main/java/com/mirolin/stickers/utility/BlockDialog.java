/*
 * Shows a non-cancelable dialog as soon as it is constructed. Its got-it button dismisses the
 * dialog and then runs the caller's OnDone callback.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.BlockDialogBinding;

public class BlockDialog {
    Dialog dialog;


  public BlockDialog(Context context, OnDone done){
      BlockDialogBinding binding = BlockDialogBinding.inflate(context.getSystemService(LayoutInflater.class));
      AlertDialog.Builder  builder = new AlertDialog
              .Builder(context,R.style.CustomAlertDialog)
              .setCancelable(false);
      builder.setView(binding.getRoot());

      binding.gotIt.setOnClickListener(view -> {
          // Dismissing first means the callback runs with the dialog already closed. The dialog
          // field is assigned before show, so it is set by the time of any click.
          dialog.dismiss();
          done.onClick();
      });
      dialog = builder.create();
      dialog.show();
  }
  public  interface OnDone{
        void onClick();
  }

}
