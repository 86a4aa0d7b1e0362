/*
 * Hosts a five-page ViewPager with a bottom bar of image buttons, keeping the highlighted button,
 * the visible page and a saved option name in step. Each onResume installs the back-key handler
 * and the button and page listeners, reads the saved option and schedules a jump to its page, then
 * attaches a fresh pager adapter. The delayed jump runs after that adapter is set. A button tap
 * moves the pager and saves its option name, while a page swipe only updates the icons. onResume
 * and onPause also switch a shared ads state between Pause and Resume.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.mirolin.stickers.R;
import com.mirolin.stickers.adapters.MyFragmentPagerAdapter;
import com.mirolin.stickers.databinding.FragmentMainBinding;
import com.mirolin.stickers.utility.SharedUtility;

public class MainFragment extends Fragment {
    FragmentMainBinding binding;
    NavController navController;
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    Activity activity;

    /**
     * Highlighted icons indexed by page: 0 New, 1 Popular, 2 My Stickers, 3 Categories, 4
     * Favorites, matching the button order and page positions used below.
     */
    int[] buttonDrawablesSelected = {R.drawable.s_new, R.drawable.s_popular, R.drawable.s_mystickers, R.drawable.s_categories, R.drawable.s_favourite};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMainBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
    }

    private void setButtonDrawable(ImageButton selectedButton, int selectedIndex) {
        // selectedIndex must be 0 to 4 or this lookup throws; after it, the other buttons whose id
        // is one of the five get their plain icon back.
        selectedButton.setImageResource(buttonDrawablesSelected[selectedIndex]);

        // Set default drawables for other buttons
        for (int i = 0; i < binding.bottomNavigation.getChildCount(); i++) {
            // Assumes every child of the bottom bar is an ImageButton; any other view type would
            // fail this cast.
            ImageButton button = (ImageButton) binding.bottomNavigation.getChildAt(i);
            if (button != selectedButton) {
                if (button.getId() == R.id.nav_item_1) {
                    button.setImageResource(R.drawable.ic_new);
                } else if (button.getId() == R.id.nav_item_2) {
                    button.setImageResource(R.drawable.ic_popular);
                } else if (button.getId() == R.id.nav_item_3) {
                    button.setImageResource(R.drawable.ic_mystickers);
                } else if (button.getId() == R.id.nav_item_4) {
                    button.setImageResource(R.drawable.ic_categories);
                } else if (button.getId() == R.id.nav_item_5) {
                    button.setImageResource(R.drawable.ic_favourite);
                }
            }
        }
    }

    private void SetTitle() {
        try {
            // An unknown saved option leaves the pager where it is; a null one makes the string
            // switch throw NullPointerException, which is swallowed here.
            String title = SharedUtility.GetSelectedOption(activity);
            SelectedFragment(title);
        } catch (Exception e) {
            //DO NOTHING
        }
    }

    private void SetUpBottomNav() {
        OnClickSelectedFragment();
    }

    private void OnClickSelectedFragment() {
        binding.navItem1.setOnClickListener(v -> {
            // Each tap sets the page, highlights the button and saves the option name that
            // SetTitle reads back on the next resume, so these names must match the cases in
            // SelectedFragment.
            binding.viewPager.setCurrentItem(0);
            setButtonDrawable(binding.navItem1, 0); // Change "New" button drawable
            SharedUtility.SaveSelectedOption(activity, "New");
        });

        binding.navItem2.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(1);
            setButtonDrawable(binding.navItem2, 1); // Change "Popular" button drawable
            SharedUtility.SaveSelectedOption(activity, "Popular");
        });

        binding.navItem3.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(2);
            setButtonDrawable(binding.navItem3, 2); // Change "My Stickers" button drawable
            SharedUtility.SaveSelectedOption(activity, "My Stickers");
        });
        binding.navItem4.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(3);
            setButtonDrawable(binding.navItem4, 3); // Change "Categories" button drawable
            SharedUtility.SaveSelectedOption(activity, "Categories");
        });
        binding.navItem5.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(4);
            setButtonDrawable(binding.navItem5, 4); // Change "Favorites" button drawable
            SharedUtility.SaveSelectedOption(activity, "Favorites");
        });
        // This runs on every resume, so the listener of the last resume is dropped first.
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe resets all icons and then highlights the one for the new page; it does
                // not save the option, so after a swipe the saved option can differ from the
                // visible page.
                resetButtonsDrawable();
                switch (position) {
                    case 0:
                        setButtonDrawable(binding.navItem1, 0);
                        break;
                    case 1:
                        binding.viewPager.setCurrentItem(1);
                        setButtonDrawable(binding.navItem2, 1);
                        break;
                    case 2:
                        setButtonDrawable(binding.navItem3, 2);
                        break;
                    case 3:
                        setButtonDrawable(binding.navItem4, 3);
                        break;
                    case 4:
                        setButtonDrawable(binding.navItem5, 4);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Used on page swipes; setButtonDrawable does the same reset by walking the bar's children
     * instead.
     */
    private void resetButtonsDrawable() {
        binding.navItem1.setImageResource(R.drawable.ic_new);
        binding.navItem2.setImageResource(R.drawable.ic_popular);
        binding.navItem3.setImageResource(R.drawable.ic_mystickers);
        binding.navItem4.setImageResource(R.drawable.ic_categories);
        binding.navItem5.setImageResource(R.drawable.ic_favourite);
    }

    /**
     * The root is made focusable and focused so it receives key events; releasing back navigates
     * up, and any failure while setting this up is ignored.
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

    private void SelectedFragment(String viewPagerTitle) {
        switch (viewPagerTitle) {
            case "New":
                // Posted with a 100 ms delay so it runs after onResume returns, which lands the
                // jump on the fresh adapter that onResume sets after SetTitle; smooth scrolling is
                // requested.
                binding.viewPager.postDelayed(() -> {
                    binding.viewPager.setCurrentItem(0, true);
                    setButtonDrawable(binding.navItem1, 0);
                }, 100);
                break;
            case "Popular":
                binding.viewPager.postDelayed(() -> {
                    binding.viewPager.setCurrentItem(1, true);
                    setButtonDrawable(binding.navItem2, 1);
                }, 100);
                break;
            case "My Stickers":
                binding.viewPager.postDelayed(() -> {
                    binding.viewPager.setCurrentItem(2, true);
                    setButtonDrawable(binding.navItem3, 2);
                }, 100);
                break;
            case "Categories":
                binding.viewPager.postDelayed(() -> {
                    binding.viewPager.setCurrentItem(3, true);
                    setButtonDrawable(binding.navItem4, 3);
                }, 100);
                break;
            case "Favorites":
                binding.viewPager.postDelayed(() -> {
                    binding.viewPager.setCurrentItem(4, true);
                    setButtonDrawable(binding.navItem5, 4);
                }, 100);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoBack();
        SetUpBottomNav();
        SetTitle();
        // Only a Pause state is turned back into Resume; any other value is left unchanged.
        if (SharedUtility.GetAdsState(activity).equals("Pause")) {
            SharedUtility.SaveAdsState(activity, "Resume");
        }
        // A new adapter is built on each resume on the child fragment manager, so the page
        // fragments belong to this fragment.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(myFragmentPagerAdapter);
        myFragmentPagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Resume and Cat both become Pause when the screen is left; any other state is kept.
        if (SharedUtility.GetAdsState(activity).equals("Resume") ||
                SharedUtility.GetAdsState(activity).equals("Cat")) {
            SharedUtility.SaveAdsState(activity, "Pause");
        }
    }
}
