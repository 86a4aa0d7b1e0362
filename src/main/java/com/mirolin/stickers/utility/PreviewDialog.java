/*
 * Opens a dialog as soon as it is constructed, showing the image string loaded through Glide.
 * Tapping the image dismisses it, and since it is cancelable, back also closes it.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.PreviewLayoutBinding;

public class PreviewDialog {
    Dialog dialog;

    public PreviewDialog(Context context, String image) {
        PreviewLayoutBinding binding = PreviewLayoutBinding.inflate(context.getSystemService(LayoutInflater.class));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(binding.getRoot());
        // An exception thrown while starting the load is caught and ignored, so the dialog still
        // opens with an empty image view.
        try {
            Glide
                    .with(context)
                    .load(image)
                    .into(binding.image);
        }catch (Exception e){

        }
        binding.image.setOnClickListener(view -> dialog.dismiss());
        dialog = builder.create();
        dialog.show();
    }


}
