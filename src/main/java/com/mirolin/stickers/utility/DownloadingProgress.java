/*
 * Wraps a non-cancelable download progress dialog. The order of use is: construct, call
 * DisplayProgress, call SetProgress as stickers complete, then call HideProgress.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.LayoutProgressBinding;

public class DownloadingProgress {
    LayoutProgressBinding binding;
    Dialog dialog;



    public DownloadingProgress(Context context){
        binding = LayoutProgressBinding.inflate((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE));

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog).setCancelable(false);
        builder.setView(binding.getRoot());
        dialog = builder.create();

           }

    /**
     * Max is set before progress so that the bar clamps against the new range. For example, max 30
     * with progress 4 shows "Sticker 4 of 30".
     */
    public void SetProgress(int max, int trayProgress){
        binding.progress.setMax(max);
        binding.progress.setProgress(trayProgress);
        binding.progressText.setText("Sticker "+trayProgress+" of "+max);
    }
    public void DisplayProgress(){
        dialog.show();
    }



    public void HideProgress(){
        dialog.dismiss();
    }
}
