/*
 * Lists the stickers of one category, which arrives in the navigation arguments. The screen offers
 * pull-to-refresh, name search, like and unlike, and a tap flow that may show an interstitial ad
 * before opening the sticker detail screen. onAttach stores the Activity, and onCreateView starts
 * billing and opens the StickerPrefs preferences. onViewCreated then wires everything in an order
 * that makes the category, lists and adapter exist before the StickerViewModel observer fills
 * them. A tap stores the sticker in F_stickerModel, and every path to the detail screen reads it,
 * either directly or from the ad's dismiss or failure callback.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.StickerAdapter;
import com.mirolin.stickers.databinding.FragmentStickerCatBinding;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;
import com.mirolin.stickers.viewModels.StickerViewModel;

import java.util.ArrayList;

public class StickerCatFragment extends Fragment {
    FragmentStickerCatBinding binding;
    NavController navController;
    /**
     * Set by SetTitle from the navigation arguments and passed to GetStickers on every load.
     */
    CategoryModel Category;
    StickerAdapter stickerAdapter;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    StickerViewModel stickerViewModel;
    Activity activity;
    ArrayList<StickerModel> stickerModelArrayList;
    ArrayList<StickerModel> backUpList;
    /**
     * Sticker from the last tap. It is read when navigating to the detail screen, which may happen
     * later inside an ad callback.
     */
    StickerModel F_stickerModel;
    LaunchBillingFlow launchBillingFlow;
    AuthenticationViewModel authenticationViewModel;
    /**
     * Holds the StickerCatScreen and StickerCatScreenItem flags that gate the interstitial.
     */
    SharedPreferences sharedPreferences;

    public StickerCatFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStickerCatBinding.inflate(getLayoutInflater(), container, false);
        // Runs after onAttach, so activity is already set when the billing client is built.
        initBilling();
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        return binding.getRoot();
    }

    private void initBilling(){
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // activity is the context for billing, ads, both view models, the adapter and the
            // keyboard handling.
            activity = (Activity) context;
        } else {
            activity = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        SharedUtility.SaveAdsState(activity, "Cat");
        initViewModel();
        initAds();
        SetTitle();
        SetClicks();
        initAdapter();
        intiViewModel();
        GoBack();
        SearchView();
    }

    private void initViewModel(){
        authenticationViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        // The authentication view model is only initialized here; nothing else in this fragment
        // reads it.
        authenticationViewModel.initializeRepo(activity);
    }

    private void initAds() {
        // Initializes the Mobile Ads SDK; the completion callback does nothing.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        boolean b = sharedPreferences.getBoolean("StickerCatScreen", true);

    }


    public void loadadddismis() {
        // Must be installed before show(). On dismiss or on failure it clears the shared
        // interstitial, starts loading the next one with the admob_inter unit, then opens the
        // detail screen for F_stickerModel.
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                AdmobInterstitials.mInterstitialAd=null;
                AdmobInterstitials.loadinter(activity,getString(R.string.admob_inter));

                StickerCatFragmentDirections.ActionStickerCatFragmentToStickersDetailFragment fragment = StickerCatFragmentDirections.actionStickerCatFragmentToStickersDetailFragment(F_stickerModel);
                navController.navigate(fragment);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AdmobInterstitials.mInterstitialAd=null;
                AdmobInterstitials.loadinter(activity,getString(R.string.admob_inter));
                StickerCatFragmentDirections.ActionStickerCatFragmentToStickersDetailFragment fragment = StickerCatFragmentDirections.actionStickerCatFragmentToStickersDetailFragment(F_stickerModel);
                navController.navigate(fragment);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
    }

    private void showInterstitial() {
        // The ad is shown only when one is loaded and both flags are true; a missing key counts as
        // true. Otherwise the user goes straight to the detail screen.
        if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("StickerCatScreen", true) && sharedPreferences.getBoolean("StickerCatScreenItem", true)) {
            loadadddismis();
            AdmobInterstitials.mInterstitialAd.show(getActivity());
        } else {
            StickerCatFragmentDirections.ActionStickerCatFragmentToStickersDetailFragment fragment = StickerCatFragmentDirections.actionStickerCatFragmentToStickersDetailFragment(F_stickerModel);
            navController.navigate(fragment);
        }
    }

    private void initAdapter(){
        stickerAdapter = new StickerAdapter(activity, new StickerAdapter.OnStickerPackClick() {
            @Override
            public void onClick(StickerModel stickerModel) {
               // Clearing the search text makes the watcher restore the full list.
               binding.searchBar.setText(null);
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                if (stickerModel.isPremium()){
                    // Only guests tapping a premium sticker get the purchase dialog. Its two
                    // callbacks start the two purchase flows, and no navigation happens on this
                    // path.
                    if (loginModel.getUserType().equals("guest")){
                        Premium_Dialog premiumDialog = new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1());
                        premiumDialog.DisplayDialog();
                    } else{
                        F_stickerModel = stickerModel;
                        ProgressDialog progressBar = new ProgressDialog(getContext());
                        progressBar.setMessage("Ad Loading...");
                        progressBar.show();
                        // With a zero duration, onFinish runs as soon as start is called, so the
                        // progress dialog is dismissed and the ad flow begins right away.
                        new CountDownTimer(0, 0) {
                            public void onTick(long millisUntilFinished) {
                                // You can monitor the progress here if needed
                            }

                            public void onFinish() {
                                progressBar.dismiss();
                                showInterstitial(); // Automatically show interstitial ad
                                binding.searchBar.setText(null);
                            }
                        }.start();
                    }
                } else {
                    // Free stickers take the same ad-then-detail path for every user type.
                    F_stickerModel = stickerModel;
                    ProgressDialog progressBar = new ProgressDialog(getContext());
                    progressBar.setMessage("Ad Loading...");
                    progressBar.show();
                    new CountDownTimer(0, 0) {
                        public void onTick(long millisUntilFinished) {
                            // You can monitor the progress here if needed
                        }

                        public void onFinish() {
                            progressBar.dismiss();
                            showInterstitial(); // Automatically show interstitial ad
                            binding.searchBar.setText(null);
                        }
                    }.start();
                }
            }

            @Override
            public void OnLike(StickerModel stickerModel) {
                // Only the sticker id is sent to the view model; unliking below works the same
                // way.
                stickerViewModel.LikeSticker(activity, stickerModel.getId());
            }

            @Override
            public void OnUnLike(StickerModel stickerModel) {
                stickerViewModel.UnLikeSticker(activity, stickerModel.getId());
            }

        }, "Cat");
        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }

    private void intiViewModel(){
        // Also the pull-to-refresh action. Category must already be set, because GetStickers is
        // called with it.
        binding.swipeToRefresh.setRefreshing(true);
        stickerViewModel =  new ViewModelProvider(this).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        stickerViewModel.GetStickers(activity, Category);
        stickerViewModel.getStickArrayListLiveData().observe(getViewLifecycleOwner(), list -> {
            // A null result keeps the current items, but the spinner is still stopped below.
            if (list != null){
                this.stickerModelArrayList.clear();
                this.backUpList.clear();
                this.binding.swipeToRefresh.setColorSchemeColors(this.getResources().getColor(R.color.green_done));
                // The adapter and both lists get the same items, so later searches start from the
                // whole loaded set.
                this.stickerAdapter.AddStickerPack(list);
                this.stickerModelArrayList.addAll(list);
                this.backUpList.addAll(list);
            }
            this.binding.swipeToRefresh.setRefreshing(false);
            this.binding.swipeToRefresh.setColorSchemeColors(this.getResources().getColor(android.R.color.holo_red_light));
        });
    }

    private void SetClicks(){
        // The lists are created here so they exist before intiViewModel's observer clears and
        // refills them.
        stickerModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.backBtn.setOnClickListener(value -> navController.navigateUp());
        binding.swipeToRefresh.setColorSchemeColors(this.getResources().getColor(android.R.color.holo_red_light));
        binding.swipeToRefresh.setOnRefreshListener(this::intiViewModel);
    }

    private void SetTitle(){
        // Reads the categoryModel argument; the title shows its name.
        Category = StickerCatFragmentArgs.fromBundle(getArguments()).getCategoryModel();
        binding.fragmentName.setText(Category.getName());
    }

    private void SearchView(){
        binding.searchIcon.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);
        });

        binding.closeSearch.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
            stickerAdapter.AddStickerPack(backUpList);
            binding.searchBar.setText(null);
        });

        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match against each sticker name in backUpList. For
                // example, "hap" keeps "Happy Cat" and drops "Sad Dog". The adapter gets the
                // growing filtered list after each match.
                if (s != null && s.length() > 0) {
                    stickerModelArrayList.clear();
                    for (StickerModel c : backUpList) {
                        if (c.getStickerName().toLowerCase().contains(s.toString().toLowerCase())) {
                            stickerModelArrayList.add(c);
                            stickerAdapter.AddStickerPack(stickerModelArrayList);
                        }
                    }

                    // With no matches the adapter was never called, so the empty list is pushed
                    // here to clear the display.
                    if (stickerModelArrayList.isEmpty()){
                        stickerAdapter.AddStickerPack(stickerModelArrayList);
                    }
                } else {
                    // An empty query shows the whole loaded list again.
                    stickerAdapter.AddStickerPack(backUpList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });


        binding.searchBar.setOnKeyListener((view, i, keyEvent) -> {
            // Enter on key-down only hides the keyboard and is consumed; every other key goes
            // through to the field.
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                switch (i) {
                    case KeyEvent.KEYCODE_ENTER:
                        closeKeyboard();
                        return true;
                }
            }
            return false;
        });
    }

    private void closeKeyboard() {
        // Uses the focused view's window token; if no view has focus, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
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

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text on pause makes the watcher restore the full list, so the screen does
        // not come back with an old filter applied.
        binding.searchBar.setText(null);
    }
}
