/*
 * Wraps a CategoryRepository so a screen can request categories and observe the resulting list as
 * read-only LiveData. initializeRepo must be called first, because it creates the repository and
 * captures its LiveData. Calling GetCategories before that throws NullPointerException.
 */
package com.mirolin.stickers.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.repositories.CategoryRepository;

import java.util.ArrayList;

public class CategoryViewModel extends AndroidViewModel {

    private CategoryRepository categoryRepository;
    private LiveData<ArrayList<CategoryModel>> caArrayListLiveData;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void initializeRepo() {
        categoryRepository = new CategoryRepository();
        caArrayListLiveData = categoryRepository.getCateArrayListMutableLiveData();
    }

    public void GetCategories(Context context) {
        categoryRepository.GetCategories(context);
    }

    /**
     * Returns the category-list LiveData, which is null until initializeRepo has run.
     */
    public LiveData<ArrayList<CategoryModel>> getStringLiveData() {
        return caArrayListLiveData;
    }
}
