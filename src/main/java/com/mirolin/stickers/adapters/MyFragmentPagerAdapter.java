/*
 * Supplies the pager with a fixed set of five fragments, picked by page position.
 */
package com.mirolin.stickers.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirolin.stickers.ui.fragments.CategoryFragment;
import com.mirolin.stickers.ui.fragments.FavouriteFragment;
import com.mirolin.stickers.ui.fragments.MyStickerFragment;
import com.mirolin.stickers.ui.fragments.NewStickerFragment;
import com.mirolin.stickers.ui.fragments.PopularFragment;

/**
 * The five pages of MainFragment's pager, in the order of its bottom buttons and saved options:
 * New, Popular, My Stickers, Categories, Favorites.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // Only the page on screen reaches RESUMED; the pages kept beside it stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls this only when no
        // fragment exists yet for that position.
        switch (position) {
            case 0:
                return new NewStickerFragment();
            case 1:
                return new PopularFragment();
            case 2:
                return new MyStickerFragment();
            case 3:
                return new CategoryFragment();
            // With a count of five, default only ever receives position 4.
            default:
                return new FavouriteFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem.
        return 5;
    }
}
