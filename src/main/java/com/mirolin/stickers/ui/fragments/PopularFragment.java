/*
 * Shows the popular sticker packs and a scrolling strip of top categories, with a search box that
 * filters the packs by name, and sends item taps through an optional interstitial ad before
 * navigating. onStart rebuilds everything in a set order: view models, ads, click handlers, the
 * sticker adapter, the pack load, the category adapter, the category load, then search. A tap
 * records what was picked in CLICK_ITEM plus F_stickerModel or F_categoryModel, and the ad's close
 * or fail callback reads those to decide where to go. Flags in the StickerPrefs preferences switch
 * each ad slot on or off, and the premium button offers purchases through LaunchBillingFlow.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.StickerAdapter;
import com.mirolin.stickers.adapters.TopCategoriesAdapter;
import com.mirolin.stickers.databinding.FragmentPopularBinding;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;
import com.mirolin.stickers.viewModels.CategoryViewModel;
import com.mirolin.stickers.viewModels.StickerViewModel;

import java.util.ArrayList;

public class PopularFragment extends Fragment {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    FragmentPopularBinding binding;
    NavController navController;
    /**
     * The sticker pack tapped last; read when the ad closes or fails so the detail screen opens
     * with it.
     */
    StickerModel F_stickerModel;
    /**
     * The category tapped last; read the same way to open the category screen.
     */
    CategoryModel F_categoryModel;
    SharedPreferences sharedPreferences;
    AuthenticationViewModel authenticationViewModel;
    StickerAdapter stickerAdapter;
    /**
     * stickerModelArrayList holds the current search results and backUpList the full loaded set;
     * the observer in intiViewModel refills both, and search filters from backUpList into
     * stickerModelArrayList.
     */
    ArrayList<StickerModel> stickerModelArrayList, backUpList;
    StickerViewModel stickerViewModel;
    CategoryViewModel categoryViewModel;
    TopCategoriesAdapter topCategoriesAdapter;
    /**
     * Kept so SearchView can remove the watcher it added on the previous onStart.
     */
    TextWatcher searchWatcher;
    /**
     * Set in onAttach; null if the context was not an Activity.
     */
    Activity activity;
    /**
     * "premium" when the premium button opened the ad, empty when an item tap did; the ad
     * callbacks check it before CLICK_ITEM.
     */
    String fregmenttype = "";
    LaunchBillingFlow launchBillingFlow;
    /**
     * Which kind of tap is pending: 0 for a category, 1 for a sticker pack, -1 before any tap; the
     * ad callbacks and showInterstitial branch on it.
     */
    int CLICK_ITEM = -1;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPopularBinding.inflate(getLayoutInflater(), container, false);
        // Runs here because onAttach has already stored activity, which LaunchBillingFlow is built
        // with.
        initBilling();
        // The same preferences file is read by every ad check below; a missing flag defaults to
        // true, so an ad slot stays on unless its flag is stored as false.
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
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

    /**
     * Creates the billing helper and opens its connection before any premium dialog can call
     * initiatePurchase or initiatePurchase1.
     */
    private void initBilling() {
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no NavController is found the exception is swallowed and navController keeps whatever
        // value it had.
        try {
            navController = Navigation.findNavController(view);
        } catch (Exception ignore) {

        }
    }

    /**
     * Called from onStart before initAdapter and intiViewModel, because it creates the two lists
     * their code fills and clears; pulling to refresh reruns intiViewModel.
     */
    private void SetClicks() {
        stickerModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        binding.swipeToRefresh.setOnRefreshListener(this::intiViewModel);
        binding.backBtn.setOnClickListener(view -> {
            navController.navigateUp();
        });

        binding.animationView.setOnClickListener(view -> {

            // The premium button shows the interstitial first when one is loaded and both the
            // screen flag and the premium-button flag allow it; the dialog then comes from the ad
            // callback because fregmenttype is "premium". Otherwise the dialog or toast appears at
            // once.
            if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("PopularScreen", true) && sharedPreferences.getBoolean("PopularScreenPremium", true)) {
                fregmenttype = "premium";
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
            } else {
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                // A premium value of "0" means the user is not premium, so both purchase options
                // are offered.
                if (loginModel.getPremium().equals("0")) {
                    Premium_Dialog premium_dialog = new Premium_Dialog(activity, () -> {
                        launchBillingFlow.initiatePurchase();
                    }, () -> {
                        launchBillingFlow.initiatePurchase1();
                    });
                    premium_dialog.DisplayDialog();
                } else {
                    ToastUtility.showSuccessToast(activity, "You are already premium user");
                }
            }


        });
    }

    private void initAdapter() {
        // Tap on a pack: premium packs for guest users open the purchase dialog; every other tap
        // remembers the pack, sets CLICK_ITEM to 1 and goes through showInterstitial.
        stickerAdapter = new StickerAdapter(activity, new StickerAdapter.OnStickerPackClick() {
            @Override
            public void onClick(StickerModel stickerModel) {
                // Clearing the search first makes the watcher put the full list back.
                binding.searchBar.setText(null);
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                if (stickerModel.isPremium()) {
                    if (loginModel.getUserType().equals("guest")) {
                        Premium_Dialog premium_dialog = new Premium_Dialog(activity, () -> {
                            launchBillingFlow.initiatePurchase();
                        }, () -> {
                            launchBillingFlow.initiatePurchase1();
                        });

                        premium_dialog.DisplayDialog();

                    } else {

                        CLICK_ITEM = 1;
                        F_stickerModel = stickerModel;
                        ProgressDialog progressDialog =new ProgressDialog(getContext());
                        progressDialog.setMessage("Ad Loading...");
                        progressDialog.show();
                        // With a zero duration, start() calls onFinish right away, so the dialog
                        // is dismissed and showInterstitial runs within this same tap.
                        new CountDownTimer(0L, 0L) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                                showInterstitial();
                                binding.searchBar.setText(null);
                            }
                        }.start();
                    }
                } else {
                    CLICK_ITEM = 1;
                    F_stickerModel = stickerModel;
                    ProgressDialog progressDialog =new ProgressDialog(getContext());
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.show();
                    new CountDownTimer(0L, 0L) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            showInterstitial();
                            binding.searchBar.setText(null);
                        }
                    }.start();
                }
            }

            @Override
            public void OnLike(StickerModel stickerModel) {
                // Like and unlike are forwarded by pack id to the sticker view model.
                stickerViewModel.LikeSticker(activity, stickerModel.getId());
            }

            @Override
            public void OnUnLike(StickerModel stickerModel) {
                stickerViewModel.UnLikeSticker(activity, stickerModel.getId());
            }
        }, "POP");
        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the "popular" packs and observes the result. Each non-null list replaces the adapter
     * contents and both lists, so a search typed later filters the fresh data; the refresh spinner
     * stops on any emission, null included.
     */
    private void intiViewModel() {
        binding.swipeToRefresh.setRefreshing(true);
        stickerViewModel = new ViewModelProvider(this).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        stickerViewModel.GetPacks(activity, "popular");
        stickerViewModel.getStickArrayListLiveData().observe(getViewLifecycleOwner(), streamPackModels -> {
            if (streamPackModels != null) {
                stickerModelArrayList.clear();
                backUpList.clear();
                // Green is set here, then switched back to red once refreshing stops below.
                binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.green_done));
                stickerAdapter.AddStickerPack(streamPackModels);
                stickerModelArrayList.addAll(streamPackModels);
                backUpList.addAll(streamPackModels);
            }
            binding.swipeToRefresh.setRefreshing(false);
            binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        });
    }


    /**
     * The observer uses topCategoriesAdapter, so onStart calls initTopAdapter first.
     */
    private void intiTopViewModel() {
        binding.swipeToRefresh.setRefreshing(true);
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        categoryViewModel.initializeRepo();
        categoryViewModel.GetCategories(activity);
        categoryViewModel.getStringLiveData().observe(getViewLifecycleOwner(), categoryModels -> {
            if (categoryModels != null) {
                topCategoriesAdapter.AddCategory(categoryModels);
                // One indicator per two categories by integer division: 7 categories give 3 dots,
                // while 2 or fewer leave the indicator unchanged.
                if (categoryModels.size() > 2) {
                    binding.indicator.setNumberOfIndicators(categoryModels.size() / 2);
                    binding.indicator.setSelectedPosition(0);
                }
            }
        });
    }

    private void initTopAdapter() {
        // Category tap: sets CLICK_ITEM to 0 and follows the same zero-length timer and
        // showInterstitial path as pack taps.
        topCategoriesAdapter = new TopCategoriesAdapter(activity, categoryModel -> {
            CLICK_ITEM = 0;
            F_categoryModel = categoryModel;

            ProgressDialog progressDialog =new ProgressDialog(getContext());
            progressDialog.setMessage("Ad Loading...");
            progressDialog.show();
            new CountDownTimer(0L, 0L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    showInterstitial();
                    binding.searchBar.setText(null);
                }
            }.start();

        }, binding.categoryRecyclerView);
        binding.categoryRecyclerView.setAdapter(topCategoriesAdapter);
        topCategoriesAdapter.notifyDataSetChanged();
        // Each onStart comes here again; the listener of the last one goes first.
        binding.categoryRecyclerView.clearOnScrollListeners();
        binding.categoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on the category list using a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Maps the first visible item to a dot by halving: with 7 items, position 5
                // selects dot 2, while position 6, the last item, leaves the dot as it is.
                if (topCategoriesAdapter.getItemCount() > 2) {
                    if (firstVisibleItemPosition < topCategoriesAdapter.getItemCount() - 1) {
                        binding.indicator.setSelectedPosition(firstVisibleItemPosition / 2);
                    }
                }

            }
        });

    }

    /**
     * Makes the root focusable and gives it focus so its key listener receives the back key; on
     * key release it navigates up and consumes the event.
     */
    private void GoBack() {
        try {
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    navController.navigateUp();
                    return true;
                }
                return false;
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * Order matters: SetClicks creates the lists before the pack observer uses them, each adapter
     * exists before the view model that fills it, and the sticker adapter exists before
     * SearchView's close button uses it. All of this reruns each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        initViewModel();
        initBannerAds();
        initAds();
        SetClicks();
        initAdapter();
        GoBack();
        intiViewModel();
        initTopAdapter();
        intiTopViewModel();
        SearchView();
    }

    private void initViewModel() {
        authenticationViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        authenticationViewModel.initializeRepo(activity);
    }

    private void initBannerAds() {
        MobileAds.initialize(activity, initializationStatus -> {
        });
        // The banner loads only when both the screen flag and the banner flag are true or absent.
        if (sharedPreferences.getBoolean("PopularScreen", true)) {
            if (sharedPreferences.getBoolean("PopularScreenBanner", true)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }
    }

    private void initAds() {
        MobileAds.initialize(activity, initializationStatus -> {
        });

        sharedPreferences.getBoolean("PopularScreen", true);
    }


    /**
     * Installs the callback on the shared interstitial held by AdmobInterstitials, ahead of
     * show(). Dismiss and failure act the same: drop the used ad, start loading the next one, then
     * either offer premium when fregmenttype is "premium" or navigate to the category or pack
     * screen chosen by CLICK_ITEM.
     */
    public void loadadddismis() {
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                AdmobInterstitials.mInterstitialAd = null;
                // The used ad is dropped and another requested so a later tap can show one.
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (fregmenttype.equals("premium")) {
                    LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                    if (loginModel.getPremium().equals("0")) {

                        Premium_Dialog premium_dialog = new Premium_Dialog(activity, () -> {
                            launchBillingFlow.initiatePurchase();
                        }, () -> {
                            launchBillingFlow.initiatePurchase1();
                        });
                        premium_dialog.DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }
                } else if (CLICK_ITEM == 0) {
                    // Passes the remembered category as the navigation action's argument.
                    MainFragmentDirections.ActionMainFragmentToStickerCatFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                    navController.navigate(navigationDirection);
                } else if (CLICK_ITEM == 1) {
                    MainFragmentDirections.ActionMainFragmentToStickersDetailFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
                    navController.navigate(navigationDirection);
                    }

            }


            // A failure to show still completes the user's action, so the tap leads somewhere.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (fregmenttype.equals("premium")) {
                    LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                    if (loginModel.getPremium().equals("0")) {

                        Premium_Dialog premium_dialog = new Premium_Dialog(activity, () -> {
                            launchBillingFlow.initiatePurchase();
                        }, () -> {
                            launchBillingFlow.initiatePurchase1();
                        });
                        premium_dialog.DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }
                } else if (CLICK_ITEM == 0) {

                    MainFragmentDirections.ActionMainFragmentToStickerCatFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                    navController.navigate(navigationDirection);
                } else if (CLICK_ITEM == 1) {
                    MainFragmentDirections.ActionMainFragmentToStickersDetailFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
                    navController.navigate(navigationDirection);
                    }

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        });

    }


    /**
     * Shows the ad when one is loaded and the screen and item flags allow it, leaving navigation
     * to the ad callback; otherwise navigates at once. Example: with PopularScreenItem false, a
     * sticker tap with CLICK_ITEM 1 opens the detail screen straight away.
     */
    private void showInterstitial() {
        if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("PopularScreen", true)
                && sharedPreferences.getBoolean("PopularScreenItem", true)) {
            // an item click, not the premium button, opened this ad
            fregmenttype = "";
            loadadddismis();
            AdmobInterstitials.mInterstitialAd.show(getActivity());
        } else if (CLICK_ITEM == 0) {
            MainFragmentDirections.ActionMainFragmentToStickerCatFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
            navController.navigate(navigationDirection);
        } else if (CLICK_ITEM == 1) {
            MainFragmentDirections.ActionMainFragmentToStickersDetailFragment navigationDirection = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
            navController.navigate(navigationDirection);
            }
    }

    /**
     * Wires the search icon to log a select-content analytics event and open the search bar, and
     * the close button to hide it and restore the full list.
     */
    private void SearchView() {
        binding.searchIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Popular_Search");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Popular Click Search");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Search Icon");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);
        });
        binding.closeSearch.setOnClickListener(v -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
            // Restores the unfiltered packs before the text is cleared.
            stickerAdapter.AddStickerPack(backUpList);

            binding.searchBar.setText(null);
        });
        // SearchView runs on every onStart; the watcher of the last one is removed first.
        binding.searchBar.removeTextChangedListener(searchWatcher);
        binding.searchBar.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Case-insensitive substring match of each pack name from backUpList: typing "cat"
                // keeps a pack named "Happy Cat". The adapter gets the list after each match, and
                // once more as an empty list when nothing matches, so old results are not left
                // showing. Empty text restores the full list.
                if (text != null && text.length() > 0) {
                    stickerModelArrayList.clear();
                    for (StickerModel product : backUpList) {
                        if (product.getStickerName().toLowerCase().contains(text.toString().toLowerCase())) {
                            stickerModelArrayList.add(product);
                            stickerAdapter.AddStickerPack(stickerModelArrayList);
                        }
                    }
                    if (stickerModelArrayList.isEmpty()) {
                        stickerAdapter.AddStickerPack(stickerModelArrayList);
                    }
                } else {
                    stickerAdapter.AddStickerPack(backUpList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchBar.setOnKeyListener((v, keyCode, event) -> {
            // Enter only hides the keyboard; filtering has already happened as the user typed.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard for the focused view's window; does nothing when no view has focus.
     */
    private void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = activity.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {

            // now assign the system
            // service to InputMethodManager
            InputMethodManager manager
                    = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    /**
     * Clearing the text on pause fires the watcher, so the full list is back when the screen
     * returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.searchBar.setText(null);
    }
}
