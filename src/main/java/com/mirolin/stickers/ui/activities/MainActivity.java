/*
 * Hosts the app's navigation. After setting the activity_main layout and light system bars, it
 * finds the NavHostFragment with id navController, keeps its NavController and obtains the
 * FirebaseAnalytics instance.
 */
package com.mirolin.stickers.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirolin.stickers.R;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    NavController navController;
    NavHostFragment navHostFragment;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        SetDecorView();
        initialize_Controller();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


    }
    private void SetDecorView() {
        // Dark status bar icons on white system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white_top_bottom));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white_top_bottom));
    }
    private void initialize_Controller() {
        // The lookup needs the layout set first by setContentView; requireNonNull throws
        // NullPointerException if no fragment with that id is in it.
        navHostFragment = (NavHostFragment)  Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.navController));
        navController = navHostFragment.getNavController();
    }
}
