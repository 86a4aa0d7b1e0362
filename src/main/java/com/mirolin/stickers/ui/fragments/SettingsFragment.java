/*
 * Settings screen that shows the size of the app cache, clears it on request and navigates back or
 * to the contact screen. onViewCreated gets the NavController, then wires back-key handling and
 * the buttons. The cache label is computed at setup and again after each clear. deleteCache
 * removes the cache directory recursively through deleteDir and ignores any exception.
 */
package com.mirolin.stickers.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.FragmentSettingsBinding;
import com.mirolin.stickers.utility.ToastUtility;

import java.io.File;

public class SettingsFragment extends Fragment {
    FragmentSettingsBinding binding;
    NavController navController;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        GoBack();
        SetClicks();
    }

    private void SetClicks(){
        // Fills the size label once, before any clear.
        GetCache(getContext());

        binding.backBtn.setOnClickListener(value -> navController.navigateUp());

        binding.clearCache.setOnClickListener(value -> {
            // The toast appears whatever deleteDir returned; the label is then recomputed from
            // whatever remains.
            deleteCache(getContext());
            ToastUtility.showSuccessToast(getContext(), "Cleared");
            GetCache(getContext());
        });

        binding.privacyPolicy.setOnClickListener(value -> {
        });

        binding.contactUs.setOnClickListener(value -> {
            navController.navigate(R.id.action_settingsFragment_to_contactUsFragment);
        });

        binding.versionNo.setOnClickListener(value -> {
        });
    }

    /**
     * Passes the cache directory itself to deleteDir, so the directory and its contents are
     * removed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Depth-first delete: children go first because a directory can only be deleted once it is
     * empty. It returns false at the first child that fails, leaving later siblings in place. It
     * also returns false for null or for a path that is neither a file nor a directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Sums File.length of each direct entry of the cache directory, so files inside subdirectories
     * are not counted. The total is shown in whole kB by integer division; for example, 3000 +
     * 2000 bytes = 5000 / 1024 = 4 kB.
     */
    public void GetCache(Context context){
        File[] files = context.getCacheDir().listFiles();
        long size = 0;
        for(File file : files){
            size += file.length();
        }
        binding.cache.setText("Clear locally cached images. Currently: " + size / 1024 + " kB");
    }

    private void GoBack(){
        try {
            // Focus on the root lets its key listener see the back key; the handler navigates up
            // on release and consumes the event.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((view, i, keyEvent) -> {
                if( keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK){
                    navController.navigateUp();
                    return true;
                }
                return false;
            });
        } catch (Exception e){ }
    }
}
