/*
 * Runs the app's home screen: it binds the dashboard layout, sets up a side drawer, a banner ad, a
 * shared interstitial ad, a language-picker bottom sheet, storage permissions and a billing
 * connection, then routes taps on the home tiles and drawer items to other destinations.
 * onViewCreated performs these setup steps in a fixed sequence. Each ad-gated tile either
 * navigates at once or first shows the shared interstitial, storing its target in fregmenttype so
 * the ad's dismiss or failure callback can finish the trip. Ad display is gated by boolean flags
 * in the "StickerPrefs" preferences, each read with a default of true. onPause, onResume and
 * onDestroy pause, resume and release the banner, and onDestroy also closes the billing client.
 */
package com.mirolin.stickers.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.CountryAdapter;
import com.mirolin.stickers.databinding.FragmentDashboardBinding;
import com.mirolin.stickers.databinding.LanguageChangeLayoutBinding;
import com.mirolin.stickers.models.CountryModel;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Locale_Helper;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;

import java.util.ArrayList;
import java.util.Collections;

public class DashboardFragment extends Fragment {
    /**
     * Found from the fragment's view in onViewCreated; the click handlers and the interstitial
     * callbacks read it at tap or callback time to move to the next destination.
     */
    NavController navController;
    /**
     * Host activity captured in onAttach, or null if the context is not an Activity; most helpers
     * here use it as their context.
     */
    Activity activity;
    /**
     * Destination key written just before the interstitial is shown and read by its callbacks:
     * "premium" and "stickerMaker" pick their own branches, while any other value ("Popular",
     * "New", "Categories") is saved as the selected option before going to the main destination.
     */
    String fregmenttype;
    FragmentDashboardBinding binding;
    ActionBarDrawerToggle toggle;
    /**
     * Built anew on each view creation by DisplayLanguageChanger and reused by the drawer's
     * language item.
     */
    BottomSheetDialog bottomSheetDialog;
    CountryAdapter countryAdapter;
    /**
     * Holds the ad-gating flags ("HomeScreen" plus one per tile or banner); a missing key counts
     * as true, so ads show until a flag is explicitly stored as false.
     */
    SharedPreferences sharedPreferences;
    /**
     * Banner created by loadBanner; it stays null until a banner is built, which is why every
     * lifecycle method checks it first.
     */
    private AdView adView;
    /**
     * Ad unit passed to the banner AdView in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String AD_UNIT_ID_INTERSTIAIL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Created by initBilling; the purchase dialog lambdas read this field only when a purchase
     * button is pressed.
     */
    LaunchBillingFlow launchBillingFlow;
    AuthenticationViewModel authenticationViewModel;
    /**
     * Same code is used to request permissions and to match the answer in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentDashboardBinding.inflate(getLayoutInflater(), container, false);
        // Opened here so the preferences exist before onViewCreated wires click handlers and posts
        // loadBanner, both of which read them.
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-Activity context leaves activity null, and every setup step after it would then
        // fail on that null.
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the view because the NavHost that owns this fragment is found by walking
        // up from it.
        navController = Navigation.findNavController(view);

        // Stores "Cat" through SharedUtility.SaveAdsState each time the view is built; onResume
        // stores the same value again while a banner exists.
        SharedUtility.SaveAdsState(activity,"Cat");

        // Runs before the other steps so the view model's repository is initialised with the
        // activity before anything else uses it.
        initViewModel();

        // Banner loading is posted from here, so it happens after the layout pass rather than
        // during this call.
        initAds();

        GoBack();

        SetDecorView();

        SetUpNav();

        // Builds the language sheet and its list so the drawer's language item has a dialog ready
        // to show.
        DisplayLanguageChanger();

        SetClicks();

        // Asks for storage access on entry; the Popular, New and Categories tiles check again on
        // each tap.
        CheckPermissions();

        // Done last; the purchase lambdas made in SetClicks read launchBillingFlow only when
        // pressed, so it need not exist while they are created.
        initBilling();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the billing client connection; onDestroy() closes it so the connection does not
     * outlive the fragment, and a recreated view closes the one its last view opened.
     */
    private void initBilling() {
        if (launchBillingFlow != null) {
            launchBillingFlow.closeClient();
        }
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the same instance
     * survives a configuration change while initializeRepo is called again for every new view.
     */
    private void initViewModel() {
        authenticationViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        authenticationViewModel.initializeRepo(activity);
    }

    private void initAds() {

        // The completion listener is empty, so banner loading does not wait for initialisation to
        // finish.
        MobileAds.initialize(requireContext(), initializationStatus -> {
        });

        // Requests from the listed test device are treated as test requests by the ads SDK.
        RequestConfiguration requestConfiguration =new RequestConfiguration.Builder().
                setTestDeviceIds(Collections.singletonList("ABCDEF012345")).build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        // post() defers loadBanner until after the container has been measured, so getAdSize can
        // usually read a real width instead of 0.
        binding.realtiveLayout.post(this::loadBanner);

    }

    /**
     * Only the missing-permission case acts; when access is already granted nothing happens.
     */
    private void CheckPermissions() {
        if (checkPermission()) {
        } else {
            requestPermission();
        }
    }

    /**
     * From Android 13 (TIRAMISU, API 33) only READ_MEDIA_IMAGES is checked; below that both read
     * and write external storage must be granted, and a single missing one makes the result false.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;

        } else {

            return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Requests the same set checkPermission tests for that API level; the answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                    PERMISSION_REQUEST_CODE);

        } else {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Ad-gated tiles share one pattern: when an interstitial is loaded and both "HomeScreen" and
     * the tile's own flag are true, record the destination, attach callbacks and show the ad;
     * otherwise act at once.
     */
    private void SetClicks() {

        binding.animationView.setOnClickListener(view -> {
            // The premium tile does not check storage permission, unlike the Popular, New and
            // Categories tiles.
            if (AdmobInterstitials.mInterstitialAd!= null && sharedPreferences.getBoolean("HomeScreen", true)&& sharedPreferences.getBoolean("HomeScreenPremium", true)) {
                fregmenttype = "premium";
                // Callbacks must be attached before show(), or the dismissal would not trigger the
                // pending navigation.
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
            } else {
                // A premium value of "0" opens the purchase dialog whose two buttons start the two
                // LaunchBillingFlow purchases; any other value shows the already-premium toast.
                if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                    new Premium_Dialog(activity,
                            () -> launchBillingFlow.initiatePurchase(),
                            () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                } else {
                    ToastUtility.showSuccessToast(activity, "You are already premium user");
                }
            }

        });

        binding.popularLayout.setOnClickListener(view -> {
            // Without permission the tap only asks for it and stops; the user must tap again after
            // granting.
            if (!checkPermission()) {
                requestPermission();
            }
            else {
                if (AdmobInterstitials.mInterstitialAd!= null && sharedPreferences.getBoolean("HomeScreen", true) && sharedPreferences.getBoolean("HomeScreenPopular", true)) {
                    fregmenttype = "Popular";
                    loadadddismis();
                    AdmobInterstitials.mInterstitialAd.show(getActivity());
                } else {

                    // The three list tiles share one main destination, and the saved option is
                    // what tells them apart.
                    SharedUtility.SaveSelectedOption(activity, "Popular");
                    navController.navigate(R.id.action_dashboardFragment_to_mainFragment);

                }
            }
        });

        binding.newStickerLayout.setOnClickListener(view -> {
            if (!checkPermission()) {
                requestPermission();
            }
            else {
                // Same flow as the Popular tile, gated by the "HomeScreenNew" flag and saving
                // "New".
                if (AdmobInterstitials.mInterstitialAd!= null && sharedPreferences.getBoolean("HomeScreen", true) && sharedPreferences.getBoolean("HomeScreenNew", true)) {
                    fregmenttype = "New";
                    loadadddismis();
                    AdmobInterstitials.mInterstitialAd.show(getActivity());
                } else {
                    SharedUtility.SaveSelectedOption(activity, "New");
                    navController.navigate(R.id.action_dashboardFragment_to_mainFragment);
                }
            }

        });

        binding.categoryLayout.setOnClickListener(view -> {
            if (!checkPermission()) {
                requestPermission();
            }
            else {
                // Same flow again, gated by "HomeScreenCategories" and saving "Categories".
                if (AdmobInterstitials.mInterstitialAd!= null && sharedPreferences.getBoolean("HomeScreen", true) && sharedPreferences.getBoolean("HomeScreenCategories", true)) {
                    fregmenttype = "Categories";
                    loadadddismis();
                    AdmobInterstitials.mInterstitialAd.show(getActivity());
                } else {
                    SharedUtility.SaveSelectedOption(activity, "Categories");
                    navController.navigate(R.id.action_dashboardFragment_to_mainFragment);
                }
            }
        });

        binding.stickerMakerLayout.setOnClickListener(view -> {

            // No permission check here; this tile goes to the sticker maker destination instead of
            // the main one.
            if (AdmobInterstitials.mInterstitialAd!= null && sharedPreferences.getBoolean("HomeScreen", true) && sharedPreferences.getBoolean("HomeScreenMaker", true)) {
                fregmenttype = "stickerMaker";
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
            } else {
                navController.navigate(R.id.action_dashboardFragment_to_stickerMakerFragment);

            }

        });

        binding.menu.setOnClickListener(view -> {
            // Opens the drawer from the start edge, which is left in left-to-right layouts.
            binding.drawerLayout.openDrawer(GravityCompat.START);

        });

        binding.premium.setOnClickListener(view -> {
            // Each drawer item closes the drawer before acting, so the drawer is not left open
            // behind a dialog or a new destination.
            binding.drawerLayout.closeDrawer(GravityCompat.START);

            if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                new Premium_Dialog(activity,
                        () -> launchBillingFlow.initiatePurchase(),
                        () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
            } else {
                ToastUtility.showSuccessToast(activity, "You are already premium user");
            }

        });

        binding.rate.setOnClickListener(view -> {

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            try {
                // The market: URI opens the store app; when no app handles it,
                // ActivityNotFoundException falls back to the store's web page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.mirolin.stickers")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.mirolin.stickers")));
            }
        });

        binding.share.setOnClickListener(view -> {

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            // A plain-text ACTION_SEND carrying the store link, wrapped in a chooser so the user
            // picks the sharing app each time.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.mirolin.stickers");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share using..."));
        });

        binding.lang.setOnClickListener(view -> {

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            // Reuses the sheet built in DisplayLanguageChanger rather than building a new one per
            // tap.
            bottomSheetDialog.show();

        });

        binding.setting.setOnClickListener(v -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            navController.navigate(R.id.action_dashboardFragment_to_settingsFragment);
        });

        binding.contact.setOnClickListener(view -> {

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            navController.navigate(R.id.action_dashboardFragment_to_contactUsFragment);
        });

        binding.policy.setOnClickListener(view -> {

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            navController.navigate(R.id.action_dashboardFragment_to_privacyFragment);
        });
    }

