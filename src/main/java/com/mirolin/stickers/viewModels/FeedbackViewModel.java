/*
 * Lets a screen submit a FeedbackModel through a FeedbackRepository and observe the string result
 * as LiveData. initializeRepo must be called before AddFeedback or the getter, since it creates
 * the repository; calling AddFeedback earlier throws NullPointerException.
 */
package com.mirolin.stickers.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.mirolin.stickers.models.FeedbackModel;
import com.mirolin.stickers.repositories.FeedbackRepository;

public class FeedbackViewModel extends AndroidViewModel {

    FeedbackRepository feedbackRepository;
    LiveData<String> feedbackModelLiveData;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void initializeRepo() {

        feedbackRepository = new FeedbackRepository();
        feedbackModelLiveData = feedbackRepository.getFeedbackModelMutableLiveData();
    }

    public void AddFeedback(Context context, FeedbackModel feedbackModel) {
        feedbackRepository.AddFeedback(context, feedbackModel);
    }


    /**
     * Returns null until initializeRepo has run.
     */
    public LiveData<String> getFeedbackModelLiveData() {
        return feedbackModelLiveData;
    }

}
