/*
 * Collects a feedback e-mail and description, each typed in a separate EnterDetailActivity, and
 * sends them through FeedbackViewModel. onViewCreated sets the nav controller first, then the back
 * key handler, the click listeners (which create the progress dialog) and the view model observer.
 * A field gaining focus opens the editor with request code 101 or 102, and onActivityResult writes
 * the returned "TEXT" extra into that field. Send checks both fields, sets isSaving and starts the
 * save; the observer then hides the progress and leaves the screen.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.FragmentContactUsBinding;
import com.mirolin.stickers.models.FeedbackModel;
import com.mirolin.stickers.ui.activities.EnterDetailActivity;
import com.mirolin.stickers.utility.ProgressUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.FeedbackViewModel;

public class ContactUsFragment extends Fragment {
    FragmentContactUsBinding binding;
    Activity activity;
    FeedbackViewModel feedbackViewModel;
    NavController navController;
    ProgressUtility progressUtility;
    /**
     * Set only by a valid Send; the observer leaves the screen only when it is true, so a value
     * the LiveData already holds when observed can show at most the toast.
     */
    boolean isSaving = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactUsBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        GoBack();
        SetClicks();
        initViewModel();
    }

    private void initViewModel() {
        feedbackViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        feedbackViewModel.initializeRepo();
        feedbackViewModel.getFeedbackModelLiveData().observe(getViewLifecycleOwner(), feedbackModel -> {
            if (feedbackModel != null) {
                // A non-null result shows "Done"; a null one skips the toast but still ends a
                // pending save below.
                ToastUtility.showSuccessToast(activity, "Done");
            }
            if (isSaving) {
                progressUtility.HideProgress();
                navController.navigateUp();
            }
        });
    }

    private void SetClicks() {
        progressUtility = new ProgressUtility(activity, "");
        binding.backBtn.setOnClickListener(v -> navController.navigateUp());
        binding.eraseEmail.setOnClickListener(v -> binding.Email.setText(""));
        binding.Email.setOnFocusChangeListener((v, hasFocus) -> {
            // The editor gets the current text, or a prompt string when the field is empty, under
            // the "TEXT" extra; code 101 routes its result back to Email.
            if (hasFocus) {
                Intent intent = new Intent(activity, EnterDetailActivity.class);
                if (TextUtils.isEmpty(binding.Email.getText().toString())) {
                    intent.putExtra("TEXT", getString(R.string.please_enter_your_e_mail));
                } else {
                    intent.putExtra("TEXT", binding.Email.getText().toString());
                }
                startActivityForResult(intent, 101);
            }
        });
        binding.Descroption.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Intent intent = new Intent(activity, EnterDetailActivity.class);
                // Same as Email, with code 102 and the description prompt.
                if (TextUtils.isEmpty(binding.Descroption.getText().toString())) {
                    intent.putExtra("TEXT", getString(R.string.discription));
                } else {
                    intent.putExtra("TEXT", binding.Descroption.getText().toString());
                }
                startActivityForResult(intent, 102);
            }
        });
        binding.Send.setOnClickListener(v -> {
            // Both fields must be non-empty, e-mail checked first; only then is the progress shown
            // and a FeedbackModel of the two texts sent.
            if (TextUtils.isEmpty(binding.Email.getText().toString())) {
                // A toast, not the field, carries the error, so a second Send press cannot send
                // the message as the field's content.
                ToastUtility.showErrorToast(activity, "Valid e-mail is required");
            } else if (TextUtils.isEmpty(binding.Descroption.getText().toString())) {
                ToastUtility.showErrorToast(activity, "Valid description is required");
            } else {
                isSaving = true;
                progressUtility.DisplayProgress();
                feedbackViewModel.AddFeedback(activity, new FeedbackModel(binding.Email.getText().toString(), binding.Descroption.getText().toString()));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes a field, so a cancelled editor leaves the old text; the
        // request code picks which field gets the returned "TEXT".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                String updateResult = data.getStringExtra("TEXT");
                binding.Email.setText(updateResult);
            }
            if (requestCode == 102) {
                String updateResult = data.getStringExtra("TEXT");
                binding.Descroption.setText(updateResult);
            }

        }

    }

    private void GoBack() {
        try {
            // Focus on the root lets it get key events; releasing back navigates up and is
            // consumed, while any other event returns false.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() ==
                            KeyEvent.ACTION_UP) {
                        navController.navigateUp();
                        return true;
                    }
                }
                return false;
            });
        } catch (Exception e) {
        }
    }
}
