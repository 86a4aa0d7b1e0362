/*
 * Shows sticker packs fetched with the "new" key and a horizontal strip of top categories, with
 * search, pull-to-refresh, a banner and interstitial ads, each ad gated by boolean flags in the
 * "StickerPrefs" preferences. onCreateView creates the binding, billing connection and
 * preferences, and onStart then rebuilds adapters, observers and listeners each time the fragment
 * starts. A category or pack click records its target in CLICK_ITEM and F_categoryModel or
 * F_stickerModel; showInterstitial then either shows the shared interstitial, whose dismiss or
 * failure callback in loadadddismis navigates, or navigates at once. The animation view uses the
 * same ad path, but fregmenttype steers its ending to the premium purchase dialog instead.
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
import androidx.lifecycle.Observer;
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
import com.mirolin.stickers.databinding.FragmentNewBinding;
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

public class NewStickerFragment extends Fragment {
    FragmentNewBinding binding;
    StickerViewModel stickerViewModel;
    SharedPreferences sharedPreferences;
    CategoryViewModel categoryViewModel;
    TopCategoriesAdapter topCategoriesAdapter;
    StickerAdapter stickerAdapter;
    /**
     * Holds the list the search filter writes into; backUpList keeps the full result of the last
     * fetch, and the filter always reads from backUpList so that earlier searches don't narrow
     * later ones.
     */
    ArrayList<StickerModel> stickerModelArrayList;
    NavController navController;
    /**
     * Only one of these two targets is read, chosen by CLICK_ITEM when navigation finally happens.
     */
    CategoryModel F_categoryModel;
    StickerModel F_stickerModel;
    TextWatcher searchWatcher;
    Activity activity;
    ArrayList<StickerModel> backUpList;
    AuthenticationViewModel authenticationViewModel;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * -1 means nothing has been clicked, 0 a category, 1 a sticker pack; both navigation paths act
     * only on 0 or 1, so -1 navigates nowhere.
     */
    int CLICK_ITEM = -1;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * "premium" makes the ad callbacks end in the premium check; an empty value makes them
     * navigate by CLICK_ITEM.
     */
    String fregmenttype = "";

    LaunchBillingFlow launchBillingFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is available here because onCreate always follows onAttach.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNewBinding.inflate(getLayoutInflater(), container, false);
        // initBilling passes the activity field, which onAttach has already set; onAttach runs
        // before onCreateView and stores null if the context is not an Activity.
        initBilling();
        // Preferences must be loaded here, before onStart, because the ad setup and click handlers
        // set up in onStart read these flags; a missing key counts as true.
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        return binding.getRoot();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.activity = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no NavController can be found for the view, the exception is swallowed and
        // navController keeps its previous value, which is null on the first view.
        try {
            navController = Navigation.findNavController(view);
        } catch (Exception e) {
        }
    }

    private void initBilling() {
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();

    }

    /**
     * Runs on every onStart, so each start replaces both lists with new, empty ones that the
     * observer in intiViewModel fills again.
     */
    private void SetClicks() {
        SharedUtility.SaveAdsState(activity,"Cat");
        stickerModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        // Pull-to-refresh re-runs intiViewModel, which asks for the packs again; its observer
        // stops the spinner once a result arrives.
        binding.swipeToRefresh.setOnRefreshListener(this::intiViewModel);
        binding.backBtn.setOnClickListener(view -> navController.navigateUp());
        binding.animationView.setOnClickListener(view -> {
            // The ad is shown only when an interstitial is loaded and both the screen flag and the
            // premium-button flag are on; otherwise the premium check runs straight away.
            if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("NewStickerScreen", true) && sharedPreferences.getBoolean("NewStickerScreenPremium", true)) {
                fregmenttype = "premium";
                // The callback must be attached before show() so that dismissing the ad sees
                // fregmenttype set to "premium".
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
            } else {
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                // A premium value of "0" opens the purchase dialog offering two purchase flows;
                // any other value only shows the already-premium toast.
                if (loginModel.getPremium().equals("0")) {
                    new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                } else {
                    ToastUtility.showSuccessToast(activity, "You are already premium user");
                }
            }
        });
    }

    private void initAdapter() {
        stickerAdapter = new StickerAdapter(activity, new StickerAdapter.OnStickerPackClick() {
            @Override
            public void onClick(StickerModel stickerModel) {
                // Clearing the search text fires the text watcher's empty-text branch, which puts
                // the full backUpList back into the adapter.
                binding.searchBar.setText(null);
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                if (stickerModel.isPremium()) {
                    // Only a premium pack opened by a user whose type is "guest" gets the purchase
                    // dialog; every other case records the pack and takes the ad path.
                    if (loginModel.getUserType().equals("guest")) {
                        new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {

                        CLICK_ITEM = 1;
                        F_stickerModel = stickerModel;
                        ProgressDialog progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("Ad Loading...");
                        progressDialog.show();
                        // With a zero duration, CountDownTimer.start() calls onFinish at once
                        // inside start itself, so the progress dialog is dismissed within the same
                        // click and showInterstitial runs synchronously.
                        new CountDownTimer(0,0) {
                            @Override
                            public void onTick(long l) {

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
                    ProgressDialog progressDialog = new ProgressDialog(getContext());
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.show();
                    new CountDownTimer(0,0) {
                        @Override
                        public void onTick(long l) {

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
                // Likes and unlikes pass only the pack id to the view model; the adapter row is
                // not updated here.
                stickerViewModel.LikeSticker(activity, stickerModel.getId());
            }

            @Override
            public void OnUnLike(StickerModel stickerModel) {
                stickerViewModel.UnLikeSticker(activity, stickerModel.getId());
            }
        }, "NEW");
        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }

    private void intiViewModel() {
        // ViewModelProvider(this) returns the same StickerViewModel for this fragment on every
        // call, but initializeRepo and GetPacks still run each time.
        stickerViewModel = new ViewModelProvider(this).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        stickerViewModel.GetPacks(activity, "new");
        // The observer is bound to the view lifecycle, so Android removes it when the view is
        // destroyed.
        stickerViewModel.getStickArrayListLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<StickerModel>>() {
            @Override
            public void onChanged(ArrayList<StickerModel> stickerModelArrayList) {
                // A null result leaves the lists and adapter unchanged but still stops the refresh
                // spinner below.
                if (stickerModelArrayList != null) {
                    // Both lists are cleared and refilled with the same result, so after each
                    // fetch the shown list and the search backup match.
                    NewStickerFragment.this.stickerModelArrayList.clear();
                    backUpList.clear();

                    binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.green_done));
                    stickerAdapter.AddStickerPack(stickerModelArrayList);
                    NewStickerFragment.this.stickerModelArrayList.addAll(stickerModelArrayList);
                    backUpList.addAll(stickerModelArrayList);
                }
                binding.swipeToRefresh.setRefreshing(false);
                binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
            }
        });
    }

    private void intiTopViewModel() {
        // The spinner starts here, before the sticker fetch; only the sticker observer turns it
        // off again.
        binding.swipeToRefresh.setRefreshing(true);
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        categoryViewModel.initializeRepo();
        categoryViewModel.GetCategories(activity);
        categoryViewModel.getStringLiveData().observe(getViewLifecycleOwner(), categoryModels -> {
            if (categoryModels != null) {
                topCategoriesAdapter.AddCategory(categoryModels);
                // Each indicator dot stands for two categories, by integer division: 7 categories
                // give 3 dots, while 2 or fewer leave the indicator as it was.
                if (categoryModels.size() > 2) {
                    binding.indicator.setNumberOfIndicators(categoryModels.size() / 2);
                    binding.indicator.setSelectedPosition(0);
                }

            }
        });
    }

    private void initTopAdapter() {
        // A category click records CLICK_ITEM 0 and the model, then runs the same zero-length
        // timer and ad path as a pack click.
        topCategoriesAdapter = new TopCategoriesAdapter(activity, model -> {
            CLICK_ITEM = 0;
            F_categoryModel = model;
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Ad Loading...");
            progressDialog.show();
            new CountDownTimer(0,0) {
                @Override
                public void onTick(long l) {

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
                // The cast requires the category list to use a LinearLayoutManager.
                int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The first visible position is halved to pick a dot, and the last item is
                // skipped: with 6 items, positions 0 to 4 select dots 0, 0, 1, 1, 2.
                if (topCategoriesAdapter.getItemCount() > 2 && currentPosition < topCategoriesAdapter.getItemCount() - 1) {
                    binding.indicator.setSelectedPosition(currentPosition / 2);
                }
            }
        });
    }

    private void showInterstitial() {
        // Item clicks show the ad only when the screen flag and the item flag are both on and an
        // interstitial is loaded.
        if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("NewStickerScreen", true) && sharedPreferences.getBoolean("NewStickerScreenItem", true)) {
            // an item click must navigate after the ad, not reopen the premium dialog
            fregmenttype = "";
            loadadddismis();
            AdmobInterstitials.mInterstitialAd.show(getActivity());
        } else {
            // With no ad to show, navigation happens at once, using the actions generated for
            // MainFragment.
            if (CLICK_ITEM == 0) {
                MainFragmentDirections.ActionMainFragmentToStickerCatFragment action = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                navController.navigate(action);
            } else if (CLICK_ITEM == 1) {
                MainFragmentDirections.ActionMainFragmentToStickersDetailFragment action = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
                navController.navigate(action);
            }

        }
    }

    private void GoBack() {
        try {
            // The root view has to be focusable and focused to get key events; back on key-up
            // navigates up and is consumed.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    navController.navigateUp();
                    return true;
                }
                return false;
            });
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: the lists from SetClicks and both adapters must exist before the
        // observers that fill them, and SearchView's close button uses stickerAdapter.
        initViewModel();
        initBannerAds();
        initAds();
        GoBack();
        SetClicks();
        initAdapter();
        initTopAdapter();
        // The category fetch turns the spinner on before the sticker fetch, whose result turns it
        // off.
        intiTopViewModel();
        intiViewModel();
        SearchView();
    }

    private void initViewModel() {
        authenticationViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        authenticationViewModel.initializeRepo(activity);
    }

    private void initBannerAds() {
        // The Mobile Ads SDK is initialized with an empty callback; the banner loads only if both
        // the screen flag and the banner flag are on.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        if (sharedPreferences.getBoolean("NewStickerScreen", true) && sharedPreferences.getBoolean("NewStickerScreenBanner", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
        }
    }

    private void initAds() {
        if (sharedPreferences.getBoolean("NewStickerScreen", true)) {
            // When the screen flag is on, MobileAds.initialize is called again, from a new
            // background thread.
            new Thread(() -> MobileAds.initialize(activity, initializationStatus -> {

            })).start();
        }
    }

    /**
     * Callers call this only after checking that the shared interstitial is non-null, and must
     * call it before show() so the callback is attached in time.
     */
    public void loadadddismis() {
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The shared ad is cleared and a new one requested with the admob_inter unit
                // string, so later checks see null until the new load fills it.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                // fregmenttype chooses the ending: the premium check for the animation view, or
                // navigation by CLICK_ITEM for item clicks.
                if (fregmenttype.equals("premium")) {
                    LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                    if (loginModel.getPremium().equals("0")) {
                        new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }

                } else {
                    if (CLICK_ITEM == 0) {
                        MainFragmentDirections.ActionMainFragmentToStickerCatFragment action = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                        navController.navigate(action);
                    } else if (CLICK_ITEM == 1) {
                        MainFragmentDirections.ActionMainFragmentToStickersDetailFragment action = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
                        navController.navigate(action);
                    }
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show ends the same way as a dismissal, so the user still reaches the
                // premium dialog or the clicked target.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (fregmenttype.equals("premium")) {
                    LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                    if (loginModel.getPremium().equals("0")) {
                        new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }

                } else {
                    if (CLICK_ITEM == 0) {
                        MainFragmentDirections.ActionMainFragmentToStickerCatFragment action = MainFragmentDirections.actionMainFragmentToStickerCatFragment(F_categoryModel);
                        navController.navigate(action);
                    } else if (CLICK_ITEM == 1) {
                        MainFragmentDirections.ActionMainFragmentToStickersDetailFragment action = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(F_stickerModel);
                        navController.navigate(action);
                    }
                }

            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });
    }

    private void SearchView() {
        // Opening search swaps the title and icon for the search layout and logs a Firebase
        // select_content event.
        binding.searchIcon.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "Newsticker_Search");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NewSticker Click Search");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Search Icon");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        });

        binding.closeSearch.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
            // The full list is restored before the text is cleared; clearing the text also fires
            // the watcher, which restores backUpList again.
            stickerAdapter.AddStickerPack(backUpList);
            binding.searchBar.setText(null);
        });

        // SearchView runs on every onStart; the watcher of the last one is removed first.
        binding.searchBar.removeTextChangedListener(searchWatcher);
        // The new watcher is kept in searchWatcher so the next onStart can remove it.
        binding.searchBar.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matching is a case-insensitive substring test on the sticker name: "cat" matches
                // "Funny Cats" but not "Kitten".
                if (charSequence != null && charSequence.length() > 0) {
                    stickerModelArrayList.clear();
                    for (StickerModel stickerModel : backUpList) {
                        if (stickerModel.getStickerName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            stickerModelArrayList.add(stickerModel);
                            // The adapter gets the growing list after each match, so it ends
                            // holding all matches.
                            stickerAdapter.AddStickerPack(stickerModelArrayList);
                        }
                    }

                    // With no matches, the empty list is handed to the adapter so the old results
                    // disappear.
                    if (stickerModelArrayList.isEmpty())
                        stickerAdapter.AddStickerPack(stickerModelArrayList);

                } else {
                    // Empty or null text shows the full backUpList again.
                    stickerAdapter.AddStickerPack(backUpList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.searchBar.setOnKeyListener((view, i, keyEvent) -> {
            // Enter on key-down only hides the keyboard; returning true consumes the key.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    private void closeKeyboard() {
        // If no view in the activity has focus, there is no window token to use and the keyboard
        // is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text on pause fires the watcher, so the full list is back in the adapter
        // when the fragment returns.
        binding.searchBar.setText(null);
    }


}
