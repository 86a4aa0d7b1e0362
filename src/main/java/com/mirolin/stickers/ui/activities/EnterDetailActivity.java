/*
 * Shows one text field that collects either an e-mail address or a description, chosen by the
 * "TEXT" extra, and returns what was typed. onCreate attaches the buttons, then reads the extra
 * into DetailText. Both the field setup and the submit check compare DetailText with the e-mail
 * and description prompt strings. A valid entry goes back under the same "TEXT" key with
 * RESULT_OK, while the back button finishes with no result.
 */
package com.mirolin.stickers.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.ActivityEnterDetailBinding;
import com.mirolin.stickers.utility.ToastUtility;

public class EnterDetailActivity extends AppCompatActivity {
        ActivityEnterDetailBinding binding;String DetailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityEnterDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are attached before GetText fills DetailText, which works because they read it
        // only when tapped, after onCreate has returned.
        SetClicks();
        GetText();
        SetDecorView();
    }
    /**
     * The extra must be present, as equals is called on it directly. A prompt string becomes the
     * hint and the field starts empty; any other value is put in the field as editable text.
     */
    private void GetText() {
        DetailText = getIntent().getStringExtra("TEXT");
        if (DetailText.equals(getString(R.string.please_enter_your_e_mail))) {
            binding.Detail.setHint(getString(R.string.please_enter_your_e_mail));
        }else if (DetailText.equals(getString(R.string.please_enter_your_e_mail)) || DetailText.equals(getString(R.string.discription))) {
            if (DetailText.equals(getString(R.string.discription))) {
                binding.Detail.setHint(getString(R.string.discription));
            }else if (!DetailText.equals(getString(R.string.discription))){
                binding.Detail.setText(DetailText);
            }
        }else {
            binding.Detail.setText(DetailText);
        }
    }

    private void SetClicks() {
        binding.backBtn.setOnClickListener(view -> {finish();});
        binding.submit.setOnClickListener(view -> {
            // Only the exact e-mail prompt triggers address validation; a prefilled earlier value
            // takes the non-empty check below, even if it is an e-mail.
            if (DetailText.equals(getString(R.string.please_enter_your_e_mail))){
                String email = binding.Detail.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ToastUtility.showErrorToast(this,"Valid e-mail is required");
                } else {
                    // The keyboard is hidden before finishing; the window token of the root's
                    // focused direct child is enough for hideSoftInputFromWindow.
                    View view1 = binding.getRoot().getFocusedChild();
                    if (view1 != null) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow((view1.getWindowToken()), 0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("TEXT", email);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }else {
                String Dis = binding.Detail.getText().toString();
                // Only a zero-length entry is rejected; a field of spaces passes and is returned
                // unchanged.
                if (TextUtils.isEmpty(Dis)){
                    ToastUtility.showErrorToast(this,"Valid description is required");
                }else {
                    View view1 = binding.getRoot().getFocusedChild();
                    if (view1 != null) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow((view1.getWindowToken()), 0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("TEXT", Dis);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

        });
    }
    private void SetDecorView() {
        // Dark status bar icons on white system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white_top_bottom));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white_top_bottom));
    }
}
