/*
 * Wraps a non-cancelable loading dialog: construct it once, call DisplayProgress before the work
 * and HideProgress after.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.LoadingLayoutBinding;

public class ProgressUtility {
    Dialog dialog;
    public ProgressUtility(Context context,String msg){
        LoadingLayoutBinding binding = LoadingLayoutBinding.inflate((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE));

        // Because the dialog cannot be cancelled, back does not close it; HideProgress must be
        // called or it stays on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog).setCancelable(false);
        builder.setView(binding.getRoot());

        dialog =  builder.create();
    }
    public void DisplayProgress(){
        dialog.show();
    }
    public void HideProgress(){
        dialog.dismiss();
    }
}
