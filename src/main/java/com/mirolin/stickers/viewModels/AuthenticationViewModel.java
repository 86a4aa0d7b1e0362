/*
 * Holds an AuthenticationRepository for a screen and passes authentication, user-status and
 * premium-upgrade requests through to it. It exposes the repository's string LiveData as
 * read-only. initializeRepo must run before any other method, because it creates the repository
 * and captures its LiveData; until then both fields are null.
 */
package com.mirolin.stickers.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.mirolin.stickers.repositories.AuthenticationRepository;

public class AuthenticationViewModel extends AndroidViewModel {

    private AuthenticationRepository authenticationRepository;
    private LiveData<String> stringLiveData;

    public AuthenticationViewModel(@NonNull Application application) {
        super(application);
    }

    public void initializeRepo(final Context context) {
        authenticationRepository = new AuthenticationRepository();
        stringLiveData = authenticationRepository.getStringMutableLiveData();
    }

    public void ProcessAuth(Context context) {
        authenticationRepository.ProcessAuth(context);
    }

    public void CheckUserStatus(Context context) {
        authenticationRepository.CheckUserStatus(context);
    }

    public void UpdateUserToPremium(Context context) {
        authenticationRepository.UpdateUserToPremium(context);
    }


    /**
     * Observers receive whatever strings the repository posts; this returns null before
     * initializeRepo has run.
     */
    public LiveData<String> getStringLiveData() {
        return stringLiveData;
    }
}
