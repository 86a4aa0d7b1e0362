/*
 * Displays the privacy policy page in a WebView and goes back to the previous screen when the back
 * button is tapped. The NavController is looked up once the view exists, before the back click is
 * wired.
 */
package com.mirolin.stickers.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mirolin.stickers.databinding.FragmentPrivacyBinding;

public class PrivacyFragment extends Fragment {
    FragmentPrivacyBinding binding;
    NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrivacyBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        LoadUrl();
        SetClicks();
    }

    /**
     * Setting a plain WebViewClient keeps links followed from the page inside this WebView rather
     * than handing them to another app; JavaScript is turned on for the page's scripts.
     */
    private void LoadUrl() {
        binding.webView.loadUrl("https://stickers-app.example/privacy-policy.html");
        binding.webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    private void SetClicks() {
        binding.backBtn.setOnClickListener(view -> {
            navController.navigateUp();
        });
    }
}
