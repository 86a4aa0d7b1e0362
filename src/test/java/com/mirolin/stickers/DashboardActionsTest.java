/*
 * Robolectric tests for the dashboard's actions, each starting from openDashboard: the language
 * sheet, premium dialog, rate and share, settings with its cache size, contact us and the privacy
 * page. click taps a view and runs the main looper once, so the effects of the tap can be asserted
 * at once. Contact us fields are typed in a separate EnterDetailActivity, whose result submit
 * hands back to MainActivity. After each test the default Locale and BillingClient's test
 * purchases are reset, since the language change and an added purchase outlive one test.
 */
package com.mirolin.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mirolin.stickers.models.CountryModel;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.ui.activities.EnterDetailActivity;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.utility.SharedUtility;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class DashboardActionsTest extends AppTestSupport {
    /**
     * Taken when JUnit builds the instance, that is before each test, so restore() undoes the
     * language test's Locale.setDefault.
     */
    private final Locale startLocale = Locale.getDefault();
    private MainActivity main;

    @After
    public void restore() {
        Locale.setDefault(startLocale);
        // A purchase added with the static addTestPurchase would otherwise be found by the next
        // test's billing check.
        BillingClient.clearTestPurchases();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // A condition already true still idles the main looper once, running what the click
        // posted.
        waitFor(() -> true);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void languageSheetShowsSavedLanguageAndChoosingOneRestartsMain() {
        // German, code "de", is saved before launch; 13 is its position in the sheet, used below.
        SharedUtility.saveLanguage(app, new CountryModel("German", "de", R.drawable.german, 13, false));
        main = openDashboard().get();
        click(R.id.menu);
        click(R.id.lang);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The sheet lists 90 languages.
        assertEquals(90, list.getAdapter().getItemCount());

        // Scrolled down as a finger does, so rows scrolled off are bound again further down.
        waitFor(() -> {
            list.scrollBy(0, 40);
            return list.findViewHolderForAdapterPosition(13) != null;
        });
        View german = list.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("German", ((TextView) german.findViewById(R.id.country_name)).getText().toString());
        assertTrue(((RadioButton) german.findViewById(R.id.select_radio)).isChecked());
        // Scrolling binds rows into recycled ones; nothing is chosen until a row is tapped.
        assertEquals("de", SharedUtility.GetLanguage(app).getCode());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Danish sits at position 12, just above German, and is unchecked.
        View danish = list.findViewHolderForAdapterPosition(12).itemView;
        assertEquals("Danish", ((TextView) danish.findViewById(R.id.country_name)).getText().toString());
        assertFalse(((RadioButton) danish.findViewById(R.id.select_radio)).isChecked());
        // Tapping a row saves its code, applies the locale to the app's resources and starts
        // MainActivity again while finishing this one.
        danish.performClick();
        waitFor(() -> true);
        assertEquals("da", SharedUtility.GetLanguage(app).getCode());
        assertEquals("da", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void premiumDialogPurchasesEndUnpaidAndPremiumUserIsTold() {
        main = openDashboard().get();
        click(R.id.premium);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Both go through LaunchBillingFlow to the billing stand-in, whose flow ends unpaid: no
        // "not ready" or "FAILED" message, and the user stays non-premium.
        dialog.findViewById(R.id.purchase).performClick();
        dialog.findViewById(R.id.purchaseyear).performClick();
        waitFor(() -> true);
        // No toast at all was shown during the test.
        assertNull(toast());
        assertEquals("0", backend.getUserPremium(DEVICE_ID));

        dialog.findViewById(R.id.close_icon).performClick();
        assertFalse(dialog.isShowing());
        LoginModel login = SharedUtility.RetrieveSignUp(app);
        // The same login saved with its last field "1" marks the user premium on the device.
        SharedUtility.SaveInfo(app, new LoginModel(login.getId(), login.getName(), login.getDeviceId(),
                login.getUserType(), login.getPassword(), login.getToken(), "1"));
        click(R.id.premium);
        assertEquals("You are already premium user", toast());
        // The latest dialog is still the first, so no new premium dialog opened.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void heldPurchaseFoundAtStartMarksUserPremiumOnBackend() {
        // A subscription already held when billing starts is found and the backend's premium flag
        // turns to "1".
        BillingClient.addTestPurchase(new Purchase("test_sub_weekly1", BillingClient.ProductType.SUBS, true));
        main = openDashboard().get();
        waitFor(() -> "1".equals(backend.getUserPremium(DEVICE_ID)));
    }

    @Test
    public void rateOpensStorePageAndShareSendsStoreLinkThroughChooser() {
        main = openDashboard().get();
        // Rate views the store page through a market: URI; share wraps an ACTION_SEND with the
        // store link in a chooser.
        click(R.id.rate);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mirolin.stickers", rate.getDataString());

        click(R.id.share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mirolin.stickers",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsShowsAndClearsCacheAndOpensContactUs() throws Exception {
        // A 10 KiB file, so the size shown is known in advance.
        File cached = new File(app.getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[10 * 1024]);
        }
        main = openDashboard().get();
        click(R.id.setting);
        assertEquals(R.id.settingsFragment, destination(main));
        TextView size = main.findViewById(R.id.cache);
        // Volley's cache folder, made at login, counts with its own length, not its contents'.
        long volley = new File(app.getCacheDir(), "volley").length();
        // Integer division in kB: for a volley folder length of 4096, (10240 + 4096) / 1024 gives
        // 14.
        assertEquals("Clear locally cached images. Currently: " + (10 * 1024 + volley) / 1024 + " kB", size.getText().toString());

        click(R.id.clearCache);
        // Clearing deletes the cached files and shows 0 kB.
        assertFalse(cached.exists());
        assertEquals("Clear locally cached images. Currently: 0 kB", size.getText().toString());
        assertEquals("Cleared", toast());

        click(R.id.contactUs);
        assertEquals(R.id.contactUsFragment, destination(main));
    }

    /** Focuses a contact us field, as a tap does, and returns the EnterDetailActivity it opens. */
    private EnterDetailActivity openEditor(int field) {
        main.findViewById(field).requestFocus();
        // peek leaves the request queued, so submit can take it later and pass it back with the
        // editor's result.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(EnterDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EnterDetailActivity.class, intent).setup().get();
    }

    /** Enters the text and submits it; a result the editor gives goes back to contact us. */
    private boolean submit(EnterDetailActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.Detail)).setText(text);
        editor.findViewById(R.id.submit).performClick();
        // The editor finishes only when it accepts the text; its result is then delivered to
        // MainActivity by hand, and the return value says whether it was accepted.
        if (editor.isFinishing()) {
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            waitFor(() -> true);
        }
        return editor.isFinishing();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void contactUsSendsWhatIsEnteredAsFeedbackAndCloses() {
        main = openDashboard().get();
        click(R.id.contact);
        assertEquals(R.id.contactUsFragment, destination(main));
        assertTrue(submit(openEditor(R.id.Email), "me@example.com"));
        assertEquals("me@example.com", text(R.id.Email));
        assertTrue(submit(openEditor(R.id.Descroption), "Nice stickers"));
        assertEquals("Nice stickers", text(R.id.Descroption));

        click(R.id.Send);
        waitFor(() -> destination(main) == R.id.dashboardFragment);
        assertEquals(1, backend.getFeedback().size());
        assertEquals("me@example.com", backend.getFeedback().get(0).email());
        assertEquals("Nice stickers", backend.getFeedback().get(0).feedback());
        // The feedback carries the signed-in user's id.
        assertEquals(SharedUtility.RetrieveSignUp(app).getId(), backend.getFeedback().get(0).userId());
        assertEquals("Done", toast());
    }

    @Test
    public void contactUsRejectsBadEmailAndEmptyFieldsAndSendsNothing() {
        main = openDashboard().get();
        click(R.id.contact);
        // Send with both fields empty stops at the email check.
        click(R.id.Send);
        assertEquals("Valid e-mail is required", toast());
        assertEquals("", text(R.id.Email));

        EnterDetailActivity editor = openEditor(R.id.Email);
        // "me@example" lacks a dot in the domain and is refused; the editor stays open with
        // RESULT_CANCELED.
        assertFalse(submit(editor, "me@example"));
        assertEquals("Valid e-mail is required", toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // The same editor then accepts a valid address.
        assertTrue(submit(editor, "me@example.com"));

        click(R.id.Send);
        assertEquals("Valid description is required", toast());
        // Pressed again, Send still finds the description empty.
        click(R.id.Send);
        assertEquals("", text(R.id.Descroption));
        editor = openEditor(R.id.Descroption);
        // An empty description is refused in the editor too.
        assertFalse(submit(editor, ""));
        assertEquals("Valid description is required", toast());
        click(R.id.eraseEmail);
        assertEquals("", text(R.id.Email));
        assertEquals(R.id.contactUsFragment, destination(main));
        // Nothing reached the backend, and the screen stays on contact us.
        assertTrue(backend.getFeedback().isEmpty());
    }

    @Test
    public void privacyLoadsPolicyPageAndBackReturnsToDashboard() {
        main = openDashboard().get();
        click(R.id.policy);
        assertEquals(R.id.privacyFragment, destination(main));
        WebView webView = main.findViewById(R.id.webView);
        // The policy page loads into the WebView from a fixed URL.
        assertEquals("https://stickers-app.example/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());

        click(R.id.back_btn);
        assertEquals(R.id.dashboardFragment, destination(main));
    }
}
