/*
 * Forwards sticker, pack, favourite, like, download and rating requests from a screen to one
 * StickerRepository. It exposes three of that repository's LiveData lists: ratings, single
 * stickers and sticker models. Every request method only delegates and returns nothing, so results
 * arrive through whichever LiveData the repository updates. initializeRepo must run first, as it
 * creates the repository and captures all three streams. Calling it again swaps in a new
 * repository's streams, so observers attached earlier keep watching the old ones.
 */
package com.mirolin.stickers.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.RatingModel;
import com.mirolin.stickers.models.SingleStickerModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.repositories.StickerRepository;

import java.util.ArrayList;

public class StickerViewModel extends AndroidViewModel {

    /**
     * Rating entries, exposed read-only through getRatArrayListLiveData.
     */
    private LiveData<ArrayList<RatingModel>> ratArrayListLiveData;
    private LiveData<ArrayList<SingleStickerModel>> singleStickArrayListLiveData;
    private LiveData<ArrayList<StickerModel>> stickArrayListLiveData;
    private StickerRepository stickerRepository;


    public StickerViewModel(@NonNull Application application) {
        super(application);
    }

    public void initializeRepo() {
        stickerRepository = new StickerRepository();

        ratArrayListLiveData = stickerRepository.getRatArrayListMutableLiveData();
        stickArrayListLiveData = stickerRepository.getStiArrayListMutableLiveData();
        singleStickArrayListLiveData = stickerRepository.getSingleArrayListMutableLiveData();
    }

    public void GetCategoryWiseStickers(Context context, String id) {
        stickerRepository.GetCategoryWiseStickers(context, id);
    }

    public void GetStickers(Context context, CategoryModel categoryModel) {
        stickerRepository.GetStickers(context, categoryModel);
    }

    public void GetPacks(Context context, String id) {
        stickerRepository.GetPacks(context, id);
    }

    public void GetFavoritePacks(Context context) {
        stickerRepository.GetFavoritePacks(context);
    }

    public void LikeSticker(Context context, String id) {
        stickerRepository.LikeSticker(context, id);
    }

    public void UnLikeSticker(Context context, String id) {
        stickerRepository.UnLikeSticker(context, id);
    }

    public void GetMYPacks(Context context, String userId) {
        stickerRepository.GetMYPacks(context, userId);
    }

    public void AddDownloadToPack(Context context, String id) {
        stickerRepository.AddDownloadToPack(context, id);
    }

    /**
     * Passes newRating through unchanged, so any limit on its range must come from the repository.
     */
    public void RateSticker(Context context, int newRating, String packKey) {
        stickerRepository.RateSticker(context, newRating, packKey);
    }

    public void GetRatings(Context context, String packKey) {
        stickerRepository.GetRatings(context, packKey);
    }

    /**
     * Each of the three getters returns null until initializeRepo has run.
     */
    public LiveData<ArrayList<StickerModel>> getStickArrayListLiveData() {
        return stickArrayListLiveData;
    }

    public LiveData<ArrayList<SingleStickerModel>> getSingleStickArrayListLiveData() {
        return singleStickArrayListLiveData;
    }

    public LiveData<ArrayList<RatingModel>> getRatArrayListLiveData() {
        return ratArrayListLiveData;
    }
}
