/*
 * Loads sticker packs, the stickers of one pack and a pack's rating summary from a backend over
 * Volley, and sends likes, unlikes, download counts and ratings for the signed-in user. Each
 * request puts a bearer token from SharedUtility.RetrieveSignUp in its headers, and the POST
 * requests also send that user's id as a form field. GetStickers, GetPacks, GetFavoritePacks,
 * GetMYPacks and GetCategoryWiseStickers all fetch the same stickerPacks list and filter it on the
 * device. Results arrive later in response callbacks and are posted to three MutableLiveData
 * holders exposed by the getters, so callers observe those holders rather than expecting anything
 * when a method returns.
 */
package com.mirolin.stickers.repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.RatingModel;
import com.mirolin.stickers.models.SingleStickerModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.ProgressUtility;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance owns all three holders, so every pack-list method called on it writes the same
 * holder. If GetPacks and GetFavoritePacks are both queued, observers end up with whichever
 * response is handled last. The list readers post an empty list when nothing matches, and on most
 * failure paths they post null, so observers can tell "no packs" apart from "no answer".
 */
public class StickerRepository {

    /**
     * Each endpoint is Constants.BaseUrl with the path appended directly, and no separator is
     * added here. These fields are package-private and not final, so code in the same package can
     * change them before a request is built.
     */
    String StickerUrl = Constants.BaseUrl + "stickerPacks";
    String DownloadUrl = Constants.BaseUrl + "download";
    String likesUrl = Constants.BaseUrl + "likes";
    String UnlikeUrl = Constants.BaseUrl + "unlike";
    String RateStickerUrl = Constants.BaseUrl + "rate";
    String RatingUrl = Constants.BaseUrl + "getRatings";

    /**
     * GetStickers, GetPacks, GetFavoritePacks and GetMYPacks all post to this one holder, and null
     * here means the latest of those requests failed.
     */
    private final MutableLiveData<ArrayList<StickerModel>> stiArrayListMutableLiveData = new MutableLiveData<>();
    /**
     * These backing lists are fields, not locals. Each successful response starts a new list, so
     * a later call on this instance replaces what an earlier call posted.
     */
    ArrayList<StickerModel> stickerModelArrayList = new ArrayList<>();
    /**
     * Only GetCategoryWiseStickers posts here, with one entry for each sticker URL of the
     * requested pack.
     */
    private final MutableLiveData<ArrayList<SingleStickerModel>> singleArrayListMutableLiveData = new MutableLiveData<>();
    /**
     * This list is replaced by a fresh one on each successful GetCategoryWiseStickers response and
     * is never cleared in place, so a list already handed to observers does not change afterward.
     */
    ArrayList<SingleStickerModel> singleStickerModelArrayList = new ArrayList<>();

    /**
     * GetRatings posts a new list holding one RatingModel per successful response, so observers
     * read the summary at index 0.
     */
    private final MutableLiveData<ArrayList<RatingModel>> ratArrayListMutableLiveData = new MutableLiveData<>();
    /**
     * This is the backing list for the rating holder, and GetRatings assigns a new one each time
     * it posts.
     */
    ArrayList<RatingModel> ratingModelArrayList = new ArrayList<>();

