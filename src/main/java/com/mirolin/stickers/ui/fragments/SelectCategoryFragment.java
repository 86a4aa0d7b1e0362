/*
 * Shows a refreshable, searchable list of sticker categories. Each onResume runs the same setup in
 * a fixed order: it wires the back key and back button, creates both lists, builds the
 * CategoryAdapter, hooks pull-to-refresh, starts loading through CategoryViewModel and attaches
 * the search controls. The LiveData observer puts the full result into backUpList and into the
 * adapter. The search watcher filters backUpList into categoryModelArrayList and hands that list
 * to the adapter. Selecting a category clears the search text, which the watcher turns back into
 * the full list.
 */
package com.mirolin.stickers.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.CategoryAdapter;
import com.mirolin.stickers.databinding.FragmentSelectCategoryBinding;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.viewModels.CategoryViewModel;

import java.util.ArrayList;

public class SelectCategoryFragment extends Fragment {
    FragmentSelectCategoryBinding binding;
    NavController navController;
    CategoryAdapter categoryAdapter;
    /**
     * Filtered list shown during a search, rebuilt from backUpList on every text change.
     */
    ArrayList<CategoryModel> categoryModelArrayList;
    /**
     * Full result of the last load. Every search filters from it, and it is used to restore the
     * list when a search ends.
     */
    ArrayList<CategoryModel> backUpList;
    private FirebaseAnalytics mFirebaseAnalytics;
    CategoryViewModel categoryViewModel;

    public SelectCategoryFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only for the analytics event sent when the search icon is tapped.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectCategoryBinding.inflate(getLayoutInflater(), container,  false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed by both the back button and the back-key listener to navigate up.
        navController = Navigation.findNavController(view);
    }

    private void SetClicks(){
        // New lists are created before initializeViewModel registers its observer, which clears
        // and refills them.
        categoryModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.backBtn.setOnClickListener(value -> navController.navigateUp());
    }

    private void SwipeDown(){
        // Red is the idle spinner color; the observer switches to green on a non-null result and
        // back to red once refreshing stops.
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));
        binding.swipeToRefresh.setOnRefreshListener(this::initializeViewModel);
    }

    /**
     * Shows the spinner, gets the fragment-scoped CategoryViewModel, starts the fetch and observes
     * the result tied to the view lifecycle. It also serves as the pull-to-refresh action.
     */
    private void initializeViewModel(){
        Log.i("SELECT CAT", "___");
        binding.swipeToRefresh.setRefreshing(true);
        categoryViewModel =  new ViewModelProvider(this).get(CategoryViewModel.class);
        categoryViewModel.initializeRepo();
        categoryViewModel.GetCategories(getContext());

        categoryViewModel.getStringLiveData().observe(getViewLifecycleOwner(), list -> {
            // A null result leaves the current items untouched, but the spinner is still stopped
            // below.
            if (list != null) {
                this.categoryModelArrayList.clear();
                this.backUpList.clear();
                this.binding.swipeToRefresh.setColorSchemeColors(this.getResources().getColor(R.color.green_done));
                // The adapter and both lists get the same items, so a later search starts from the
                // whole loaded set.
                this.categoryAdapter.AddCategory(list);
                this.categoryModelArrayList.addAll(list);
                this.backUpList.addAll(list);
            }
            this.binding.swipeToRefresh.setRefreshing(false);
            this.binding.swipeToRefresh.setColorSchemeColors(this.getResources().getColor(android.R.color.holo_red_light));
        });
    }

    private void SetAdapter(){
        categoryAdapter = new CategoryAdapter(getContext(), new CategoryAdapter.OnCategoryClick() {
            @Override
            public void OnSelect(CategoryModel categoryModel) {
                // Clearing the text fires the search watcher with an empty query, which puts
                // backUpList back into the adapter.
                binding.searchBar.setText(null);
            }

            @Override
            public void OnMore(CategoryModel categoryModel) { }
        }, "select");


        binding.recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    private void GoBack(){
        try {
            // The root has to be focusable and hold focus to receive key events; otherwise the
            // back-key listener never fires.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((view, i, keyEvent) -> {
                // Acts only on key release, so one press navigates once; returning true consumes
                // it.
                if( keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK ){
                    navController.navigateUp();
                    return true;
                }
                return false;
            });
        } catch (Exception e){ }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoBack();
        SetClicks();
        SetAdapter();
        SwipeDown();
        initializeViewModel();
        SearchView();
    }

    private void SearchView(){
        // Logs a select_content analytics event, then swaps the title and icon for the search
        // layout.
        binding.searchIcon.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "SelectCat_Search");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SelectCat Click Search");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Search Icon");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);            
        });

        binding.closeSearch.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
            // Restores the full list, then clears the text, which makes the watcher restore it
            // again.
            categoryAdapter.AddCategory(backUpList);
            binding.searchBar.setText(null);
        });

        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match against each name in backUpList. For example,
                // the query "ca" keeps "Cats" and "Vacation" but drops "Dogs". The adapter gets
                // the growing filtered list after each match.
                if (s != null && s.length() > 0) {
                    categoryModelArrayList.clear();
                    for (CategoryModel c : backUpList) {
                        if (c.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            categoryModelArrayList.add(c);
                            categoryAdapter.AddCategory(categoryModelArrayList);
                        }
                    }

                    // With no matches the loop never calls the adapter, so this call pushes the
                    // empty list to clear the display.
                    if (categoryModelArrayList.isEmpty()){
                        categoryAdapter.AddCategory(categoryModelArrayList);
                    }
                } else {
                    // An empty query shows the whole loaded list again.
                    categoryAdapter.AddCategory(backUpList);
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
        // Hides the keyboard for whichever view has focus; with no focused view there is nothing
        // to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
