/*
 * Shows the user's favourite sticker packs in a list with swipe-to-refresh, a name search and
 * premium gating on tap. Each onStart rebuilds the view models, the adapter, the two lists and the
 * search watcher, then asks the sticker view model for favourites. Its LiveData observer fills
 * both a working list and a backup copy, and the search filters from the backup into the working
 * list. Tapping a premium pack as a guest opens a purchase dialog wired to the billing helper
 * started in onCreateView. Other taps open the sticker detail screen, and likes and unlikes go
 * through the sticker view model.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.StickerAdapter;
import com.mirolin.stickers.databinding.FragmentFavouriteBinding;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;
import com.mirolin.stickers.viewModels.StickerViewModel;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    StickerViewModel stickerViewModel;
    FragmentFavouriteBinding binding;
    AuthenticationViewModel authenticationViewModel;
    LaunchBillingFlow launchBillingFlow;
    /**
     * Working list shown during a search, refilled from backUpList on every keystroke.
     */
    ArrayList<StickerModel> stickerModelArrayList;
    /**
     * Full copy of the last favourites result; it is the source that every search filters and the
     * list restored when the search is closed or emptied.
     */
    ArrayList<StickerModel> backUpList;
    StickerAdapter stickerAdapter;
    NavController navController;
    TextWatcher searchWatcher;
    /**
     * Set in onAttach, which runs before onCreateView, so initBilling and the view-model calls can
     * use it; it stays null if the context is not an Activity.
     */
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentFavouriteBinding.inflate(getLayoutInflater(), container, false);
        initBilling();
        return binding.getRoot();

    }

    private void initBilling() {
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters here: initAdapter must run before intiViewModel because the observer
        // pushes data into stickerAdapter, and SetClicks must create the two lists before the
        // observer clears them.
        initViewModel();
        GoBack();
        initAdapter();
        SetClicks();
        intiViewModel();
        SearchView();
    }

    private void initViewModel() {
        authenticationViewModel = new ViewModelProvider(FavouriteFragment.this).get(AuthenticationViewModel.class);
        authenticationViewModel.initializeRepo(activity);
    }

    private void initAdapter() {
        stickerAdapter = new StickerAdapter(activity, new StickerAdapter.OnStickerPackClick() {
            @Override
            public void onClick(StickerModel stickerModel) {
                // Clearing the search text fires onTextChanged with an empty query, which restores
                // the full list before the screen is left.
                binding.searchBar.setText(null);
                LoginModel loginModel = SharedUtility.RetrieveSignUp(activity);
                if (stickerModel.isPremium()) {
                    // Guests get the premium dialog, whose two callbacks start the two purchase
                    // flows; other users go straight to the detail screen like a free pack.
                    if (loginModel.getUserType().equals("guest")) {
                        new Premium_Dialog(activity, () -> launchBillingFlow.initiatePurchase(), () -> launchBillingFlow.initiatePurchase1()).DisplayDialog();
                    } else {
                        MainFragmentDirections.ActionMainFragmentToStickersDetailFragment action = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(stickerModel);
                        navController.navigate(action);
                    }
                } else {
                    MainFragmentDirections.ActionMainFragmentToStickersDetailFragment action = MainFragmentDirections.actionMainFragmentToStickersDetailFragment(stickerModel);
                    navController.navigate(action);
                }

            }

            @Override
            public void OnLike(StickerModel stickerModel) {
                // Likes and unlikes are sent to the view model by pack id only; the lists shown
                // here are not changed at this point.
                stickerViewModel.LikeSticker(activity, stickerModel.getId());

            }

            @Override
            public void OnUnLike(StickerModel stickerModel) {
                stickerViewModel.UnLikeSticker(activity, stickerModel.getId());
            }
        }, "Fav");


        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();

    }

    private void intiViewModel() {
        stickerViewModel = new ViewModelProvider(FavouriteFragment.this).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        stickerViewModel.GetFavoritePacks(activity);
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        stickerViewModel.getStickArrayListLiveData().observe(getViewLifecycleOwner(), stickerModels -> {
            if (stickerModels != null) {
                // Both lists are emptied before refilling, so a refresh replaces their contents
                // rather than appending; a null result leaves the lists and the adapter as they
                // were.
                stickerModelArrayList.clear();
                backUpList.clear();
                binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.green_done));
                stickerAdapter.AddStickerPack(stickerModels);
                // An empty result shows the no-favourites layout, and the adapter still receives
                // the empty list.
                if (stickerModels.size() > 0) {
                    stickerModelArrayList.addAll(stickerModels);
                    backUpList.addAll(stickerModels);
                    binding.noFavLayout.setVisibility(View.GONE);
                } else {
                    binding.noFavLayout.setVisibility(View.VISIBLE);
                }
            }
            // Runs on each update, including a null result, so the refresh spinner stops and its
            // colour returns to red.
            binding.swipeToRefresh.setRefreshing(false);
            binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        });
    }

    private void SetClicks() {
        stickerModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        // Pulling to refresh re-runs the whole favourites request.
        binding.swipeToRefresh.setOnRefreshListener(this::intiViewModel);
        binding.backBtn.setOnClickListener(v -> navController.navigateUp());

    }

    private void SearchView() {
        binding.searchIcon.setOnClickListener(v -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);
        });
        binding.closeSearch.setOnClickListener(v -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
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
            public void onTextChanged(CharSequence charSequence_data, int start, int before, int count) {
                // A non-empty query keeps backup items whose name contains it, ignoring case: the
                // query "Ca" keeps "Cats" and "Vacation"; an empty or cleared query shows the
                // whole backup list.
                if (charSequence_data != null && charSequence_data.length() > 0) {
                    stickerModelArrayList.clear();
                    for (StickerModel item : backUpList) {
                        if (item.getStickerName().toLowerCase().contains(charSequence_data.toString().toLowerCase())) {
                            stickerModelArrayList.add(item);
                            stickerAdapter.AddStickerPack(stickerModelArrayList);
                        }
                    }
                    // With no match the adapter is given the empty list, so stale results
                    // disappear.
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
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Enter only hides the keyboard and consumes the key; filtering already
                    // happens on each text change.
                    case KeyEvent.KEYCODE_ENTER:
                        closeKeyboard();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    private void closeKeyboard() {
        // With no focused view there is no keyboard window to hide, so nothing is done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void GoBack() {
        try {
            // The root must be focusable and focused to receive key events; the back key is
            // handled on release by navigating up, and any failure while setting this up is
            // ignored.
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


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the search on pause makes the watcher hand the full backup list back to the
        // adapter.
        binding.searchBar.setText(null);
    }

}
