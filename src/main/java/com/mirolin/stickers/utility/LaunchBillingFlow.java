/*
 * Connects to Google Play Billing for subscriptions and marks the user premium through
 * AuthenticationViewModel. The constructor builds the client with this object as its purchase
 * listener and gets the view model from the context. Because of the casts, the context must be a
 * ViewModelStoreOwner, and for purchases also an Activity. startConnection must run first: once
 * setup succeeds, it queries owned subscriptions and upgrades the user for each acknowledged one.
 * initiatePurchase and initiatePurchase1 each look up one subscription product and open the
 * purchase screen, and closeClient ends the connection.
 */
package com.mirolin.stickers.utility;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;

import java.util.List;

public class LaunchBillingFlow implements PurchasesUpdatedListener {
    BillingClient billingClient;
    Context context;
    /**
     * initiatePurchase looks up PRODUCT_ID and initiatePurchase1 looks up PRODUCT_ID1.
     */
    String PRODUCT_ID = "test_sub_weekly1";
    String PRODUCT_ID1 = "subyearly1";
    AuthenticationViewModel authenticationViewModel;

    public LaunchBillingFlow(Context context) {
        this.context = context;

        // The billing library needs pending purchases enabled to build a client. setListener(this)
        // sends purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        authenticationViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(AuthenticationViewModel.class);
        // Runs here, before the startConnection callback can call UpdateUserToPremium on the same
        // view model.
        authenticationViewModel.initializeRepo(context);

    }

    public void startConnection() {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // Owned purchases are queried only after setup succeeds; any other response code
                // returns without a message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // UpdateUserToPremium is called once for each acknowledged, non-null
                    // subscription in the list, so two acknowledged purchases call it twice.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1, list) -> {

                        for (Purchase purchase : list) {
                            if (purchase != null) {
                                if (purchase.isAcknowledged()) {
                                    authenticationViewModel.UpdateUserToPremium(context);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only a toast is shown here and nothing reconnects, so startConnection must be
                // called again to restore the service.
                ToastUtility.showErrorToast(context, "Service Disconnected");
            }
        });
    }

    public void initiatePurchase() {
        // isReady is false until setup has finished and after closeClient, and in that case only a
        // toast is shown.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(List.of(PRODUCT_ID))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();

            billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {

                // Response code 0 is BillingResponseCode.OK. Only one product id was requested, so
                // the first SkuDetails is the one used.
                if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
                    SkuDetails skuDetails = list.get(0);
                    BillingFlowParams params1 = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The cast needs an Activity context, since the billing screen is launched
                    // from it.
                    billingClient.launchBillingFlow((Activity) context, params1);
                } else {
                    ToastUtility.showErrorToast(context, "FAILED");
                }

            });
        } else {
            ToastUtility.showErrorToast(context, "Purchase not ready yet");
        }
    }

    /**
     * The same flow as initiatePurchase, but for PRODUCT_ID1.
     */
    public void initiatePurchase1() {
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(List.of(PRODUCT_ID1))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();

            billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {

                if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
                    SkuDetails skuDetails = list.get(0);
                    BillingFlowParams params1 = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    billingClient.launchBillingFlow((Activity) context, params1);
                } else {
                    ToastUtility.showErrorToast(context, "FAILED");
                }

            });
        } else {
            ToastUtility.showErrorToast(context, "Purchase not ready yet");
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    public void closeClient() {
        // After this, isReady returns false, so both purchase methods show the not-ready toast.
        billingClient.endConnection();
    }


}