    /**
     * Requests every pack and keeps those whose catId text equals model.getId() and that have at
     * least five stickers, then posts the result to the pack-list holder. The method returns as
     * soon as the request is queued, and model is read only later, inside the response callback.
     */
    public void GetStickers(Context context, CategoryModel model){


        StringRequest stringRequest = new StringRequest(Request.Method.GET, StickerUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The status must be exactly "success". Any other value posts null and
                        // shows "No Packs found!". A missing status or data key throws and lands
                        // in the catch below, which also posts null.
                        if (jsonObject.getString("status").equals("success")) {
                            // Each response gets a new list, so the list posted by an earlier call
                            // is left untouched while this one is filled.
                            stickerModelArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);

                                JSONObject pack = dataObject.getJSONObject("pack");
                                // Categories are matched by plain string equality, so "3" and "03"
                                // count as different categories.
                                if(model.getId().equals(pack.getString("catId"))) {
                                    String id = pack.getString("id");
                                    String name = pack.getString("name");
                                    String cover = pack.getString("cover");
                                    String downloads = pack.getString("downloads");
                                    String size = pack.getString("size");
                                    String createdAt = pack.getString("created_at");
                                    String premium = pack.getString("premium");
                                    String ratings = pack.getString("ratings");
                                    // getString returns the likes field as text. A JSON array of
                                    // user ids comes back in its serialized form and a JSON null
                                    // comes back as the text "null", which is why the value is
                                    // checked and re-parsed below.
                                    String likes = pack.getString("likes");
                                    boolean liked = false;
                                    JSONArray stickers = pack.getJSONArray("stickers");

                                    // Packs with fewer than five stickers are skipped entirely.
                                    // The model takes exactly the first five sticker URLs as
                                    // previews, so a pack with four stickers never reaches the
                                    // list.
                                    if (stickers.length() >= 5) {
                                        JSONObject sticker0 = stickers.getJSONObject(0);
                                        JSONObject sticker1 = stickers.getJSONObject(1);
                                        JSONObject sticker2 = stickers.getJSONObject(2);
                                        JSONObject sticker3 = stickers.getJSONObject(3);
                                        JSONObject sticker4 = stickers.getJSONObject(4);

                                        String stickerUrl0 = sticker0.getString("sticker");
                                        String stickerUrl1 = sticker1.getString("sticker");
                                        String stickerUrl2 = sticker2.getString("sticker");
                                        String stickerUrl3 = sticker3.getString("sticker");
                                        String stickerUrl4 = sticker4.getString("sticker");
                                        // The signed-in id is read again for each pack that passes
                                        // the five-sticker check.
                                        String myID = SharedUtility.RetrieveSignUp(context).getId();

                                        // Example: the likes text ["12","40"] with myID "40" is
                                        // parsed, the loop finds "40" at index 1 and sets liked.
                                        // With the text "null" the loop is skipped and liked stays
                                        // false.
                                        if (!likes.equals("null")) {
                                            JSONArray likesArray = new JSONArray(likes);
                                            for (int m = 0; m < likesArray.length(); m++) {
                                                String like = likesArray.getString(m);
                                                if (like.equals(myID)) {
                                                    liked = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // Here only "0" marks a free pack, and "1", "2" or any
                                        // other text counts as premium.
                                        boolean prem = true;

                                        if (premium.equals("0")) {
                                            prem = false;
                                        }

                                        StickerModel stickerModel = new StickerModel(id, cover, name, createdAt, downloads, ratings, size, stickerUrl0, stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4, prem, liked);
                                        stickerModelArrayList.add(stickerModel);

                                    }
                                }
                            }

                            // The list is posted even when empty, so a category with no qualifying
                            // packs gives observers an empty list rather than null.
                            stiArrayListMutableLiveData.postValue(stickerModelArrayList);
                        } else {
                            stiArrayListMutableLiveData.postValue(null);
                            ToastUtility.showErrorToast(context,"No Packs found!");
                        }
                    } catch (Exception exception) {
                        stiArrayListMutableLiveData.postValue(null);
                        if (exception.getMessage().length() > 0) {
                            ToastUtility.showErrorToast(context, exception.getMessage());
                        }
                    }
                }
                , error -> {
            // Volley errors are told apart by their message text. A message mentioning "resolve
            // host" becomes a connectivity toast. A null message becomes "ERROR null", and that
            // message, like any other containing "null", shows no toast. In each case null is
            // still posted.
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                stiArrayListMutableLiveData.postValue(null);
            }

        }
        ) {

            @Override
            public Map<String, String> getHeaders() {

                // Volley asks for the headers when it sends the request, so the token used is
                // whatever RetrieveSignUp holds at send time, not at the moment the method was
                // called.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

        };

        // Adding the request to the shared queue starts it asynchronously. Nothing here waits for
        // it, and a second call made before the first answers sends a second request.
        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Requests every pack with no category filter and keeps those with at least five stickers.
     * When value is "popular" the packs are ordered by download count, highest first; any other
     * value keeps the server's order.
     */
    public void GetPacks(Context context,String value){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, StickerUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // The full response body is written to the log under the tag RESPONSE.
                        Log.i("RESPONSE",""+response);
                        if (status.equals("success")) {
                            stickerModelArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);

                                JSONObject pack = dataObject.getJSONObject("pack");

                                    // Unlike in GetStickers, every pack is considered here, and
                                    // the five-sticker check below is the only filter.
                                    String id = pack.getString("id");
                                    String name = pack.getString("name");
                                    String cover = pack.getString("cover");
                                    String downloads = pack.getString("downloads");
                                    String size = pack.getString("size");
                                    String createdAt = pack.getString("created_at");
                                    String premium = pack.getString("premium");
                                    String ratings = pack.getString("ratings");
                                    String likes = pack.getString("likes");
                                    boolean liked = false;
                                    JSONArray stickers = pack.getJSONArray("stickers");

                                    if (stickers.length() >= 5) {
                                        JSONObject sticker0 = stickers.getJSONObject(0);
                                        JSONObject sticker1 = stickers.getJSONObject(1);
                                        JSONObject sticker2 = stickers.getJSONObject(2);
                                        JSONObject sticker3 = stickers.getJSONObject(3);
                                        JSONObject sticker4 = stickers.getJSONObject(4);

                                        String stickerUrl0 = sticker0.getString("sticker");
                                        String stickerUrl1 = sticker1.getString("sticker");
                                        String stickerUrl2 = sticker2.getString("sticker");
                                        String stickerUrl3 = sticker3.getString("sticker");
                                        String stickerUrl4 = sticker4.getString("sticker");
                                        String myID = SharedUtility.RetrieveSignUp(context).getId();

                                        // Here only "1" marks a premium pack, so a value of "2",
                                        // which GetStickers treats as premium, counts as free in
                                        // this list.
                                        boolean prem = premium.equals("1");

                                        if (!likes.equals("null")) {
                                            JSONArray likesArray = new JSONArray(likes);
                                            for (int m = 0; m < likesArray.length(); m++) {
                                                String like = likesArray.getString(m);
                                                if (like.equals(myID)) {
                                                    liked = true;
                                                    break;
                                                }
                                            }
                                        }

                                        StickerModel stickerModel = new StickerModel(id, cover, name, createdAt, downloads, ratings, size, stickerUrl0, stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4, prem, liked);
                                        stickerModelArrayList.add(stickerModel);


                                        // The sort runs after each pack is added, so the list is
                                        // in order when it is posted. Downloads arrive as text and
                                        // are compared as numbers, so 1000 comes before 908.
                                        if(value.equals("popular")){
                                            // Integer.parseInt needs each downloads value to be
                                            // plain integer text. A value such as "null" throws
                                            // NumberFormatException, and the catch turns that into
                                            // a null post and an error toast for the whole list.
                                            Collections.sort(stickerModelArrayList, Comparator.comparingInt((StickerModel m) -> Integer.parseInt(m.getDownloads())).reversed());
                                        }
                                    }
                            }

                            stiArrayListMutableLiveData.postValue(stickerModelArrayList);
                        } else {
                            stiArrayListMutableLiveData.postValue(null);
                            ToastUtility.showErrorToast(context,"No Packs found!");
                        }
                    } catch (Exception exception) {
                        // Any parse or number error drops the whole response: null is posted and
                        // the exception message is shown as a toast.
                        stiArrayListMutableLiveData.postValue(null);
                        ToastUtility.showErrorToast(context, exception.getMessage());
                    }


                }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                stiArrayListMutableLiveData.postValue(null);
            }

        }
        ) {
            // These are the same headers as in GetStickers, with the token likewise read at send
            // time.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }
    /**
     * Requests every pack and keeps only those with at least five stickers whose likes list
     * contains the signed-in user's id. Every kept model is built with liked set to true.
     */
    public void GetFavoritePacks(Context context){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, StickerUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("success")) {
                            stickerModelArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);

                                JSONObject pack = dataObject.getJSONObject("pack");

                                String id = pack.getString("id");
                                String name = pack.getString("name");
                                String cover = pack.getString("cover");
                                String downloads = pack.getString("downloads");
                                String size = pack.getString("size");
                                String createdAt = pack.getString("created_at");
                                String premium = pack.getString("premium");
                                String ratings = pack.getString("ratings");
                                String likes = pack.getString("likes");

                                // As in GetStickers, only "0" marks a free pack.
                                boolean prem = true;

                                if (premium.equals("0")) {
                                    prem = false;
                                }
                                // The sticker array is read for every pack, including packs the
                                // user has not liked, so a pack missing this key fails the whole
                                // response.
                                JSONArray stickers = pack.getJSONArray("stickers");

                                if (stickers.length() >= 5) {
                                    JSONObject sticker0 = stickers.getJSONObject(0);
                                    JSONObject sticker1 = stickers.getJSONObject(1);
                                    JSONObject sticker2 = stickers.getJSONObject(2);
                                    JSONObject sticker3 = stickers.getJSONObject(3);
                                    JSONObject sticker4 = stickers.getJSONObject(4);

                                    String stickerUrl0 = sticker0.getString("sticker");
                                    String stickerUrl1 = sticker1.getString("sticker");
                                    String stickerUrl2 = sticker2.getString("sticker");
                                    String stickerUrl3 = sticker3.getString("sticker");
                                    String stickerUrl4 = sticker4.getString("sticker");
                                    String myID = SharedUtility.RetrieveSignUp(context).getId();


                                    // Only packs liked by the current user are kept
                                    if (!likes.equals("null")) {
                                        JSONArray likesArray = new JSONArray(likes);
                                        for (int m = 0; m < likesArray.length(); m++) {
                                            String like = likesArray.getString(m);
                                            if (like.equals(myID)) {
                                                // The break stops at the first match, so an id
                                                // listed twice in likes still adds the pack once.
                                                // Example: likes ["7","7"] with myID "7" adds one
                                                // model.
                                                StickerModel stickerModel = new StickerModel(id, cover, name, createdAt, downloads, ratings, size, stickerUrl0, stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4, prem, true);
                                                stickerModelArrayList.add(stickerModel);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // An empty list here means the user has liked no pack that has at
                            // least five stickers.
                            stiArrayListMutableLiveData.postValue(stickerModelArrayList);
                        } else {
                            stiArrayListMutableLiveData.postValue(null);
                            ToastUtility.showErrorToast(context,"No Packs found!");
                        }
                    } catch (Exception exception) {
                        stiArrayListMutableLiveData.postValue(null);
                        ToastUtility.showErrorToast(context, exception.getMessage());
                    }


                }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                stiArrayListMutableLiveData.postValue(null);
            }

        }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);


    }

    /**
     * Finds each pack whose "id" equals the id argument and posts every one of its sticker URLs,
     * with no five-sticker minimum. If no pack matches, an empty list is posted. If two packs
     * share the id, their stickers are appended one after the other.
     */
    public void GetCategoryWiseStickers(Context context,String id) {


        StringRequest stringRequest = new StringRequest(Request.Method.GET, StickerUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("success")) {
                            singleStickerModelArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                // Every pack is scanned, and the loop keeps going after a match.
                                JSONObject pack = dataObject.getJSONObject("pack");

                                if(pack.getString("id").equals(id)){
                                    JSONArray stickers = pack.getJSONArray("stickers");
                                    for(int k=0;k<stickers.length();k++){
                                        JSONObject object = stickers.getJSONObject(k);
                                        // Only the "sticker" field of each entry is kept. An entry
                                        // without it throws, and the catch posts null.
                                        SingleStickerModel model = new SingleStickerModel(object.getString("sticker"));
                                        singleStickerModelArrayList.add(model);
                                    }
                                }


                            }

                            singleArrayListMutableLiveData.postValue(singleStickerModelArrayList);
                        } else {
                            // On failure, null goes to the sticker-list LiveData.
                            singleArrayListMutableLiveData.postValue(null);
                            ToastUtility.showErrorToast(context,"No Packs found!");
                        }
                    } catch (Exception exception) {
                        singleArrayListMutableLiveData.postValue(null);
                        ToastUtility.showErrorToast(context, exception.getMessage());
                    }


                }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                singleArrayListMutableLiveData.postValue(null);
            }

        }
        ) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);


    }

    /**
     * Sends a like from the current user for a pack. A progress dialog stays up until a response
     * or an error hides it.
     */
    public void LikeSticker(Context context,String id){
        // The dialog is shown before the request is queued, so it stays up for the whole round
        // trip.
        ProgressUtility progressUtility = new ProgressUtility(context,"");
        progressUtility.DisplayProgress();
        // Because this is a POST, the request body carries the form fields from getParams below.
        // Nothing is posted to a LiveData, so liked flags in lists already posted keep their old
        // values until a list is fetched again.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, likesUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Both keys are required. A response without message throws before status
                        // is examined and ends in the catch.
                        String message = jsonObject.getString("message");
                        if (status.equals("success")) {
                            Log.i("Liked", "Updated ID " + id);
                            ToastUtility.showSuccessToast(context, "Added to favorites");
                            // Each branch hides the dialog itself, after showing its toast.
                            progressUtility.HideProgress();
                        } else {
                            Log.i("Liked Failed", response + " ID " + id);
                            ToastUtility.showErrorToast(context, message);
                            progressUtility.HideProgress();
                        }
                    } catch (Exception exception) {
                        Log.i("Liked Exception", "" + exception.getMessage());
                        ToastUtility.showErrorToast(context, exception.getMessage());
                        progressUtility.HideProgress();
                    }
                }
                , error -> {
            // Every error hides the dialog, including one whose message is null and shows no toast.
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                progressUtility.HideProgress();
            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {

                // userId comes from the stored sign-up record at the time the body is built, and
                // id is the pack id passed in.
                Map<String, String> map = new HashMap<>();
                map.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                map.put("id", id);
                return map;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }
    /**
     * Follows the same flow as LikeSticker but against the unlike endpoint, with the same userId
     * and id fields. Only the log tags and the success toast differ, and, as there, no list holder
     * is updated.
     */
    public void UnLikeSticker(Context context,String id){
        ProgressUtility progressUtility = new ProgressUtility(context,"");
        progressUtility.DisplayProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UnlikeUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // As in LikeSticker, a missing message key throws before status is
                        // checked.
                        String message = jsonObject.getString("message");
                        if (status.equals("success")) {
                            Log.i("UnLiked", "Updated ID " + id);
                            ToastUtility.showSuccessToast(context, "Removed from favorites");
                            progressUtility.HideProgress();
                        } else {
                            Log.i("UnLiked Failed", response + " ID " + id);
                            ToastUtility.showErrorToast(context, message);
                            progressUtility.HideProgress();
                        }
                    } catch (Exception exception) {
                        Log.i("UnLiked Exception", "" + exception.getMessage());
                        ToastUtility.showErrorToast(context, exception.getMessage());
                        progressUtility.HideProgress();
                    }
                }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                // The dialog is hidden even when the error message suppresses the toast.
                progressUtility.HideProgress();
            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                // The body is the same as LikeSticker's, so the server tells like and unlike apart
                // only by the endpoint.
                map.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                map.put("id", id);
                return map;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Requests every pack and keeps those whose userId field equals the signed-in id and that have
     * at least five stickers. The liked and premium flags are worked out as in GetStickers.
     */
    public void GetMYPacks(Context context,String value){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, StickerUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        Log.i("RESPONSE",""+response);
                        if (status.equals("success")) {
                            stickerModelArrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);

                                JSONObject pack = dataObject.getJSONObject("pack");

                                // These fields are read before the owner check, so a pack from any
                                // user that lacks one of them fails the whole response.
                                String id = pack.getString("id");
                                String name = pack.getString("name");
                                String cover = pack.getString("cover");
                                String downloads = pack.getString("downloads");
                                String size = pack.getString("size");
                                String createdAt = pack.getString("created_at");
                                String premium = pack.getString("premium");
                                String ratings = pack.getString("ratings");
                                String likes = pack.getString("likes");
                                boolean liked = false;


                                // The owner check runs before the sticker array is read, so packs
                                // of other users are skipped without their stickers being touched.
                                // A pack without a userId key throws, and the catch posts null.
                                if(pack.getString("userId").equals(SharedUtility.RetrieveSignUp(context).getId())){

                                    JSONArray stickers = pack.getJSONArray("stickers");

                                    if (stickers.length() >= 5) {
                                        JSONObject sticker0 = stickers.getJSONObject(0);
                                        JSONObject sticker1 = stickers.getJSONObject(1);
                                        JSONObject sticker2 = stickers.getJSONObject(2);
                                        JSONObject sticker3 = stickers.getJSONObject(3);
                                        JSONObject sticker4 = stickers.getJSONObject(4);

                                        String stickerUrl0 = sticker0.getString("sticker");
                                        String stickerUrl1 = sticker1.getString("sticker");
                                        String stickerUrl2 = sticker2.getString("sticker");
                                        String stickerUrl3 = sticker3.getString("sticker");
                                        String stickerUrl4 = sticker4.getString("sticker");
                                        String myID = SharedUtility.RetrieveSignUp(context).getId();

                                        if (!likes.equals("null")) {
                                            JSONArray likesArray = new JSONArray(likes);
                                            for (int m = 0; m < likesArray.length(); m++) {
                                                String like = likesArray.getString(m);
                                                if (like.equals(myID)) {
                                                    liked = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // As in GetStickers, only "0" marks a free pack.
                                        boolean prem = true;

                                        if (premium.equals("0")) {
                                            prem = false;
                                        }

                                        StickerModel stickerModel = new StickerModel(id, cover, name, createdAt, downloads, ratings, size, stickerUrl0, stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4, prem, liked);
                                        stickerModelArrayList.add(stickerModel);

                                    }

                                }

                            }

                            // An empty list here means the signed-in user owns no pack that has at
                            // least five stickers.
                            stiArrayListMutableLiveData.postValue(stickerModelArrayList);
                        } else {
                            stiArrayListMutableLiveData.postValue(null);
                            ToastUtility.showErrorToast(context,"No Packs found!");
                        }
                    } catch (Exception exception) {
                        stiArrayListMutableLiveData.postValue(null);
                        ToastUtility.showErrorToast(context, exception.getMessage());
                    }


                }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                stiArrayListMutableLiveData.postValue(null);
            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Reports a download of packId for the signed-in user by POSTing userId and packId. It shows
     * no dialog and posts to no LiveData. Status "error" shows the server message, "success" is
     * only logged, and any other status shows nothing.
     */
    public void AddDownloadToPack(Context context,String packId){


        StringRequest stringRequest = new StringRequest(Request.Method.POST, DownloadUrl, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // message is read first, so a response lacking it ends in the catch, which
                        // only prints the stack trace and shows the user nothing.
                        String message = jsonObject.getString("message");
                        String status = jsonObject.getString("status");
                        if(status.equals("error")){
                            Log.i("Message : " , message + " Status : " + status);
                            ToastUtility.showErrorToast(context,message);

                        } else if(status.equals("success")){
                            Log.i("Message : " , message + " Status : " + status);

                        }


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                }
                , error -> {
            // Errors are matched as in the other methods, and there is no holder to clear here.
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                // userId is read from the stored record when the body is built, at send time.
                map.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                map.put("packId", packId);
                return map;
            }

        };

        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Sends rating as text in the "ratings" form field, along with userId and packId. The int is
     * not range-checked here, so whatever the caller passes reaches the server: 0 is sent as "0".
     */
    public void RateSticker(Context context, int rating,String packId) {

        // This dialog is a local variable, as in LikeSticker, so overlapping rating calls each
        // hide their own dialog.
        ProgressUtility progressUtility = new ProgressUtility(context,"");
        progressUtility.DisplayProgress();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, RateStickerUrl, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                // A success shows "Rating Added", while the server's own message is shown only for
                // "error".
                if(status.equals("error")){
                    Log.i("Message : " , message + " Status : " + status);
                    ToastUtility.showErrorToast(context,message);
                    progressUtility.HideProgress();
                } else if(status.equals("success")){
                    Log.i("Message : " , message + " Status : " + status);
                    ToastUtility.showSuccessToast(context,"Rating Added");
                    progressUtility.HideProgress();
                }
            } catch (Exception e) {
                // Parse failures show no toast but still hide the dialog.
                e.printStackTrace();
                progressUtility.HideProgress();
            }
        }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
            }
            // This toast comes after the conditional one above, so an unresolved host shows "Check
            // your internet" followed by "Error " and the error's toString.
            ToastUtility.showErrorToast(context, "Error " + error.toString());
            progressUtility.HideProgress();
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                params.put("packId", packId);
                // String.valueOf turns the int into plain digits, for example 4 into "4".
                params.put("ratings", String.valueOf(rating));
                return params;
            }

        };
        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * POSTs packId and, on success, builds one RatingModel from the per-star counts and the
     * signed-in user's own rating for that pack, then posts it in a one-element list. A status of
     * "error" only shows the message and posts nothing, so observers keep the previous value.
     */
    public void GetRatings(Context context,String packId) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, RatingUrl, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                if(status.equals("error")){
                    Log.i("Message : " , message + " Status : " + status);
                    ToastUtility.showErrorToast(context,message);

                } else if(status.equals("success")){
                    Log.i("Message : " , message + " Status : " + status);

                    // The key "counted ratings" contains a space. The counts under keys "1" to "5"
                    // are read as text, and a missing key throws into the catch.
                    JSONObject rating = jsonObject.getJSONObject("counted ratings");

                    String one = rating.getString("1");
                    String two = rating.getString("2");
                    String three = rating.getString("3");
                    String four = rating.getString("4");
                    String five = rating.getString("5");
                    // These are the values for a user who has not rated: myRating "0" and myRated
                    // false are what observers get when no entry in data matches.
                    String myRating = "0";
                    boolean myRated = false;

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String userId = jsonObject1.getString("userId");
                        // An entry must match both the signed-in user and packId. The loop does
                        // not break, so with two matching entries rated "3" and then "5", the
                        // later one wins and myRating ends as "5".
                        if(SharedUtility.RetrieveSignUp(context).getId().equals(userId) && jsonObject1.getString("packId").equals(packId)){
                            myRating = jsonObject1.getString("ratings");
                            myRated = true;
                        }
                    }

                    RatingModel ratingModel = new RatingModel(myRating, one,two,three,four,five,myRated);
                    // Each success gets a fresh list, so the list from a previous post is not
                    // altered.
                    ratingModelArrayList = new ArrayList<>();
                    ratingModelArrayList.add(ratingModel);
                    ratArrayListMutableLiveData.postValue(ratingModelArrayList);

                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse error null is posted, as on a failed request, so observers show no
                // earlier summary as current.
                ratArrayListMutableLiveData.postValue(null);
            }
        }
                , error -> {
            if (error != null) {
                if (("ERROR " + error.getMessage()).contains("resolve host")) {
                    ToastUtility.showErrorToast(context, "Check your internet");
                } else if (!("ERROR " + error.getMessage()).contains("null")) {
                    ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                }
                // A non-null error clears the holder to null even when its message suppresses the
                // toast.
                ratArrayListMutableLiveData.postValue(null);
            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only packId is sent, and the current user is picked out on the device from the
                // returned data.
                params.put("packId", packId);
                return params;
            }

        };
        RequestQueue requestQueue = MyApplication.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }


    /**
     * Each getter returns the same final holder on every call, so an observer attached once sees
     * the results of every later request made through this instance. The type is mutable, so a
     * caller can also set values on it directly.
     */
    public MutableLiveData<ArrayList<StickerModel>> getStiArrayListMutableLiveData() {
        return stiArrayListMutableLiveData;
    }

    public MutableLiveData<ArrayList<SingleStickerModel>> getSingleArrayListMutableLiveData() {
        return singleArrayListMutableLiveData;
    }


    public MutableLiveData<ArrayList<RatingModel>> getRatArrayListMutableLiveData() {
        return ratArrayListMutableLiveData;
    }
}
