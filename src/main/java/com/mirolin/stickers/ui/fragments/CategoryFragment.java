/*
 * Shows a searchable list of sticker categories, loads them through a view model, and puts an
 * interstitial ad in front of both opening a category and the premium offer. onStart wires
 * everything in order: the adapter and the two lists must exist before the view model observer and
 * the search watcher touch them, while the nav controller from onViewCreated and the preferences
 * from onCreateView are already set. A category tap or the premium button stores its target in
 * fields, then shows the shared interstitial if it is loaded and the preference flags allow. The
 * ad's dismiss or fail callback then reads those fields to navigate or offer a purchase; with no
 * ad the same outcome runs at once.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.CategoryAdapter;
import com.mirolin.stickers.databinding.FragmentCategoryBinding;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.CategoryViewModel;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    private static final String AD_UNIT_ID ="YOUR_AD_UNIT_ID";
    FragmentCategoryBinding binding;
    TextWatcher searchWatcher;
    Activity activity;
    CategoryViewModel categoryViewModel;
    NavController navController;
    CategoryAdapter categoryAdapter;
    /**
     * Current list handed to the adapter; refilled on each load and rebuilt by the search filter
     * from backUpList.
     */
    ArrayList<CategoryModel> categoryModelArrayList;
    /**
     * Full list from the last successful load; the filter reads from it, and closing or clearing
     * search hands it back to the adapter.
     */
    ArrayList<CategoryModel> backUpList;
    /**
     * Category chosen through OnMore; the ad callbacks and showInterstitial navigate with it, so
     * it must be set before an ad for a category is shown.
     */
    CategoryModel F_categoryModel;
    LaunchBillingFlow launchBillingFlow;
    /**
     * Opened in onCreateView from the "StickerPrefs" file; its boolean flags, each true when the
     * key is absent, decide whether an ad is shown.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set to "premium" by the premium button and cleared by a category tap; the ad dismiss and fail
     * callbacks read it to choose between the premium dialog and opening the picked category.
     */
    String fregmenttype = "";
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryBinding.inflate(getLayoutInflater(), container, false);
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken here, before onStart runs, because the back key handler, the back button and every
        // navigation below use it.
        navController = Navigation.findNavController(view);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity for the adapter, ads, billing and toasts; it is null when
        // the context is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
    }


    private void SwipeDown() {
        // Fresh lists on every onStart, made before initializeViewModel fills them and the search
        // watcher reads them.
        categoryModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();

        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        // Pulling down reloads categories through the same path as the first load.
        binding.swipeToRefresh.
                setOnRefreshListener(this::initializeViewModel);

        binding.backBtn.setOnClickListener(view -> navController.navigateUp());
    }


    private void initializeViewModel() {
        // The spinner stays on until the observer gets a result; this method also runs from the
        // swipe-to-refresh listener.
        binding.swipeToRefresh.setRefreshing(true);
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        categoryViewModel.initializeRepo();
        categoryViewModel.GetCategories(activity);
        // On a non-null list, both lists are replaced by its items and the adapter gets it, with
        // the spinner green during that update and red again after; on null the lists keep their
        // old items and only the spinner stops.
        categoryViewModel.getStringLiveData().observe(getViewLifecycleOwner(), l -> {
            if (l != null) {
                categoryModelArrayList.clear();
                backUpList.clear();
                binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.green_done));
                categoryAdapter.AddCategory(l);
                categoryModelArrayList.addAll(l);
                backUpList.addAll(l);
            }
            binding.swipeToRefresh.setRefreshing(false);
            binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        });
    }


    private void SetAdapter() {
        // Only OnMore acts on a tap; OnSelect does nothing.
        categoryAdapter = new CategoryAdapter(activity, new CategoryAdapter.OnCategoryClick() {
            @Override
            public void OnSelect(CategoryModel categoryModel) {

            }

            @Override
            public void OnMore(CategoryModel categoryModel) {
                // Stored first because the ad callback, or showInterstitial's direct navigation,
                // reads it later.
                F_categoryModel = categoryModel;
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Ad Loadinghhh...");
                progressDialog.show();
                // Zero length and zero interval give the timer no wait, so onFinish dismisses the
                // dialog and moves to the ad or the category without delay.
                CountDownTimer countDownTimer = new CountDownTimer(0, 0) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        showInterstitial();
                        // Clearing the text makes the watcher hand the full list back, so the list
                        // is unfiltered when the user returns.
                        binding.searchBar.setText(null);
                    }
                };
                countDownTimer.start();
            }
        }, "more");

        binding.recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

    }
    private void GoBack() {
        try {
            // The root must be focusable and focused to receive key events; only the release of
            // the back key navigates up, and every other event returns false.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        navController.navigateUp();
                        return true;
                    }
                }
                return false;
            });
        } catch (Exception e) {
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        SharedUtility.SaveAdsState(activity, "Cat");
        initAds();
        GoBack();
        // SetAdapter and SwipeDown must come before initializeViewModel, since its observer calls
        // the adapter and both lists; every onStart repeats this wiring with new objects.
        SetAdapter();
        SwipeDown();
        initializeViewModel();
        SearchView();
        initBilling();
        // Premium button: with a loaded interstitial and both CategoryScreen and
        // CategoryScreenPremium true, it marks the flow as premium, installs the callbacks before
        // showing the ad, and lets the callback offer the purchase; otherwise the offer comes at
        // once.
        binding.animationView.setOnClickListener(view -> {

            Log.e("abcdprem ", AdmobInterstitials.mInterstitialAd + " " +sharedPreferences.getBoolean("CategoryScreen", true)   + " " +sharedPreferences.getBoolean("CategoryScreenPremium", true));


            if (AdmobInterstitials.mInterstitialAd != null &&
                    sharedPreferences.getBoolean("CategoryScreen", true)   &&
                        sharedPreferences.getBoolean("CategoryScreenPremium", true))
            {

                Log.e("abcdprem1 " , ""+ AdmobInterstitials.mInterstitialAd);
                fregmenttype= "premium";

                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
            }
            else {
                Log.e("abcdprem2 " , ""+ AdmobInterstitials.mInterstitialAd);
                // A premium value of "0" gets the purchase dialog, whose two buttons start
                // different purchases through launchBillingFlow; any other value only gets the
                // already-premium toast.
                if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                    new Premium_Dialog(activity, () -> {
                        launchBillingFlow.initiatePurchase();
                    }, () -> {
                        launchBillingFlow.initiatePurchase1();
                    }).DisplayDialog();
                } else {
                    ToastUtility.showSuccessToast(activity, "You are already premium user");
                }
            }
        });
    }


    private void initBilling() {
        // Must exist before the premium button is used, as both dialog actions call it.
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }

    private void initAds() {
        MobileAds.initialize(activity, status -> {

        });
        sharedPreferences.getBoolean("CategoryScreen", true);
    }


    public void loadadddismis(){
        // One callback serves both flows, and dismissal and failure to show act alike: drop the
        // spent shared ad, request a replacement with the admob_inter unit, then offer the
        // purchase when fregmenttype is "premium", or else open the sticker category screen with
        // F_categoryModel.
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (fregmenttype.equals("premium")) {
                    if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                        new Premium_Dialog(activity, () -> {
                            launchBillingFlow.initiatePurchase();
                        }, () -> {
                            launchBillingFlow.initiatePurchase1();
                        }).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }
                } else {
                    // Any fregmenttype other than "premium", including the empty value set by a
                    // category tap, means a category was picked.
                    MainFragmentDirections.ActionMainFragmentToStickerCatFragment
                            directions = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                    navController.navigate(directions);
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                AdmobInterstitials.mInterstitialAd = null;

                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));

                if (fregmenttype.equals("premium")) {
                    if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                        new Premium_Dialog(activity, () -> {
                            launchBillingFlow.initiatePurchase();
                        }, () -> {
                            launchBillingFlow.initiatePurchase1();
                        }).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }
                } else {
                    MainFragmentDirections.ActionMainFragmentToStickerCatFragment
                            directions = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                    navController.navigate(directions);
                }


            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.

            }
        });
    }
    private void showInterstitial() {
        // Category taps need a loaded ad plus CategoryScreen and CategoryScreenItems true;
        // otherwise the picked category opens straight away with no ad.
        if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("CategoryScreen", true)&&sharedPreferences.getBoolean("CategoryScreenItems", true)) {
            // a category tap must open the category after the ad, not reopen the premium dialog
            fregmenttype = "";
            loadadddismis();
            AdmobInterstitials.mInterstitialAd.show(getActivity());
        } else {
            MainFragmentDirections.ActionMainFragmentToStickerCatFragment directions = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
            navController.navigate(directions);
        }
    }

    private void SearchView() {
        // Opening search swaps the title and icon for the search field and logs a select_content
        // analytics event tagged Cat_Search.
        binding.searchIcon.setOnClickListener(v -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);

            Bundle param = new Bundle();
            param.putString(FirebaseAnalytics.Param.ITEM_ID, "Cat_Search");
            param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Category Click Search");
            param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Search Icon");

            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
        });

        // Closing search gives the adapter the full list, and clearing the text then makes the
        // watcher pass it again.
        binding.closeSearch.setOnClickListener(v -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);

            categoryAdapter.AddCategory(backUpList);
            binding.searchBar.setText(null);
        });

        // Filters backUpList by name, ignoring case. Empty text restores the full list.
        // SearchView runs on every onStart; the watcher of the last one is removed first.
        binding.searchBar.removeTextChangedListener(searchWatcher);
        binding.searchBar.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with backUpList names Love, Cats and Lol, typing "LO" becomes "lo" and
                // keeps Love and Lol; the adapter is handed the list after each match, and with no
                // match the empty list is passed once so the view empties.
                if (s != null && s.length() > 0) {
                    categoryModelArrayList.clear();
                    for (CategoryModel categoryModel : backUpList) {
                        if (categoryModel.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            categoryModelArrayList.add(categoryModel);
                            categoryAdapter.AddCategory(categoryModelArrayList);
                        }
                    }
                    if (categoryModelArrayList.isEmpty()) {
                        categoryAdapter.AddCategory(categoryModelArrayList);
                    }
                } else {
                    categoryAdapter.AddCategory(backUpList);
                }


            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Enter on key press closes the keyboard and is consumed; other keys pass through.
        binding.searchBar.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                return true;
            } else {
                return false;
            }
        });
    }

    private void closeKeyboard() {
        // Nothing is hidden when no view in the activity holds focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text on pause triggers the watcher, so the list is unfiltered when the
        // screen comes back.
        binding.searchBar.setText(null);
    }
}