    private void DisplayLanguageChanger() {

        // Not cancelable, so the sheet closes only through its close button or by picking a
        // language; the close button hides rather than dismisses it so the same dialog can be
        // shown again.
        LanguageChangeLayoutBinding languageBinding = LanguageChangeLayoutBinding.inflate(getLayoutInflater());
        bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.CustomAlertDialog);
        bottomSheetDialog.setContentView(languageBinding.getRoot());
        bottomSheetDialog.setCancelable(false);

        languageBinding.close.setOnClickListener(view -> bottomSheetDialog.hide());

        // Each entry holds a display name, a locale code, a flag drawable, a position and a
        // selected flag; the position, not the list index, is what gets matched against the saved
        // language. For example French sits at index 21 but carries position 22.
        ArrayList<CountryModel> countryModels = new ArrayList<>();
        countryModels.add(new CountryModel("Africans","af",R.drawable.africa,0,false));
        countryModels.add(new CountryModel("Amharic","am",R.drawable.amharic,1,false));
        countryModels.add(new CountryModel("Arabic","ar",R.drawable.arabic,2,false));
        countryModels.add(new CountryModel("Azerbaijani","az",R.drawable.azerbaijani,3,false));
        countryModels.add(new CountryModel("Belarusian","be",R.drawable.belarusian,4,false));

