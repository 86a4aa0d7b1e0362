/*
 * Runs the app's account calls against the backend with Volley: a guest login with automatic
 * registration, a check of whether the stored user is blocked, and an upgrade to premium.
 * ProcessAuth starts with a login POST, and when the reply says the device is not registered, the
 * login handler chains into the register POST. A successful login or registration saves the server
 * id, token and premium flag together with the stored sign-up details, then marks the login state.
 * Every request reports its outcome as a string on one shared LiveData, so observers tell calls
 * apart only by the value and by which call they made last.
 */
package com.mirolin.stickers.repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mirolin.stickers.MyApplication;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthenticationRepository {
    /**
     * Endpoint URLs are fixed at construction from the shared base URL plus a path segment.
     */
    String loginUrl= Constants.BaseUrl + "login";
    String registerUrl= Constants.BaseUrl + "register";
    String UsersUrl= Constants.BaseUrl + "users";
    String PremiumUsersUrl= Constants.BaseUrl + "updatePremiumStatus";

    /**
     * Shared by every request below. postValue lets results be published from any thread, and a
     * later value can replace an earlier one before an observer sees both.
     */
    private final MutableLiveData<String> stringMutableLiveData=new MutableLiveData<>();

    /**
     * Always begins with a login attempt; registration happens only as a fallback inside the login
     * response.
     */
    public void ProcessAuth(Context context){

        LoginNow(context);

    }

    private void LoginNow(Context context){

        Log.i("CHECK LoginNow ", "Checking..."  );
            // Form fields come from getParams below, and the response is parsed as a JSON object
            // with message and status strings.
            StringRequest stringRequest=new StringRequest(Request.Method.POST, loginUrl, response -> {

                try {
                    Log.i("JSON USER DATA", ""+ response  );

                    JSONObject object=new JSONObject(response);
                    String  message = object.getString("message"  );
                    String  status = object.getString("status"  );

                    // The message is checked before the status, so an unregistered device goes to
                    // RegisterNow whatever the status says. Nothing is posted from here in that
                    // case; the registration result arrives later on the same LiveData.
                    if(message.equals("User not registered")){

                        RegisterNow(context);

                    }else {

                        if (status.equals("success")) {
                            Log.i("success  LoginNow ", "Checking..."  );

                            // The token sits under data, while user is a separate top-level
                            // object. A missing key throws and ends in the catch, which posts
                            // failure.
                            JSONObject jsonObject_data = object.getJSONObject("data");
                            String token = jsonObject_data.getString("token");

                            JSONObject jsonObject_User = object.getJSONObject("user");

                            String id = jsonObject_User.getString("id");
                            String premium = jsonObject_User.getString("premium");
                            // On a good login, this raw server status is what gets posted rather
                            // than the word success, unlike RegisterNow, which posts success.
                            String User_status = jsonObject_User.getString("status");

                            // Only id, token and premium come from the server. Name, device id,
                            // user type and password are copied from the stored sign-up record,
                            // read once per field. The save happens before the status is posted
                            // and before the state is set to LoggedIn.
                            SharedUtility.SaveInfo(context, new LoginModel(id, SharedUtility.RetrieveSignUp(context).getName(), SharedUtility.RetrieveSignUp(context).getDeviceId(),
                                    SharedUtility.RetrieveSignUp(context).getUserType(), SharedUtility.RetrieveSignUp(context).getPassword(), token,premium));

                            //post the user's status
                            stringMutableLiveData.postValue(User_status);

                            //Set Login
                            SharedUtility.LoginState(context,"LoggedIn");

                        }else {
                            //if FAILURE
                            stringMutableLiveData.postValue("failure");
                        }
                    }

                }
                catch (Exception e){
                    // Any JSON parse error or missing key ends here and posts failure.
                    Log.i("LoginNow Exception ", ""+ e.getMessage()  );
                    //if FAILURE
                    stringMutableLiveData.postValue("failure");
                }

            }, error -> {

                // A null error posts nothing. A host resolution failure counts as no internet and
                // posts no_internet; all other errors post failure.
                if(error!=null) {
                    if (("ERROR " + error.getMessage()).contains("resolve host") ) {

                        ToastUtility.showErrorToast(context, "Check your internet");
                        //if NO Internet
                        stringMutableLiveData.postValue("no_internet");

                    }
                    else {
                        // The prefix turns a null message into the text ERROR null, so this check
                        // hides the toast when there is no message. For example, a null
                        // getMessage() gives ERROR null, so no toast is shown, but failure is
                        // still posted.
                        if(!("ERROR " + error.getMessage()).contains("null"))
                            ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                        //if FAILURE
                        stringMutableLiveData.postValue("failure");
                    }

                }

            }){

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    // Login sends only the stored device id and a fixed guest password.
                    params.put("deviceId", SharedUtility.RetrieveSignUp(context).getDeviceId());
                    params.put("password", "guest123@");


                    return params;
                }


            };

            // Requests go onto the application-wide queue from MyApplication.
            RequestQueue requestQueue= MyApplication.getRequestQueue(context);
            requestQueue.add(stringRequest);

    }

    private void RegisterNow(Context context){

        Log.i("CHECK RegisterNow ", "Checking..."  );
            // Same flow as LoginNow, but the reply's message is only logged, and a successful
            // registration posts success.
            StringRequest stringRequest=new StringRequest(Request.Method.POST, registerUrl, response -> {

                try{



                    JSONObject object=new JSONObject(response);
                    String  status = object.getString("status"  );
                    String  message = object.getString("message"  );

                    if(status.equals("success")){

                        Log.i("success RegisterNow", "Checking..."  );

                        JSONObject jsonObject_data = object.getJSONObject("data");
                        String token = jsonObject_data.getString("token");

                        JSONObject jsonObject_User= object.getJSONObject("user");
                        String premium = jsonObject_User.getString("premium");

                        String id= jsonObject_User.getString("id");

                        // Built the same way as in LoginNow, so the stored record ends up holding
                        // the new server id and token.
                        SharedUtility.SaveInfo(context,new LoginModel(id, SharedUtility.RetrieveSignUp(context).getName(),SharedUtility.RetrieveSignUp(context).getDeviceId(),
                                SharedUtility.RetrieveSignUp(context).getUserType(), SharedUtility.RetrieveSignUp(context).getPassword(),token,premium));

                        //if Success
                        stringMutableLiveData.postValue("success");
                        //Set Login
                        SharedUtility.LoginState(context, "LoggedIn");


                    }else {

                        Log.i("Else Exception", ""+ message );
                        //if FAILURE
                        stringMutableLiveData.postValue("failure");

                    }

                }
                catch (Exception e){
                    Log.i("RegisterNow Exception", ""+ e.getMessage()  );
                    //if FAILURE
                    stringMutableLiveData.postValue("failure");

                }

            }, error -> {

                if(error!=null) {
                    // Unlike LoginNow, a network failure here posts failure and never no_internet;
                    // only the toast differs by cause.
                    if (("ERROR " + error.getMessage()).contains("resolve host") ) {

                        ToastUtility.showErrorToast(context, "Check your internet");

                    }
                    else if(!("ERROR " + error.getMessage()).contains("null")){
                        ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                    }
                    //if FAILURE
                    stringMutableLiveData.postValue("failure");
                }

            }){

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("deviceId", SharedUtility.RetrieveSignUp(context).getDeviceId());
                    params.put("password", "guest123@");
                    // Registration always creates a guest account with a fixed name and user type.
                    params.put("name", "guest");
                    params.put("userType", "guest");


                    return params;
                }


            };

            RequestQueue requestQueue= MyApplication.getRequestQueue(context);
            requestQueue.add(stringRequest);

    }

    /**
     * True only when the saved login state equals LoggedIn; any exception, such as a null state
     * failing on equals, gives false.
     */
    private boolean CheckLogin(Context context){
        try {

            return SharedUtility.GetLoginState(context).equals("LoggedIn");

        }catch (Exception e){

            Log.i("Check Login boolean", ""+e);

            return false;

        }
    }

    public void CheckUserStatus(Context context) {
            // Fetches the whole users list with the bearer token and looks for the entry whose id
            // matches the stored id.
            StringRequest stringRequest=new StringRequest(Request.Method.GET, UsersUrl, response -> {

                try{

                    JSONObject object=new JSONObject(response);
                    String  status = object.getString("status"  );
                    String  message = object.getString("message"  );

                    if(status.equals("success")){

                        Log.i("success Check", "Checking..."+  response );

                        JSONObject jsonObject= object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("users");

                        for (int i=0; i<jsonArray.length(); i++){

                            JSONObject jsonUser= jsonArray.getJSONObject(i);
                            String id = jsonUser.getString("id");

                            // If no entry matches, nothing is posted at all, so an observer
                            // waiting for blocked or active receives no value.
                            if(id.equals(SharedUtility.RetrieveSignUp(context).getId())){

                                String status_user= jsonUser.getString("status");
                                // A status of "0" posts blocked, and any other value, such as "1",
                                // posts active. The loop stops at the first match.
                                if(status_user.equals("0")){
                                    //if user blocked
                                    stringMutableLiveData.postValue("blocked");
                                }else
                                    //if user is active
                                    stringMutableLiveData.postValue("active");

                                break;

                            }

                        }

                    }else {

                        Log.i("Else Exception", ""+ message );

                        //if FAILURE
                        stringMutableLiveData.postValue("failure");

                    }

                }
                catch (Exception e){
                    Log.i("CHECK Exception", ""+ e.getMessage()  );

                    //if FAILURE
                    stringMutableLiveData.postValue("failure");

                }

            }, error -> {

                if(error!=null) {
                    if (("ERROR " + error.getMessage()).contains("resolve host") ) {

                        ToastUtility.showErrorToast(context, "Check your internet");

                    }
                    else if(!("ERROR " + error.getMessage()).contains("null")){
                        ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                    }
                    //if FAILURE
                    stringMutableLiveData.postValue("failure");
                }

            }){

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json; charset=UTF-8");
                    // The token comes from the stored record that login or registration saved, so
                    // this request needs one of them to have succeeded first.
                    headers.put("Authorization", "Bearer " +SharedUtility.RetrieveSignUp(context).getToken());
                    return headers;
                }
            };

            RequestQueue requestQueue= MyApplication.getRequestQueue(context);
            requestQueue.add(stringRequest);

    }

    public void UpdateUserToPremium(Context context){

            // POSTs the stored user id with the same headers as CheckUserStatus, then posts
            // success or failure.
            StringRequest stringRequest=new StringRequest(Request.Method.POST, PremiumUsersUrl, response -> {

                try{

                    JSONObject object=new JSONObject(response);
                    String  status = object.getString("status"  );
                    String  message = object.getString("message"  );

                    if(status.equals("success")){

                        Log.i("success Check", "Premium..."+  response );

                        //if Success
                        stringMutableLiveData.postValue("success");

                    }else {

                        Log.i("Else Exception", ""+ message );

                        //if FAILURE
                        stringMutableLiveData.postValue("failure");

                    }

                }
                catch (Exception e){
                    Log.i("CHECK Exception", ""+ e.getMessage()  );

                    //if FAILURE
                    stringMutableLiveData.postValue("failure");

                }

            }, error -> {

                if(error!=null) {
                    if (("ERROR " + error.getMessage()).contains("resolve host") ) {

                        ToastUtility.showErrorToast(context, "Check your internet");

                    }
                    else if(!("ERROR " + error.getMessage()).contains("null")){
                        ToastUtility.showErrorToast(context, "ERROR " + error.getMessage());
                    }
                    //if FAILURE
                    stringMutableLiveData.postValue("failure");
                }

            }){

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("userId", SharedUtility.RetrieveSignUp(context).getId());

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json; charset=UTF-8");
                    headers.put("Authorization", "Bearer " +SharedUtility.RetrieveSignUp(context).getToken());
                    return headers;
                }
            };

            RequestQueue requestQueue= MyApplication.getRequestQueue(context);
            requestQueue.add(stringRequest);

    }

    /**
     * Returns the shared instance itself, so one observer sees the results of every call on this
     * repository.
     */
    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }
}
