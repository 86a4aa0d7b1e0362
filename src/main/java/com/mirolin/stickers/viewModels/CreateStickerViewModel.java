/*
 * Extends AuthenticationViewModel but replaces its initializeRepo so that it builds a
 * CreateStickerRepository from the given context. It forwards new sticker packs, each with a list
 * of byte arrays, to that repository and exposes the repository's status strings as LiveData.
 */
package com.mirolin.stickers.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.mirolin.stickers.models.AddStickerPackModel;
import com.mirolin.stickers.repositories.CreateStickerRepository;

import java.util.ArrayList;

public class CreateStickerViewModel extends AuthenticationViewModel {

    private CreateStickerRepository createStickerRepository;
    private LiveData<String> statusLiveData;

    public CreateStickerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Does not call super.initializeRepo, so the inherited authentication repository and LiveData
     * stay null in this subclass. Call this before AddMyPack or getStatusLiveData.
     */
    @Override
    public void initializeRepo(final Context context) {
        createStickerRepository = new CreateStickerRepository(context);
        statusLiveData = createStickerRepository.getMutableLiveData();
    }

    public void AddMyPack(Context context, AddStickerPackModel addStickerPackModel, ArrayList<byte[]> bytes) {
        createStickerRepository.AddMyPack(context, addStickerPackModel,bytes);
    }
    public LiveData<String> getStatusLiveData() {
        return statusLiveData;
    }
}