        countryModels.add(new CountryModel("Bulgarian","bg",R.drawable.bulgarian,5,false));
        countryModels.add(new CountryModel("Bengali","bn",R.drawable.bengali,6,false));
        countryModels.add(new CountryModel("Bosnian","bs",R.drawable.bosnian,7,false));
        countryModels.add(new CountryModel("Catalan","ca",R.drawable.catalan,8,false));
        countryModels.add(new CountryModel("Corsican","co",R.drawable.corsican,9,false));

        countryModels.add(new CountryModel("Czech","cs",R.drawable.czech,10,false));
        countryModels.add(new CountryModel("Welsh","cy",R.drawable.welsh,11,false));
        countryModels.add(new CountryModel("Danish","da",R.drawable.danish,12,false));
        countryModels.add(new CountryModel("German","de",R.drawable.german,13,false));
        countryModels.add(new CountryModel("Greek","el",R.drawable.greek,14,false));

        countryModels.add(new CountryModel("English","en",R.drawable.uk,15,false));
        countryModels.add(new CountryModel("Esperanto","eo",R.drawable.esperanto,16,false));
        countryModels.add(new CountryModel("Spanish","es",R.drawable.spanish,17,false));
        countryModels.add(new CountryModel("Estonian","et",R.drawable.estonian,18,false));
        countryModels.add(new CountryModel("Basque","eu",R.drawable.basque,19,false));

