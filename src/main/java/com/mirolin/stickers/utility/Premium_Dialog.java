/*
 * Builds a non-cancelable subscription offer dialog. The close icon dismisses it, and the purchase
 * and purchaseyear buttons call the first and second OnPurchase callbacks. Callers show and hide
 * the dialog through DisplayDialog and HideDialog.
 */
package com.mirolin.stickers.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.PremiumLayoutBinding;

public class Premium_Dialog {
    Dialog dialog;

    public Premium_Dialog(Context context, OnPurchase purchase,OnPurchase yearlyPurchase) {

        PremiumLayoutBinding binding = PremiumLayoutBinding.inflate((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE));

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog).setCancelable(false);
        builder.setView(binding.getRoot());

        binding.closeIcon.setOnClickListener(view -> dialog.dismiss());
        // Neither purchase button dismisses the dialog; it stays up until HideDialog is called or
        // the close icon is tapped.
        binding.purchase.setOnClickListener(view -> purchase.OnClick());
        binding.purchaseyear.setOnClickListener(view -> yearlyPurchase.OnClick());

        dialog = builder.create();


    }

    public void DisplayDialog() {
        dialog.show();
    }

    public void HideDialog() {
        dialog.dismiss();
    }

    public interface OnPurchase {
        void OnClick();
    }
}
