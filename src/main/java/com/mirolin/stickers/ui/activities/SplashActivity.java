/*
 * Runs the app's launch screen: it copies a set of boolean flags from the root of a Firebase
 * Realtime Database into the private "StickerPrefs" preferences, colours the status bar, plays a
 * slide-up animation and makes sure a login record exists before asking AuthenticationViewModel to
 * authenticate. The string the view model posts decides what happens next: MainActivity opens
 * after a two-second delay, a no-internet layout with a retry button is shown, or a blocking
 * dialog closes the app. The shared preferences editor is created in onCreate and later written
 * from the asynchronous database callback, so it must exist before that read starts. A five-second
 * countdown also runs alongside these steps.
 */
package com.mirolin.stickers.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mirolin.stickers.AddBaseActtivity;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.ActivitySplashBinding;
import com.mirolin.stickers.models.CountryModel;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.utility.BlockDialog;
import com.mirolin.stickers.utility.Locale_Helper;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;

public class SplashActivity extends AddBaseActtivity {
    /**
     * Opened once in onCreate; getAdds writes through this editor when the database snapshot
     * arrives.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AuthenticationViewModel authenticationViewModel;
    ActivitySplashBinding binding;
    private DatabaseReference mDatabase;
    /**
     * Measured in seconds; createTimer multiplies it by 1000 to get milliseconds.
     */
    private static final long COUNTER_TIME = 5;
    /**
     * Updated on each timer tick as a rounded-up count of seconds and set to 0 when the countdown
     * finishes.
     */
    private long secondsRemaining;

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so its root view can be used as the
        // content view.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SplashActivity.this);
        setContentView(binding.getRoot());
        sharedPreferences = getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // mDatabase and editor are both assigned above, before getAdds registers a callback that
        // uses them.
        mDatabase= FirebaseDatabase.getInstance().getReference();