        countryModels.add(new CountryModel("Persian","fa",R.drawable.persian,20,false));
        countryModels.add(new CountryModel("French","fr",R.drawable.french,22,false));
        countryModels.add(new CountryModel("Frisian","fy",R.drawable.frrisian,23,false));
        countryModels.add(new CountryModel("Irish","ga",R.drawable.irish,24,false));
        countryModels.add(new CountryModel("Galician","gl",R.drawable.galician,26,false));

        countryModels.add(new CountryModel("Gujrati","gu",R.drawable.gujrati,27,false));
        countryModels.add(new CountryModel("Hausa","ha",R.drawable.hausa,28,false));
        countryModels.add(new CountryModel("Hawaiian","haw",R.drawable.hawaiian,29,false));
        countryModels.add(new CountryModel("Hindi","hi",R.drawable.india,30,false));
        countryModels.add(new CountryModel("Icelandic","is",R.drawable.icelandic,31,false));

        countryModels.add(new CountryModel("Italian","it",R.drawable.italian,32,false));
        countryModels.add(new CountryModel("Nigerian","nic",R.drawable.nigerian,33,false));
        countryModels.add(new CountryModel("Japanese","ja",R.drawable.japanese,34,false));
        countryModels.add(new CountryModel("Javanese","jv",R.drawable.javanese,35,false));
        countryModels.add(new CountryModel("Georigin","ka",R.drawable.georigin,36,false));

        countryModels.add(new CountryModel("Kazakh","kk",R.drawable.kazakh,37,false));
        countryModels.add(new CountryModel("Kannada","kn",R.drawable.kannada,39,false));
        countryModels.add(new CountryModel("Korean","ko",R.drawable.korean,40,false));
        countryModels.add(new CountryModel("Kurdish","ku",R.drawable.kurdistan,41,false));
        countryModels.add(new CountryModel("Kirghiz","ky",R.drawable.kirghiz,42,false));

        countryModels.add(new CountryModel("Latin","la",R.drawable.latin,43,false));
        countryModels.add(new CountryModel("Lao","lo",R.drawable.lao,44,false));
        countryModels.add(new CountryModel("Lithuanian","lt",R.drawable.lithuanian,45,false));
        countryModels.add(new CountryModel("Latvian","lv",R.drawable.latvian,46,false));
        countryModels.add(new CountryModel("Malagasy","mg",R.drawable.malagsy,47,false));

        countryModels.add(new CountryModel("Maori","mi",R.drawable.maori,48,false));
        countryModels.add(new CountryModel("Macedonian","mk",R.drawable.macedonian,49,false));
        countryModels.add(new CountryModel("Malayalam","ml",R.drawable.india,50,false));
        countryModels.add(new CountryModel("Mangolian","mn",R.drawable.mongolian,51,false));
        countryModels.add(new CountryModel("Marathi","mr",R.drawable.india,52,false));

        countryModels.add(new CountryModel("Malay","ms",R.drawable.malay,53,false));
        countryModels.add(new CountryModel("Maltese","mt",R.drawable.maltese,54,false));
        countryModels.add(new CountryModel("Nepali","ne",R.drawable.nepali,55,false));
        countryModels.add(new CountryModel("Dutch","nl",R.drawable.dutch,56,false));
        countryModels.add(new CountryModel("Norwegian","nb",R.drawable.norwegian,57,false));

        countryModels.add(new CountryModel("Chichewa","ny",R.drawable.chichewa,58,false));
        countryModels.add(new CountryModel("Oriya","or",R.drawable.india,59,false));
        countryModels.add(new CountryModel("Punjabi","pa",R.drawable.india,60,false));
        countryModels.add(new CountryModel("Polish","pl",R.drawable.polish,61,false));
        countryModels.add(new CountryModel("Pushto","ps",R.drawable.afghan,62,false));

        countryModels.add(new CountryModel("Portguese","pt",R.drawable.portguese,63,false));
        countryModels.add(new CountryModel("Romanian","ro",R.drawable.romanian,64,false));
        countryModels.add(new CountryModel("Russian","ru",R.drawable.russian,65,false));
        countryModels.add(new CountryModel("Kinyarwanda","rw",R.drawable.kinyar,66,false));
        countryModels.add(new CountryModel("Sindhi","sd",R.drawable.pak,67,false));

