/*
 * Builds a non-cancelable delete confirmation dialog that shows the given text. Cancel dismisses
 * it and Delete only runs the callback. Callers call DisplayDialog to show it and HideDialog to
 * close it once the delete is done.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.DeleteDialogBinding;

public class DialogUtility {
    Dialog dialog;
    public DialogUtility(Context context, String text, OnDeleteClick onDeleteClick){
        DeleteDialogBinding binding = DeleteDialogBinding.inflate(context.getSystemService(LayoutInflater.class));
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.CustomAlertDialog).setCancelable(false);
        builder.setView(binding.getRoot());
        binding.dialogText.setText(text);
        binding.cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.delete.setOnClickListener(view -> {
            // Delete does not dismiss, so the dialog stays open until the caller calls HideDialog.
            onDeleteClick.onClick();
        });
        dialog =  builder.create();
    }

    public void DisplayDialog(){
        dialog.show();
    }

    public void HideDialog(){
        dialog.dismiss();
    }

    public interface OnDeleteClick{
        void onClick();
    }

}
