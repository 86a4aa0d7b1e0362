/*
 * Sends a user's feedback to the server as a form POST and reports the result through a LiveData.
 * "success" is posted when the reply's status is "success"; anything else posts null and shows a
 * toast. The user id and bearer token come from SharedUtility when Volley builds the request.
 */
package com.mirolin.stickers.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.models.FeedbackModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackRepository {

    String FeedbackUrl= Constants.BaseUrl+"addFeedback";
    /**
     * Observers receive "success" or null from here, by way of getFeedbackModelMutableLiveData.
     */
    MutableLiveData<String> feedbackModelMutableLiveData=new MutableLiveData<>();
    ArrayList<FeedbackModel> feedbackModelArrayList=new ArrayList<>();



    public void AddFeedback(Context context, FeedbackModel feedbackModel){

        // StringRequest hands over the body as text, so it is parsed directly without decoding
        // bytes.
        StringRequest request=new StringRequest(Request.Method.POST,FeedbackUrl,response -> {

            try {

                JSONObject json =new JSONObject(response);

                String status=json.getString("status");
                // If "status" or "message" is missing, getString throws and the catch below
                // handles it.
                String message=json.getString("message");

                // Any other status, including "error", takes the else branch, which posts null and
                // shows the server's message.
                if (status.equals("success")){

                    feedbackModelMutableLiveData.postValue("success");



                }else {

                    feedbackModelMutableLiveData.postValue(null);
                    ToastUtility.showErrorToast(context,message);

                }

            }catch (Exception e){

                // The toast shows the raw exception text, such as the JSON parse error, before
                // null is posted.
                ToastUtility.showErrorToast(context,e.getMessage());
                feedbackModelMutableLiveData.postValue(null);

            }


        },ex->{

            if (ex != null) {

                // As in the sticker uploads, a message of "null" builds "ERROR null", which
                // suppresses the toast, but null is still posted.
                String errorMsg = "ERROR " + ex.getMessage();
                if (errorMsg.contains("resolve host")) {

                    ToastUtility.showErrorToast(context, "Check your internet");

                } else if (!errorMsg.contains("null")) {

                    ToastUtility.showErrorToast(context, "ERROR " + ex.getMessage());
                }

                feedbackModelMutableLiveData.postValue(null);

            }

        }){
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();

                params.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                params.put("email", feedbackModel.getEmail());
                params.put("feedback", feedbackModel.getFeedback());


                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<>();
                header.put("Accept", "application/json; charset=UTF-8");
                header.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return header;
            }
        };

        // No retry policy or cache setting is applied here, so Volley's defaults for the request
        // are used.
        MyApplication.getRequestQueue(context).add(request);







    }

    public MutableLiveData<String> getFeedbackModelMutableLiveData() {
        return feedbackModelMutableLiveData;
    }
}