        countryModels.add(new CountryModel("Sinhala","si",R.drawable.sinhla,68,false));
        countryModels.add(new CountryModel("Slovak","sk",R.drawable.slovak,69,false));
        countryModels.add(new CountryModel("Slovenain","sl",R.drawable.slovenain,70,false));
        countryModels.add(new CountryModel("Shona","sn",R.drawable.shona,71,false));
        countryModels.add(new CountryModel("Somali","so",R.drawable.somali,72,false));

        countryModels.add(new CountryModel("Albanian","sq",R.drawable.albanian,73,false));
        countryModels.add(new CountryModel("Serbian","sr",R.drawable.serbian,74,false));
        countryModels.add(new CountryModel("Swedish","sv",R.drawable.swedish,75,false));
        countryModels.add(new CountryModel("Swahii","sw",R.drawable.swahii,76,false));
        countryModels.add(new CountryModel("Tamil","ta",R.drawable.india,77,false));

        countryModels.add(new CountryModel("Tajik","tg",R.drawable.tajik,79,false));
        countryModels.add(new CountryModel("Telugu","te",R.drawable.india,78,false));
        countryModels.add(new CountryModel("Thai","th",R.drawable.thai,80,false));
        countryModels.add(new CountryModel("Turkmen","tk",R.drawable.turkmen,81,false));
        countryModels.add(new CountryModel("Turkish","tr",R.drawable.turkish,82,false));

        countryModels.add(new CountryModel("Tatar","tt",R.drawable.tatar,83,false));
        countryModels.add(new CountryModel("Ukrainian","uk",R.drawable.ukrainian,85,false));
        countryModels.add(new CountryModel("Urdu","ur",R.drawable.pak,86,false));
        countryModels.add(new CountryModel("Uzbek","uz",R.drawable.uzbek,87,false));
        countryModels.add(new CountryModel("Vietnamese","vi",R.drawable.vietnamese,88,false));

        countryModels.add(new CountryModel("Xhosa","xh",R.drawable.xhosa,89,false));
        countryModels.add(new CountryModel("Yiddish","ji",R.drawable.yiddish,90,false));
        countryModels.add(new CountryModel("Yoruba","yo",R.drawable.yoruba,91,false));
        countryModels.add(new CountryModel("Chinese","zh",R.drawable.chinese,92,false));
        countryModels.add(new CountryModel("Zulu","zu",R.drawable.zulu,93,false));
        // Marks the first entry whose position equals the saved language's position and stops
        // there; if none matches, no entry starts selected.
        for(int i = 0; i< countryModels.size(); i++){
            if(countryModels.get(i).getPosition() == SharedUtility.GetLanguage(activity).getPosition()){
                countryModels.get(i).setSelected(true);
                break;
            }
        }

        // Picking a language saves it, applies its locale, reapplies the saved locale through
        // GetLanguage, then starts MainActivity and finishes the current activity stack so the
        // screens are rebuilt with the new locale.
        countryAdapter = new CountryAdapter(activity, countryModels, country -> {
            SharedUtility.saveLanguage(activity,country);

            Locale_Helper.setLocale(activity, country.getCode() );
            GetLanguage();
            bottomSheetDialog.dismiss();
            startActivity(new Intent(activity,MainActivity.class));
            activity.finishAffinity();
        });

