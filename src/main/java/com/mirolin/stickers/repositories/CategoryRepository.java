/*
 * Loads the category list from the backend with an authorised Volley GET, turns each JSON entry
 * into a CategoryModel and publishes the list on a LiveData. A non-success status, a parse error
 * or a non-null network error publishes null instead, so observers must treat null as no data.
 */
package com.mirolin.stickers.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryRepository {
    String CategoryUrl= Constants.BaseUrl + "categories";
    private final MutableLiveData<ArrayList<CategoryModel>> cateArrayListMutableLiveData=new MutableLiveData<>();
    /**
     * Replaced with a new list on each successful response, so a list already handed to observers
     * is not changed by a later load.
     */
    ArrayList<CategoryModel> categoryModelArrayList;

    public CategoryRepository() {
        categoryModelArrayList=new ArrayList<>();
    }

    public void GetCategories(Context context){

            // Each call issues a fresh request, and overlapping calls each post their own result
            // to the same LiveData.
            StringRequest stringRequest=new StringRequest(Request.Method.GET, CategoryUrl, response -> {

                try{

                    JSONObject object=new JSONObject(response);
                    String  status = object.getString("status"  );
                    if(status.equals("success")){
                        // The data key must hold an array; an object or a missing key throws and
                        // lands in the catch.
                        JSONArray dataJson = object.getJSONArray("data");
                        categoryModelArrayList=new ArrayList<>();

                        for(int i=0; i<dataJson.length(); i++){
                            JSONObject jsonObject = dataJson.getJSONObject(i);
                            String catId = jsonObject.getString("id");
                            String catName = jsonObject.getString("name");
                            String catImageUrl = jsonObject.getString("image");
                            // Pack and sticker counts are kept as strings, as received.
                            String catPacksCount = jsonObject.getString("packs");
                            String catStickersCount = jsonObject.getString("stickers");

                            // Constructor order is id, image, name, packs, stickers, which differs
                            // from the order the fields are read above.
                            categoryModelArrayList.add(new CategoryModel(catId,catImageUrl,catName,catPacksCount,catStickersCount));

                        }//ENd of FOR

                        //move to Adapter
                        cateArrayListMutableLiveData.postValue(categoryModelArrayList);

                    }else {
                        //move to Adapter
                        cateArrayListMutableLiveData.postValue(null);
                        // A null list is posted just before this toast, so the adapter side sees
                        // no categories as well as the message.
                        ToastUtility.showErrorToast(context, "No Categories found!");

                    }

                }
                catch (Exception e){
                    //move to Adapter
                    cateArrayListMutableLiveData.postValue(null);
                    // Shows the exception text only when it is non-empty; null has already been
                    // posted above.
                    if(e.getMessage().length()>0)
                        ToastUtility.showErrorToast(context, e.getMessage());
                }

            }, error -> {

                if(error!=null) {
                    // A host resolution failure gets a fixed internet toast. Other errors show
                    // their text unless it reads as null. Both cases post a null list.
                    if (("ERROR " + error.getMessage()).contains("resolve host") ) {

                        ToastUtility.showErrorToast(context, "Check your internet");

                    }
                    else if(!("ERROR " + error.getMessage()).contains("null")){
                        ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                    }
                    //if ERROR
                    cateArrayListMutableLiveData.postValue(null);

                }

                }){

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json; charset=UTF-8");
                    // Needs the token saved by a successful login or registration.
                    headers.put("Authorization", "Bearer " +SharedUtility.RetrieveSignUp(context).getToken());
                    return headers;
                }
            };

            RequestQueue requestQueue= MyApplication.getRequestQueue(context);
            requestQueue.add(stringRequest);

    }

    /**
     * Observers subscribe here, and the same instance receives the result of every load.
     */
    public MutableLiveData<ArrayList<CategoryModel>> getCateArrayListMutableLiveData() {
        return cateArrayListMutableLiveData;
    }
}