        getAdds();
        SetDecorView();
        SetUpSplash();
        // Runs before initializeViewModel, so a login record is stored before the view model
        // begins authentication.
        ProcessAuthentication();
        initializeViewModel();
        setClicks();
        createTimer(COUNTER_TIME);

    }

    /**
     * Applies the saved language code to the context before MainActivity starts. If reading or
     * applying it throws, English is saved first and then applied, so later reads find a stored
     * value.
     */
    private void GetLanguage() {
        try{
            Locale_Helper.setLocale(this,""+SharedUtility.GetLanguage(this).getCode());
        }
        catch (Exception e){
            SharedUtility.saveLanguage(this,new CountryModel("English","en",R.drawable.uk,15,false));
            Locale_Helper.setLocale(this,"en");
        }
    }

    private void setClicks() {

        // Retry swaps back to the splash layout, rewrites the login record if needed and runs
        // authentication again.
        binding.tryAgain.setOnClickListener(v -> {
            binding.noInterLayout.setVisibility(View.GONE);
            binding.SplashLayout.setVisibility(View.VISIBLE);
            ProcessAuthentication();
            initializeViewModel();
        });

    }

    /**
     * Uses the device's ANDROID_ID as one field of the guest record, so guests are told apart by
     * device.
     */
    private void ProcessAuthentication() {
        @SuppressLint("HardwareIds") String deviceId
                = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try{
            // Any state other than "LoggedIn" is replaced with a guest record, while an existing
            // logged-in record is left untouched.
            if(!SharedUtility.GetLoginState(this).equals("LoggedIn")){
                SharedUtility.SaveInfo(this,new LoginModel("","guest",deviceId,"guest","guest123@","----",""));
            }

        }
        catch (Exception e){
            // If looking up the login state throws, the same guest record is saved as above.
            SharedUtility.SaveInfo(this,new LoginModel("","guest",deviceId,"guest","guest123@","----",""));
        }


    }

    private void initializeViewModel() {

        // ViewModelProvider returns the same instance for this activity, so a retry reuses the
        // view model instead of creating a new one.
        authenticationViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        authenticationViewModel.initializeRepo(this);

        authenticationViewModel.ProcessAuth(this);

        // The observer is bound to this activity's lifecycle and only receives values while the
        // activity is started. Values matching none of the cases below are ignored.
        authenticationViewModel.getStringLiveData().observe(this, val -> {
            switch (val) {

                case "success":
                // "success" and "1" both lead to the main screen.
                case "1": {

                    // The two-second wait runs on a separate thread, so the main thread keeps
                    // drawing the splash animation.
                    Thread intentThread = new Thread(() -> {
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                            Log.i("ADS SPLASH E", "" + e.getMessage());
                            e.printStackTrace();
                        }finally {

                            // Placed in finally, so navigation still happens if the sleep is
                            // interrupted.
                            GetLanguage();
                            // The ads state is saved as "Resume" before MainActivity is launched.
                            SharedUtility.SaveAdsState(this,"Resume");
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            // finish removes the splash from the back stack, so pressing back from
                            // MainActivity does not return here.
                            finish();
                        }

                    });
                    intentThread.start();

                }

                break;

                case "no_internet": {
                    // The no-internet layout replaces the splash layout until tryAgain is pressed.
                    binding.noInterLayout.setVisibility(View.VISIBLE);
                    binding.SplashLayout.setVisibility(View.GONE);

                }

                break;
                case "0":
                    // The dialog is given finishAffinity as its callback, which closes every
                    // activity in this task.
                    new BlockDialog(this, this::finishAffinity);
                    break;
            }
        });


    }

    private void SetUpSplash() {
        // One animation object is shared by all three views, so they slide up together.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        binding.imageView.startAnimation(animation);
        binding.textImage2.startAnimation(animation);
        binding.textImage.startAnimation(animation);
    }

    private void SetDecorView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Sets the status bar to the app's green_br colour.
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_br));
    }

    /**
     * Reads the database root once, not as a live listener. Each child flag is copied into
     * "StickerPrefs" under the same key name as the database child; a missing child is stored as
     * true, the default that the screens reading these flags use.
     */
    private void getAdds(){
        mDatabase.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        Log.e("abcdlist ",snapshot+" ");
                        // The negated Boolean.FALSE.equals check never unboxes the stored value,
                        // so a null result is safe. For example, a stored false gives equals true,
                        // and false is saved. A missing child gives null, equals false, and true
                        // is saved. The same pattern is used on each line below.
                        editor.putBoolean("AppOpenAdd",!Boolean.FALSE.equals(snapshot.child("AppOpenAdd").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreen",!Boolean.FALSE.equals(snapshot.child("HomeScreen").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenBanner",!Boolean.FALSE.equals(snapshot.child("HomeScreenBanner").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenPremium",!Boolean.FALSE.equals(snapshot.child("HomeScreenPremium").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenPopular",!Boolean.FALSE.equals(snapshot.child("HomeScreenPopular").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenMaker",!Boolean.FALSE.equals(snapshot.child("HomeScreenMaker").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenNew",!Boolean.FALSE.equals(snapshot.child("HomeScreenNew").getValue(Boolean.class)));
                        editor.putBoolean("HomeScreenCategories",!Boolean.FALSE.equals(snapshot.child("HomeScreenCategories").getValue(Boolean.class)));
                        editor.putBoolean("CategoryScreen",!Boolean.FALSE.equals(snapshot.child("CategoryScreen").getValue(Boolean.class)));
                        editor.putBoolean("CategoryScreenPremium",!Boolean.FALSE.equals(snapshot.child("CategoryScreenPremium").getValue(Boolean.class)));
                        editor.putBoolean("CategoryScreenItems",!Boolean.FALSE.equals(snapshot.child("CategoryScreenItems").getValue(Boolean.class)));
                        editor.putBoolean("NewStickerScreen",!Boolean.FALSE.equals(snapshot.child("NewStickerScreen").getValue(Boolean.class)));
                        editor.putBoolean("NewStickerScreenBanner",!Boolean.FALSE.equals(snapshot.child("NewStickerScreenBanner").getValue(Boolean.class)));
                        editor.putBoolean("NewStickerScreenPremium",!Boolean.FALSE.equals(snapshot.child("NewStickerScreenPremium").getValue(Boolean.class)));
                        editor.putBoolean("NewStickerScreenItem",!Boolean.FALSE.equals(snapshot.child("NewStickerScreenItem").getValue(Boolean.class)));
                        editor.putBoolean("PopularScreen",!Boolean.FALSE.equals(snapshot.child("PopularScreen").getValue(Boolean.class)));
                        editor.putBoolean("PopularScreenBanner",!Boolean.FALSE.equals(snapshot.child("PopularScreenBanner").getValue(Boolean.class)));
                        editor.putBoolean("PopularScreenPremium",!Boolean.FALSE.equals(snapshot.child("PopularScreenPremium").getValue(Boolean.class)));
                        editor.putBoolean("PopularScreenItem",!Boolean.FALSE.equals(snapshot.child("PopularScreenItem").getValue(Boolean.class)));
                        editor.putBoolean("StickerCatScreen",!Boolean.FALSE.equals(snapshot.child("StickerCatScreen").getValue(Boolean.class)));
                        editor.putBoolean("StickerCatScreenItem",!Boolean.FALSE.equals(snapshot.child("StickerCatScreenItem").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreen",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreen").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreenPremium",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreenPremium").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreenAddPack",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreenAddPack").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreenAddImage",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreenAddImage").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreenSave",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreenSave").getValue(Boolean.class)));
                        editor.putBoolean("StickerMakerScreenWhatsApp",!Boolean.FALSE.equals(snapshot.child("StickerMakerScreenWhatsApp").getValue(Boolean.class)));
                        editor.putBoolean("StickersDetailScreen",!Boolean.FALSE.equals(snapshot.child("StickersDetailScreen").getValue(Boolean.class)));
                        editor.putBoolean("StickersDetailScreenWhatsApp",!Boolean.FALSE.equals(snapshot.child("StickersDetailScreenWhatsApp").getValue(Boolean.class)));
                        editor.putBoolean("StickersDetailScreenTelegram",!Boolean.FALSE.equals(snapshot.child("StickersDetailScreenTelegram").getValue(Boolean.class)));

                        // commit writes synchronously, so the flags are on disk once this returns
                        // and before the next read of "StickerPrefs".
                        editor.commit();
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Called if an error occurs.
                        Toast.makeText(SplashActivity.this, ""+error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void createTimer(final long duration) {
        // With COUNTER_TIME of 5, this counts down 5000 ms and ticks about once a second.
        new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the remaining time up. For example, 4999 ms gives 4 + 1 = 5, and
                // 999 ms gives 0 + 1 = 1.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }
            @Override
            public void onFinish() {
                secondsRemaining = 0;
                // startMainActivity is called only when the application object is not a
                // MyApplication. Otherwise the countdown ends without any further action.
                if (!(getApplication() instanceof MyApplication)) {
                    Log.e("LOG_TAG","Failed to cast application to MyApplication.");
                    startMainActivity();
                }
            }
        }.start();
    }
    /**
     * Public method that the countdown calls from onFinish when the application cast check fails.
     */
    public void startMainActivity() {

    }

}