        languageBinding.recyclerView.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();
    }
    private void SetUpNav() {
        // The open and close string resources describe the drawer state for accessibility;
        // syncState aligns the toggle's indicator with whether the drawer is currently open.
        toggle = new ActionBarDrawerToggle(activity, binding.drawerLayout, R.string.open,R.string.close);
        toggle.syncState();
    }
    private void SetDecorView() {

        // On Android 6 (M) and later the light-status-bar flag turns status bar icons dark so they
        // stay visible on the light bar colour set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Status bar and navigation bar get the same colour resource on every API level.
        activity.getWindow().setStatusBarColor(getResources().getColor(R.color.white_top_bottom));
        activity.getWindow().setNavigationBarColor(getResources().getColor(R.color.white_top_bottom));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used by requestPermission is handled, and only the first result is
        // checked; below Android 13 that is READ_EXTERNAL_STORAGE. An empty result array, as when
        // the request is interrupted, counts as denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                ToastUtility.showSuccessToast(activity, "Permission Granted");

            }  else {
                ToastUtility.showErrorToast(activity, "Permission Denied");

            }
        }
    }

    /**
     * Reapplies the locale stored by SharedUtility; if reading the saved language throws, no
     * locale is applied and the error is ignored.
     */
    private void GetLanguage() {
        try {
            CountryModel countryModel= SharedUtility.GetLanguage(activity);
            Locale_Helper.setLocale(activity, "" + countryModel.getCode());

        } catch (Exception e) {
        }

    }

    private void GoBack() {

        try{
            // The root must be focusable and hold focus to receive key events through its
            // OnKeyListener.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Back is handled on key-up only, so one press acts once rather than on both down
                // and up; finishAffinity then closes the activity stack instead of popping the
                // back stack.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        ) {
                    activity.finishAffinity();
                    return true;


                }
                // Other keys, and back's key-down, are passed on unhandled.
                return false;
            });

        }catch (Exception e){
            Toast.makeText(activity, "ADS", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPause() {
        // Pausing stops banner activity while the fragment is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the resume and the "Cat" record happen only once a banner has been created.
        if (adView != null) {
            SharedUtility.SaveAdsState(activity,"Cat");
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner and closes the billing connection together, so neither outlives the
        // fragment.
        if (adView != null) {
            adView.destroy();
        }

        if (launchBillingFlow != null) {
            launchBillingFlow.closeClient();
        }
        super.onDestroy();
    }

    private void loadBanner() {

        // Both "HomeScreen" and "HomeScreenBanner" must be true (missing counts as true);
        // otherwise no banner is built and adView keeps its previous value.
        if( sharedPreferences.getBoolean("HomeScreen", true) && sharedPreferences.getBoolean("HomeScreenBanner", true)) {
            // A recreated view loads a new banner; the last view's one is destroyed first.
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(activity);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clearing the container first leaves exactly one banner in it.
            binding.realtiveLayout.removeAllViews();
            binding.realtiveLayout.addView(adView);
            // The ads SDK requires the ad size and unit to be set before loadAd.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }


    /**
     * Converts the container width from pixels to density-independent units and asks for an
     * anchored adaptive banner of that width in the current orientation; if the container has not
     * been laid out yet (width 0), the full screen width is used. Example: 1080 px at density 2.75
     * gives 392 dp after the cast truncates 392.7.
     */
    private AdSize getAdSize() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = binding.realtiveLayout.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

    }

    /**
     * Attaches callbacks to the shared interstitial; both the dismiss and the failure path clear
     * the shared reference, start loading the next ad and then carry out the action recorded in
     * fregmenttype, so the user reaches the chosen destination whether or not the ad was seen.
     */
    private void loadadddismis() {

        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d("TAG", "Ad dismissed fullscreen content.");
                AdmobInterstitials.mInterstitialAd = null;

                // The next ad is requested right away; until one is assigned to mInterstitialAd
                // again, the tiles skip the ad and act directly.
                AdmobInterstitials.loadinter(activity,getString(R.string.admob_inter));

                // Matched with contains(), so "premium" and "stickerMaker" take their own branches
                // and the other keys fall through to the saved-option path.
                if (fregmenttype.contains("premium")) {

                    if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                        new Premium_Dialog(activity,
                                () -> launchBillingFlow.initiatePurchase(),
                                () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");

                    }

                } else if(fregmenttype.contains("stickerMaker")){
                    navController.navigate(R.id.action_dashboardFragment_to_stickerMakerFragment);
                }
                else
                {
                    SharedUtility.SaveSelectedOption(activity, fregmenttype);
                    navController.navigate(R.id.action_dashboardFragment_to_mainFragment);

                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e("TAG", "Ad failed to show fullscreen content.");
                // Mirrors the dismiss path so a failed show still takes the user to the chosen
                // destination.
                AdmobInterstitials.mInterstitialAd = null;

                AdmobInterstitials.loadinter(activity,getString(R.string.admob_inter));
                if (fregmenttype.contains("premium")) {
                    if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                        new Premium_Dialog(activity,
                                () -> launchBillingFlow.initiatePurchase(),
                                () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");

                    }

                }else if(fregmenttype.contains("stickerMaker")){
                    navController.navigate(R.id.action_dashboardFragment_to_stickerMakerFragment);

                }

                else
                {
                    SharedUtility.SaveSelectedOption(activity, fregmenttype);
                    navController.navigate(R.id.action_dashboardFragment_to_mainFragment);

                }
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        });


    }



}
