/*
 * Uploads a user-made sticker pack to the server in two stages. First, one multipart POST creates
 * the pack with its cover image. The pack id in that reply then drives a chain of uploads that
 * sends one sticker image per request. AddMyPack starts the work, AddStickers sends index 0, and
 * SendNextSticker sends each later index after a 1000 ms pause. All three report through one
 * shared MutableLiveData, posting null on any failure and "success" once the chain ends. Each
 * request carries the signed-up user's id and bearer token from SharedUtility and goes onto the
 * app-wide Volley queue.
 */
package com.mirolin.stickers.repositories;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.mirolin.stickers.MultipartRequest.VolleyMultipartRequest;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.models.AddStickerPackModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateStickerRepository {

    /**
     * AddStickers and SendNextSticker use this context for toasts, user data and the request
     * queue, while AddMyPack uses its own context parameter instead.
     */
    Context context;
    /**
     * This is the one result channel for the whole upload: null marks a failure at any stage and
     * "success" marks the end of the chain. postValue is used because the callbacks may post from
     * any thread.
     */
    private final MutableLiveData<String> mutableLiveData=new MutableLiveData<>();
    String StickerPackUrl= Constants.BaseUrl+"addStickerPack";
    String StickerUrl= Constants.BaseUrl + "addSticker";



    public CreateStickerRepository(Context context) {
        this.context = context;
    }

    /**
     * This is the entry point. stickerBytes holds the sticker images in upload order; it is not
     * sent here but is handed to AddStickers once the server has created the pack.
     */
    public void AddMyPack(Context context, AddStickerPackModel addStickerPack, ArrayList<byte[]> stickerBytes) {


        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, StickerPackUrl, response -> {
            Log.d("RESPONSE ", response.toString());
            try {



                // The reply body is decoded with the platform's default charset. If "message" or
                // "status" is missing, getString throws, the catch below runs and null is posted.
                JSONObject json = new JSONObject(new String(response.data));
                final String message = json.getString("message");
                final String status = json.getString("status");

                // A status other than "error" or "success" matches neither branch, so nothing is
                // posted and no stickers are sent.
                if (status.equals("error")) {
                    Log.i("Message : ", message+" Status : "+status);

                    ToastUtility.showErrorToast(context,message);
                    mutableLiveData.postValue(null);


                } else if (status.equals("success")) {
                    Log.i("Message : ", message+" Status : "+status);

                    JSONArray jsonArray=json.getJSONArray("data");

                   // The new pack's id is read from the last element of "data"; for example, an
                   // array of three objects gives index 2. An empty array gives index -1,
                   // getJSONObject throws and the catch posts null.
                   String packId= jsonArray.getJSONObject(jsonArray.length() - 1).getString("id");

                    Log.i("PACK_ID",packId+"");

                    // The sticker requests need only the category and the new pack id, so only
                    // those two are carried forward.
                    AddStickerPackModel addSticker=new AddStickerPackModel(addStickerPack.getCatId(),packId);

                    AddStickers(addSticker,stickerBytes);

                }



            } catch (Exception e) {
                e.printStackTrace();
                Log.i("JSON EXCEPTION", e.getMessage());
                mutableLiveData.postValue(null);

            }

        }, ex -> {
            // For example, an error with no message builds "ERROR null", which contains "null", so
            // no toast is shown but null is still posted. A failed host lookup gets the "Check
            // your internet" toast instead of the raw message.
            if (ex != null) {

                String errorMsg = "ERROR " + ex.getMessage();
                if (errorMsg.contains("resolve host")) {

                    ToastUtility.showErrorToast(context, "Check your internet");

                } else if (!errorMsg.contains("null")) {

                    ToastUtility.showErrorToast(context, "ERROR " + ex.getMessage());
                }

                mutableLiveData.postValue(null);

            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();

                params.put("name",addStickerPack.getName());
                // The user id and token are read from SharedUtility when Volley builds the
                // request, not when AddMyPack is called.
                params.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                params.put("catId",addStickerPack.getCatId());
                params.put("size", addStickerPack.getSize());




                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // The file name is the current time in milliseconds plus ".png", for example
                // 1234.png; only the name changes per request, and the bytes come from the model.
                long imageName = System.currentTimeMillis();

                params.put("cover", new DataPart(imageName + ".png", addStickerPack.getCover()));

                Log.i("IMAGE URL",imageName + ".png");

                return params;
            }


            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }
        };

        // Caching is turned off because each call creates new data on the server.
        multipartRequest.setShouldCache(false);
        // The timeout is 3000 ms with one retry. Volley adds the timeout times the multiplier
        // before the retry, so the retry waits 6000 ms.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        MyApplication.getRequestQueue(context).add(multipartRequest);


    }

    /**
     * Uploads the image at index 0 to the pack named in addStickerPack. stickerBytes must not be
     * empty, because get(0) is read when the request body is built.
     */
    public void AddStickers(AddStickerPackModel addStickerPack, ArrayList<byte[]> stickerBytes) {



        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, StickerUrl, response -> {
            Log.d("RESPONSE ", new String(response.data));
            try {
                JSONObject json = new JSONObject(new String(response.data));
                final String message = json.getString("message");
                final String status = json.getString("status");

                // As in AddMyPack, a status that is neither "error" nor "success" posts nothing
                // and ends the chain.
                if (status.equals("error")) {
                    Log.i("Message : ", message + " Status : " + status);

                    ToastUtility.showErrorToast(context, message);
                    mutableLiveData.postValue(null);
                } else if (status.equals("success")) {



                    // Waits 1000 ms on the main thread before the next upload, so stickers reach
                    // the server one after another, never in parallel. A one-sticker pack is done.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // A list of size 1 finishes here with "success"; a list of size 2 or more
                        // continues at index 1.
                        if (stickerBytes.size() > 1) {
                            SendNextSticker(addStickerPack,stickerBytes,1);
                        } else {
                            mutableLiveData.postValue("success");
                        }

                    }, 1000);



                }



            } catch (JSONException e) {
                e.printStackTrace();
                mutableLiveData.postValue(null);

            }

        }, ex -> {
            if (ex != null) {

                String errorMsg = "ERROR " + ex.getMessage();
                if (errorMsg.contains("resolve host")) {

                    ToastUtility.showErrorToast(context, "Check your internet");

                } else if (!errorMsg.contains("null")) {

                    ToastUtility.showErrorToast(context, "ERROR " + ex.getMessage());
                }

                mutableLiveData.postValue(null);

            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();

                params.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                params.put("catId", addStickerPack.getCatId());
                params.put("packId", addStickerPack.getPackId());




                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                long imageName = System.currentTimeMillis();

                // The "sticker[]" key sends the image as an array-style form field, but each
                // request holds only one image.
                params.put("sticker[]", new DataPart(imageName + ".png", stickerBytes.get(0)));

                Log.i("IMAGE URL", imageName + ".png");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }
        };

        // Caching and retry work as for the pack request: no cache, 3000 ms, then one retry at
        // 6000 ms.
        multipartRequest.setShouldCache(false);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        MyApplication.getRequestQueue(context).add(multipartRequest);
    }

    // Uploads the sticker at index pos; each success schedules the next index until the list ends.
    public void SendNextSticker(AddStickerPackModel addStickerPack, ArrayList<byte[]> stickerBytes, int pos) {



        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, StickerUrl, response -> {
            Log.d("RESPONSE ", new String(response.data));
            try {
                JSONObject json = new JSONObject(new String(response.data));
                final String message = json.getString("message");
                final String status = json.getString("status");

                if (status.equals("error")) {
                    Log.i("Message : ", message + " Status : " + status);

                    ToastUtility.showErrorToast(context, message);
                    mutableLiveData.postValue(null);
                } else if (status.equals("success")) {


                    // Each step waits the same 1000 ms on the main thread before it sends the next
                    // index.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {

                        // Each branch moves from pos to pos + 1 only while that index exists. For
                        // example, with 5 stickers, pos 1 to 3 each send the next one, and pos 4
                        // fails "size > 5" and falls to the final else. The branches stop at index
                        // 30, so for a longer list the later images are not sent and "success" is
                        // still posted.
                        if (pos == 1 && stickerBytes.size() > 2) {
                            SendNextSticker(addStickerPack, stickerBytes, 2);
                        } else if (pos == 2 && stickerBytes.size() > 3) {
                            SendNextSticker(addStickerPack, stickerBytes, 3);
                        } else if (pos == 3 && stickerBytes.size() > 4) {
                            SendNextSticker(addStickerPack, stickerBytes, 4);
                        } else if (pos == 4 && stickerBytes.size() > 5) {
                            SendNextSticker(addStickerPack, stickerBytes, 5);
                        } else if (pos == 5 && stickerBytes.size() > 6) {
                            SendNextSticker(addStickerPack, stickerBytes, 6);
                        } else if (pos == 6 && stickerBytes.size() > 7) {
                            SendNextSticker(addStickerPack, stickerBytes, 7);
                        } else if (pos == 7 && stickerBytes.size() > 8) {
                            SendNextSticker(addStickerPack, stickerBytes, 8);
                        } else if (pos == 8 && stickerBytes.size() > 9) {
                            SendNextSticker(addStickerPack, stickerBytes, 9);
                        } else if (pos == 9 && stickerBytes.size() > 10) {
                            SendNextSticker(addStickerPack, stickerBytes, 10);
                        } else if (pos == 10 && stickerBytes.size() > 11) {
                            SendNextSticker(addStickerPack, stickerBytes, 11);
                        } else if (pos == 11 && stickerBytes.size() > 12) {
                            SendNextSticker(addStickerPack, stickerBytes, 12);
                        } else if (pos == 12 && stickerBytes.size() > 13) {
                            SendNextSticker(addStickerPack, stickerBytes, 13);
                        } else if (pos == 13 && stickerBytes.size() > 14) {
                            SendNextSticker(addStickerPack, stickerBytes, 14);
                        } else if (pos == 14 && stickerBytes.size() > 15) {
                            SendNextSticker(addStickerPack, stickerBytes, 15);
                        } else if (pos == 15 && stickerBytes.size() > 16) {
                            SendNextSticker(addStickerPack, stickerBytes, 16);
                        } else if (pos == 16 && stickerBytes.size() > 17) {
                            SendNextSticker(addStickerPack, stickerBytes, 17);
                        } else if (pos == 17 && stickerBytes.size() > 18) {
                            SendNextSticker(addStickerPack, stickerBytes, 18);
                        } else if (pos == 18 && stickerBytes.size() > 19) {
                            SendNextSticker(addStickerPack, stickerBytes, 19);
                        } else if (pos == 19 && stickerBytes.size() > 20) {
                            SendNextSticker(addStickerPack, stickerBytes, 20);
                        } else if (pos == 20 && stickerBytes.size() > 21) {
                            SendNextSticker(addStickerPack, stickerBytes, 21);
                        }else if (pos == 21 && stickerBytes.size() > 22) {
                            SendNextSticker(addStickerPack, stickerBytes, 22);
                        }else if (pos == 22 && stickerBytes.size() > 23) {
                            SendNextSticker(addStickerPack, stickerBytes, 23);
                        }else if (pos == 23 && stickerBytes.size() > 24) {
                            SendNextSticker(addStickerPack, stickerBytes, 24);
                        }else if (pos == 24 && stickerBytes.size() > 25) {
                            SendNextSticker(addStickerPack, stickerBytes, 25);
                        }else if (pos == 25 && stickerBytes.size() > 26) {
                            SendNextSticker(addStickerPack, stickerBytes, 26);
                        }else if (pos == 26 && stickerBytes.size() > 27) {
                            SendNextSticker(addStickerPack, stickerBytes, 27);
                        }else if (pos == 27 && stickerBytes.size() > 28) {
                            SendNextSticker(addStickerPack, stickerBytes, 28);
                        }else if (pos == 28 && stickerBytes.size() > 29) {
                            SendNextSticker(addStickerPack, stickerBytes, 29);
                        }else if (pos == 29 && stickerBytes.size() > 30) {
                            SendNextSticker(addStickerPack, stickerBytes, 30);
                        }  else {

                            // Success is reported here, or by AddStickers for a one-sticker pack.
                            mutableLiveData.postValue("success");
                        }
                        }, 1000);



                }



            } catch (Exception e) {

                // This catch takes any exception, not just JSON errors, and posts null so that
                // observers see the chain fail.
                Log.i("EXCEPTION STICKERS : ", " Status "+e.getMessage());
                mutableLiveData.postValue(null);

            }

        }, ex -> {
            if (ex != null) {

                // Error handling matches the other requests: a message of "null" shows no toast,
                // but null is always posted.
                String errorMsg = "ERROR " + ex.getMessage();
                if (errorMsg.contains("resolve host")) {

                    ToastUtility.showErrorToast(context, "Check your internet");

                } else if (!errorMsg.contains("null")) {

                    ToastUtility.showErrorToast(context, "ERROR " + ex.getMessage());
                }

                mutableLiveData.postValue(null);

            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();

                params.put("catId", addStickerPack.getCatId());
                params.put("packId", addStickerPack.getPackId());
                // The fields are the same ones AddStickers sends; only the image index differs.
                params.put("userId", SharedUtility.RetrieveSignUp(context).getId());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                long imageName = System.currentTimeMillis();

                // pos is captured by the anonymous request and read when Volley builds the body,
                // so each request sends exactly one image.
                params.put("sticker[]", new DataPart(imageName + ".png", stickerBytes.get(pos)));

                Log.i("IMAGE URL", imageName + ".png");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json; charset=UTF-8");
                headers.put("Authorization", "Bearer " + SharedUtility.RetrieveSignUp(context).getToken());
                return headers;
            }
        };

        multipartRequest.setShouldCache(false);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        MyApplication.getRequestQueue(context).add(multipartRequest);
    }


    /**
     * Callers observe this to learn whether the whole pack upload, from pack creation to the last
     * sticker, succeeded (a string) or failed (null).
     */
    public MutableLiveData<String> getMutableLiveData() {
        return mutableLiveData;
    }

}
