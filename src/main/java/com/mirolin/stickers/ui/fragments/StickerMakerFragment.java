/*
 * Builds a custom sticker pack from images the user picks and crops: one cover (tray) image and 5
 * to 30 sticker images. A picker dialog sets the crop shape and whether the result is a cover or a
 * sticker. The FishBun album result then opens ImageCropperActivity once per image, and
 * onActivityResult files each cropped bitmap. Every button can first show the shared interstitial
 * ad, with clicktype recording which action to run once the ad closes. Saving writes the bitmaps
 * to storage for URIs, then a background thread copies them into a pack folder, rewrites the
 * stored pack JSON and inserts the pack into the content provider. One save path also asks the
 * messaging app to enable the pack.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.gson.Gson;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.StickersUtility.FileUtils;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.StickersUtility.StickerPack;
import com.mirolin.stickers.StickersUtility.StickerPackDetailsActivity;
import com.mirolin.stickers.StickersUtility.StickerPackManager;
import com.mirolin.stickers.StickersUtility.StickerPacksContainer;
import com.mirolin.stickers.adapters.StickerSelectAdapter;
import com.mirolin.stickers.databinding.FragmentStickerMakerBinding;
import com.mirolin.stickers.databinding.ImagePickerDialogBinding;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.SingleStickerModel;
import com.mirolin.stickers.ui.activities.ImageCropperActivity;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.LaunchBillingFlow;
import com.mirolin.stickers.utility.Premium_Dialog;
import com.mirolin.stickers.utility.ProgressUtility;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.CreateStickerViewModel;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class StickerMakerFragment extends Fragment {
    FragmentStickerMakerBinding binding;
    StickerSelectAdapter stickerSelectAdapter;
    NavController navController;
    ArrayList<SingleStickerModel> singleStickerModelArrayList;
    ArrayList<byte[]> StickerBytes;
    /**
     * URIs of the sticker bitmaps as written by getImageUri, filled in list order right before a
     * save and handed to the saver thread; the failure paths clear it.
     */
    ArrayList<Uri> ImagesUri;
    CategoryModel categoryModel;
    /**
     * Storage URI of the current cover, written as soon as the cover crop returns; it is the
     * source of the tray icon and of the pack's image field, and stays null if that write failed.
     */
    Uri CoverUri;
    CreateStickerViewModel createStickerViewModel;
    /**
     * Sum of the sticker bitmap sizes in KB, recomputed by GetStickerSize before each save and
     * passed only to saveToStorageStickerPack.
     */
    int totalSize = 0;
    int totalStickers = 0;
    /**
     * Crop shape chosen in a picker dialog, 1 for circle and 2 for rectangle; it also serves as
     * the request code for ImageCropperActivity, so a crop result is recognised by requestCode
     * matching it.
     */
    int CROP_CODE = 0;
    /**
     * Cropped cover bitmap, null until the first cover crop returns; both save buttons refuse to
     * save while it is null.
     */
    Bitmap CoverBitmap = null;
    ProgressUtility progressUtility;
    /**
     * Request code of the enable-pack intent, matched in onActivityResult.
     */
    public static final int ADD_PACK = 200;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * True when the open picker came from the add-image button, false when it came from the cover
     * button; onActivityResult uses it to decide whether a crop becomes a sticker or the cover.
     */
    boolean addToList = false;
    /**
     * Guards against a second picker dialog; every button inside the dialog resets it before
     * dismissing.
     */
    boolean isDialogOpen = false;
    /**
     * The picker dialog currently shown; its own button listeners dismiss it through this field.
     */
    Dialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * Activity captured at attach time; the saver threads and ad callbacks use it for UI-thread
     * posts, toasts and resources.
     */
    Activity activity;
    LaunchBillingFlow launchBillingFlow;
    /**
     * Name of the action postponed behind an interstitial; the ad callbacks in loadadddismis read
     * it once the ad is closed or fails to show.
     */
    String clicktype = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is kept only when the context really is one; otherwise the field is null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Billing and preferences are set up here because onAttach has already stored the activity
        // that LaunchBillingFlow needs.
        binding = FragmentStickerMakerBinding.inflate(getLayoutInflater(), container, false);
        initBilling();
        // The "StickerPrefs" file holds the per-button ad switches read in SetClicks; a missing
        // key counts as true.
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        return binding.getRoot();
    }

    private void initBilling() {
        launchBillingFlow = new LaunchBillingFlow(activity);
        launchBillingFlow.startConnection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: SetDecorView creates progressUtility before any save can start, and
        // initArrayList must run before initAdapter so the adapter wraps the same list the crop
        // results add to.
        navController = Navigation.findNavController(view);
        SharedUtility.SaveAdsState(getContext(), "Cat");
        SetDecorView();
        SetClicks();
        GoBack();
        initArrayList();
        initAdapter();
        initViewModel();

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    private void initViewModel() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        createStickerViewModel = ViewModelProviders.of(this).get(CreateStickerViewModel.class);
        createStickerViewModel.initializeRepo(getContext());
        // A non-null status means the repository saved successfully. Either way, the progress dialog
        // is hidden.
        createStickerViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), status -> {
            if (status != null) {
                ToastUtility.showSuccessToast(getContext(), "Saved");
                progressUtility.HideProgress();
                navController.navigateUp();
            } else
                progressUtility.HideProgress();
        });
    }

    private void initArrayList() {
        // All lists start empty on each new view, so stickers from an earlier visit to the screen
        // are not kept.
        StickerBytes = new ArrayList<>();
        ImagesUri = new ArrayList<>();
        singleStickerModelArrayList = new ArrayList<>();
    }

    private void initAdapter() {
        // The adapter shares singleStickerModelArrayList itself, so add and remove operations on
        // the list show up after notifyDataSetChanged.
        stickerSelectAdapter = new StickerSelectAdapter(getContext(), singleStickerModelArrayList, (model, position) -> {
            // The delete callback removes by the adapter position it reports, which matches the
            // list index because both point to the same list.
            singleStickerModelArrayList.remove(position);
            stickerSelectAdapter.notifyDataSetChanged();
        });
        binding.recyclerView.setAdapter(stickerSelectAdapter);
        stickerSelectAdapter.notifyDataSetChanged();
    }

    private void SetClicks() {
        // The five buttons follow the same rule: when an interstitial is loaded and both the
        // screen-wide "StickerMakerScreen" flag and the button's own flag are true, the ad is
        // shown and the action waits for the ad callback; otherwise the action runs at once.
        binding.animationView.setOnClickListener(v -> {
            if (AdmobInterstitials.mInterstitialAd!=null&&sharedPreferences.getBoolean("StickerMakerScreen", true) && sharedPreferences.getBoolean("StickerMakerScreenPremium", true)) {
                // Set before the callback is registered; the callback reads it only after the ad
                // closes.
                clicktype="premium";
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(activity);
            } else {
                // A premium value of "0" means a non-premium user, who gets the dialog offering
                // the two purchase options.
                if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                    new Premium_Dialog(activity, () -> {

                        launchBillingFlow.initiatePurchase();

                    }, () -> {
                        launchBillingFlow.initiatePurchase1();

                    }).DisplayDialog();


                } else {
                    ToastUtility.showSuccessToast(activity, "You are already premium user");
                }
            }
        });
        // Asks for confirmation because leaving drops every unsaved sticker and the cover.
        binding.backBtn.setOnClickListener(view -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            alertDialogBuilder.setMessage(R.string.not_saved);
            alertDialogBuilder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                // This is the same discard path as the back key: it removes the draft's temporary
                // images. Packs already saved stay; none of the draft is in their folders yet.
                File myDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "/MyImage");
                if (myDir.exists()) DeleteRecursive(myDir);
                navController.navigateUp();
            });
            alertDialogBuilder.setNegativeButton(R.string.cancel_upp, (dialog, which) -> {


                dialog.dismiss();
            });

            alertDialogBuilder.create().show();


        });
        // The cover button opens the single-image picker, which sets addToList to false.
        binding.addPackImage.setOnClickListener(view -> {
            if (AdmobInterstitials.mInterstitialAd!=null&&sharedPreferences.getBoolean("StickerMakerScreen", true) && sharedPreferences.getBoolean("StickerMakerScreenAddPack", true)) {
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(activity);
                // Assigned after show() is called; the dismiss callback reads it only after the ad
                // closes.
                clicktype = "addPackImage";
            } else {
                if (!isDialogOpen) {
                    isDialogOpen = true;
                    OpenImagePickerDialog();
                }

            }
        });
        // The add-image button opens the multi-image picker, which sets addToList to true so crops
        // are added as stickers.
        binding.addImage.setOnClickListener(view -> {
            if (AdmobInterstitials.mInterstitialAd!=null&&sharedPreferences.getBoolean("StickerMakerScreen", true) && sharedPreferences.getBoolean("StickerMakerScreenAddImage", true)) {
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(activity);
                clicktype = "addImage";
            } else {
                if (!isDialogOpen) {
                    isDialogOpen = true;
                    OpenRecyclerImagePickerDialog();
                }

            }
        });
        binding.savePack.setOnClickListener(view -> {
            if (AdmobInterstitials.mInterstitialAd!=null&&sharedPreferences.getBoolean("StickerMakerScreen", true) && sharedPreferences.getBoolean("StickerMakerScreenSave", true)) {
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(activity);
                clicktype = "savePack";
            } else {
                // The checks run in this order: name, then cover, then count; a count of 4 or 31
                // fails, while 5 through 30 passes, and both failures show the same message.
                String PackNameString = binding.packName.getText().toString();
                if (TextUtils.isEmpty(PackNameString)) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                } else if (CoverBitmap == null) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                } else {
                    // Each sticker bitmap is written to shared storage to get a URI, and the saver
                    // reads from those URIs. A failed save clears ImagesUri, so a retry does not
                    // add them twice.
                    for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                        ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                    }
                    // totalSize must be recomputed from the current list right before saving.
                    GetStickerSize();
                    saveToStorageStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio", totalSize);
                }
            }
        });

        // Same checks as the save button, but the chosen saver also sends the pack to the
        // messaging app.
        binding.addToWhatsApp.setOnClickListener(view -> {
            if (AdmobInterstitials.mInterstitialAd!=null&&sharedPreferences.getBoolean("StickerMakerScreen", true) && sharedPreferences.getBoolean("StickerMakerScreenWhatsApp", true)) {
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(activity);
                clicktype = "addToWhatsApp";
            } else {
                String PackNameString = binding.packName.getText().toString();
                if (TextUtils.isEmpty(PackNameString)) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                } else if (CoverBitmap == null) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                    ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                } else {
                    for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                        ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                    }
                    GetStickerSize();
                    // This saver takes no size argument, though GetStickerSize still refreshes
                    // totalSize.
                    saveStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio");
                }
            }
        });

    }

    /**
     * This saves the pack only to the app's own list, through the getMyStickerPacks and
     * saveMyStickerPacksToJson path, and does not send it to the messaging app. The work runs on a
     * background thread, with the activity rather than the fragment, which is gone if the screen
     * turns meanwhile. A failure is told to the user, who stays on the pack to try again.
     */
    private void saveToStorageStickerPack(Uri imageUri, ArrayList<Uri> stickerUris, String name, String publisher, int totalSize) {
        // The progress dialog is shown on the UI thread before the worker starts; both outcome
        // branches below hide it.
        progressUtility.DisplayProgress();
        new Thread(() -> {
            try {
                Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", true);
                String identifier = FileUtils.generateRandomIdentifier();
                // The random identifier with a leading dot serves as the pack identifier and as
                // the folder name under STICKERS_PATH for the tray icon.
                String pathIdentifier = "." + identifier;
                StickerPack stickerPack = new StickerPack(pathIdentifier, name, publisher, imageUri.toString(), "", "", "", "");


                // Copies each sticker URI into the pack's own storage, keyed by the identifier,
                // and gets back the sticker list stored in the pack.
                stickerPack.setStickers(StickerPackManager.saveMyStickerPackFilesLocally(stickerPack.identifier, stickerUris, activity));
                String trayImageFile = Constants.STICKERS_PATH + pathIdentifier;
                String trayImageFileName = FileUtils.generateRandomIdentifier() + ".png";
                // The tray icon goes into the same dot-prefixed folder under a second random PNG
                // name, and the pack keeps only that file name.
                Uri trayImageFileUri = Uri.parse(trayImageFile + "/" + trayImageFileName);
                StickerPackManager.createStickerPackTrayIconFile(imageUri, trayImageFileUri, activity);
                stickerPack.trayImageFile = trayImageFileName;
                // The container is rebuilt from the packs already stored, the new pack is
                // appended, and the whole list is written back, so the stored list grows by one
                // pack per save.
                StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getMyStickerPacks(activity));
                StickerPackManager.stickerPacksContainer.addStickerPack(stickerPack);
                StickerPackManager.saveMyStickerPacksToJson(StickerPackManager.stickerPacksContainer);
                // The pack also goes into the app's content provider, so it can be read through
                // the provider authority.
                insertStickerPackInContentProvider(stickerPack);
                intent.putExtra("sticker_pack", stickerPack);


            } catch (Exception e) {
                e.printStackTrace();
                // The next try builds its sticker list afresh.
                activity.runOnUiThread(() -> {
                    ImagesUri.clear();
                    ToastUtility.showErrorToast(activity, activity.getString(R.string.not_saved));
                    // Only with the fragment still attached are its progress dialog and state
                    // used; the toast goes through the activity in either case.
                    if (isAdded()) progressUtility.HideProgress();
                });
                return;
            }
            // This runs only when no step above threw, because the catch block returns.
            activity.runOnUiThread(() -> {

                File myDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "/MyImage");
                if (myDir.exists())
                    DeleteRecursive(myDir);
                ToastUtility.showSuccessToast(activity, "Saved");
                // After a turn of the screen this fragment, its dialog and navigation are gone.
                if (isAdded()) {
                    progressUtility.HideProgress();
                    navController.navigateUp();
                }
            });

        }).start();
    }

    /**
     * Works the same way as saveToStorageStickerPack, but it uses the other storage path
     * (saveStickerPackFilesLocally, STICKERS_DIRECTORY_PATH, getStickerPacks and
     * saveStickerPacksToJson). As its last step it asks the messaging app to enable the new pack.
     */
    private void saveStickerPack(Uri imageUri, ArrayList<Uri> stickerUris, String name, String publisher) {
        progressUtility.DisplayProgress();
        new Thread(() -> {
            try {
                Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", true);
                String identifier = FileUtils.generateRandomIdentifier();
                String pathIdentifier = "." + identifier;
                StickerPack stickerPack = new StickerPack(pathIdentifier, name, publisher, imageUri.toString(), "", "", "", "");


                // Sticker files go to the main pack storage rather than to the app-only list.
                stickerPack.setStickers(StickerPackManager.saveStickerPackFilesLocally(stickerPack.identifier, stickerUris, activity));
                String trayImageFile = Constants.STICKERS_DIRECTORY_PATH + pathIdentifier;
                String trayImageFileName = FileUtils.generateRandomIdentifier() + ".png";
                Uri trayImageFileUri = Uri.parse(trayImageFile + "/" + trayImageFileName);
                StickerPackManager.createStickerPackTrayIconFile(imageUri, trayImageFileUri, activity);
                stickerPack.trayImageFile = trayImageFileName;
                // Reads the main stored pack list, appends the new pack and rewrites the whole
                // JSON.
                StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getStickerPacks(activity));
                StickerPackManager.stickerPacksContainer.addStickerPack(stickerPack);
                StickerPackManager.saveStickerPacksToJson(StickerPackManager.stickerPacksContainer);
                insertStickerPackInContentProvider(stickerPack);
                intent.putExtra("sticker_pack", stickerPack);
                // Called from the worker thread after the provider insert, so the provider already
                // holds the pack when the messaging app asks for it; the outcome comes back to
                // onActivityResult under ADD_PACK.
                addStickerPackToWhatsApp(stickerPack.identifier, stickerPack.name);


            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    ImagesUri.clear();
                    // Any exception in the steps above, including one from file copying or JSON
                    // writing, ends here with a generic message.
                    ToastUtility.showErrorToast(activity, "Error adding pack");
                    if (isAdded()) progressUtility.HideProgress();
                });
                return;
            }
            activity.runOnUiThread(() -> {

                File myDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "/MyImage");
                if (myDir.exists())
                    DeleteRecursive(myDir);
                ToastUtility.showSuccessToast(activity, "Saved");
                if (isAdded()) {
                    progressUtility.HideProgress();
                    navController.navigateUp();
                }
            });

        }).start();
    }

    /**
     * Sends the messaging app's enable-sticker-pack action with the pack id, this app's provider
     * authority and the display name; the other app reads the pack through that authority.
     */
    private void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.mirolin.stickers.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            // startActivityForResult delivers the result to this fragment's onActivityResult with
            // requestCode ADD_PACK.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            // This runs on the saving thread, and toasts need a looper thread
            activity.runOnUiThread(() -> Toast.makeText(activity, "Error adding pack", Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Serialises the whole pack with Gson into a single "stickerPack" value and inserts it at the
     * provider's authority URI; it runs on the saver thread.
     */
    private void insertStickerPackInContentProvider(StickerPack stickerPack) {
        ContentValues values = new ContentValues();
        values.put("stickerPack", new Gson().toJson(stickerPack));
        activity.getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, values);
    }


    /**
     * This walks every sticker bitmap and converts getByteCount to KB with integer division, for
     * example 262144 bytes becomes 256 KB, and adds them up in totalSize.
     */
    private void GetStickerSize() {
        // Reset first so that a repeated save attempt does not add the sizes again on top of the
        // last total.
        totalSize = 0;
        for (SingleStickerModel singleStickerModel : singleStickerModelArrayList) {
            Bitmap bitmap = singleStickerModel.getStickerBitmap();
            long sizeInBytes = bitmap.getByteCount();
            int sizeInKB = (int) sizeInBytes / 1024;
            totalSize += sizeInKB;
        }

    }

    /**
     * Opens the sticker picker: addToList is set to true, and each shape button lets the user pick
     * from 1 to 3 images, without GIFs. The dialog is not cancelable, so only its three buttons
     * close it, and each of them clears isDialogOpen.
     */
    private void OpenRecyclerImagePickerDialog() {
        addToList = true;
        ImagePickerDialogBinding pickerDialogBinding = ImagePickerDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        builder.setCancelable(false);
        builder.setView(pickerDialogBinding.getRoot());
        pickerDialogBinding.circleCrop.setOnClickListener(v1 -> {
            isDialogOpen = false;
            // The dialog is dismissed before the album opens, and CROP_CODE is set before the
            // result arrives, because onActivityResult reads it to pick the crop shape.
            dialog.dismiss();
            CROP_CODE = 1;
            // FishBun returns the chosen images to this fragment's onActivityResult under
            // FISHBUN_REQUEST_CODE.
            FishBun.with(this)
                    .setImageAdapter(new GlideAdapter())
                    .exceptGif(true)
                    .setIsShowCount(false)
                    .setPickerSpanCount(4)
                    .setMaxCount(3)
                    .setIsUseDetailView(false)
                    .setActionBarColor(getResources().getColor(R.color.green), getResources().getColor(R.color.green))
                    .setMinCount(1)
                    .setActionBarTitleColor(Color.parseColor("#ffffff"))
                    .startAlbum();

        });

        pickerDialogBinding.rectCrop.setOnClickListener(v1 -> {
            isDialogOpen = false;
            dialog.dismiss();


            // A value of 2 selects the "rect" crop type and becomes the cropper's request code.
            CROP_CODE = 2;
            FishBun.with(this)
                    .setImageAdapter(new GlideAdapter())
                    .exceptGif(true)
                    .setIsShowCount(false)
                    .setPickerSpanCount(4)
                    .setMaxCount(3)
                    .setIsUseDetailView(false)
                    .setActionBarColor(getResources().getColor(R.color.green), getResources().getColor(R.color.green))
                    .setMinCount(1)
                    .setActionBarTitleColor(Color.parseColor("#ffffff"))
                    .startAlbum();

        });
        pickerDialogBinding.close.setOnClickListener(v12 -> {
            isDialogOpen = false;
            dialog.dismiss();
        });

        // The listeners above read the dialog field only when clicked, which is after this
        // assignment.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the cover picker: it follows the same pattern as the sticker picker, but sets
     * addToList to false and allows exactly one image, so a single crop result replaces the cover.
     */
    private void OpenImagePickerDialog() {
        addToList = false;
        ImagePickerDialogBinding pickerDialogBinding = ImagePickerDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        builder.setCancelable(false);
        builder.setView(pickerDialogBinding.getRoot());

        pickerDialogBinding.circleCrop.setOnClickListener(v1 -> {
            isDialogOpen = false;
            dialog.dismiss();
            // A value of 1 selects the "circle" crop type and becomes the cropper's request code.
            CROP_CODE = 1;
            FishBun.with(this)
                    .setImageAdapter(new GlideAdapter())
                    .exceptGif(true)
                    .setIsShowCount(false)
                    .setPickerSpanCount(4)
                    .setMaxCount(1)
                    .setIsUseDetailView(false)
                    .setActionBarColor(getResources().getColor(R.color.green), getResources().getColor(R.color.green))
                    .setMinCount(1)
                    .setActionBarTitleColor(Color.parseColor("#ffffff"))
                    .startAlbum();

        });

        pickerDialogBinding.rectCrop.setOnClickListener(v1 -> {
            isDialogOpen = false;
            dialog.dismiss();
            CROP_CODE = 2;
            FishBun.with(this)
                    .setImageAdapter(new GlideAdapter())
                    .exceptGif(true)
                    .setIsShowCount(false)
                    .setPickerSpanCount(4)
                    .setMaxCount(1)
                    .setIsUseDetailView(false)
                    .setActionBarColor(getResources().getColor(R.color.green), getResources().getColor(R.color.green))
                    .setMinCount(1)
                    .setActionBarTitleColor(Color.parseColor("#ffffff"))
                    .startAlbum();

        });

        pickerDialogBinding.close.setOnClickListener(v12 -> {
            isDialogOpen = false;
            dialog.dismiss();
        });


        dialog = builder.create();
        dialog.show();
    }

    /**
     * The image URIs from the latest album result, kept between picker and cropper launches.
     */
    ArrayList<Uri> uri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == ADD_PACK) {
            // A cancel that carries a validation_error is only logged; a cancel with no data shows
            // the "pack not added" dialog.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {

                        Log.e("AddStickerPackActivity", "Validation failed:" + validationError);

                    }
                } else {
                    new StickersDetailFragment.StickerPackNotAddedMessageFragment().show(getActivity().getSupportFragmentManager(), "sticker_pack_not_added");

                }
            }
        }
        // Each picked image starts its own cropper with the current shape; for example, three
        // images picked with the rectangle option start three croppers, and each returns with
        // request code 2.
        if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // If the picker's result holds no INTENT_PATH extra, uri.size() throws, and the
                // catch shows the "Invalid images" toast.
                uri = data.getParcelableArrayListExtra(FishBun.INTENT_PATH);
                if (CROP_CODE == 1) {
                    for (int i = 0; i < uri.size(); i++) {

                        Intent v = new Intent(getContext(), ImageCropperActivity.class);
                        v.putExtra("type", "circle");
                        v.putExtra("imageUri", uri.get(i));
                        startActivityForResult(v, CROP_CODE);
                    }
                }

                if (CROP_CODE == 2) {

                    for (int i = 0; i < uri.size(); i++) {

                        Intent v = new Intent(getContext(), ImageCropperActivity.class);
                        v.putExtra("type", "rect");
                        v.putExtra("imageUri", uri.get(i));
                        startActivityForResult(v, CROP_CODE);
                    }


                }

            } catch (Exception e) {
                ToastUtility.showErrorToast(getContext(), "Invalid images");


            }
        }


        // addToList, set by whichever dialog opened the picker, decides where the crop goes; a
        // crop that arrives after the other dialog was opened follows that dialog's setting.
        if (!addToList) {
            if (requestCode == CROP_CODE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A new cover replaces the previous bitmap and hides the add placeholder.
                    CoverBitmap = data.getParcelableExtra("Bitmap");
                    binding.trayImage.setImageBitmap(CoverBitmap);
                    binding.add.setVisibility(View.GONE);
                    try {
                        // getImageUri catches its own errors and returns null after a toast, so a
                        // failed write leaves CoverUri null.
                        CoverUri = getImageUri(CoverBitmap);
                    } catch (Exception ignored) {
                    }

                }
            }


        } else {

            if (requestCode == CROP_CODE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Each successful crop appends one sticker, so three picked images add three
                    // entries in the order the crops return.
                    Bitmap bitmap = data.getParcelableExtra("Bitmap");
                    SingleStickerModel stickerModel = new SingleStickerModel("", bitmap);
                    singleStickerModelArrayList.add(stickerModel);
                    stickerSelectAdapter.notifyDataSetChanged();

                }
            }


        }

    }

    /**
     * Deletes depth-first: listFiles gives the children of a directory, each child is handled in
     * turn, and the directory itself is deleted last.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {

                child.delete();
                DeleteRecursive(child);
            }


        fileOrDirectory.delete();
    }

    /**
     * Writes the bitmap out and returns a URI for it. On Android 10 and later it inserts a
     * MediaStore image under Pictures/MyImage, the folder the discard and success paths delete. On
     * older versions it writes a file in the app's external cache and returns a file URI.
     */
    private Uri getImageUri(Bitmap src) {
        Uri uri = null;
        try {
            // The name comes from the current time in milliseconds, with a .png suffix for both
            // branches.
            String fileName = System.currentTimeMillis() + ".png";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH puts the file under Pictures/MyImage, and the insert returns the
                // content URI that is written to next.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "MyImage");
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                final OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(uri));
                src.compress(Bitmap.CompressFormat.WEBP, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
            } else {

                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                File file = new File(getActivity().getExternalCacheDir() + "/" + System.currentTimeMillis() + ".png");
                OutputStream out = new FileOutputStream(file);
                src.compress(Bitmap.CompressFormat.WEBP, 100, out);
                out.flush();
                out.close();
                uri = Uri.fromFile(file);



            }
        } catch (Exception e) {

            // On any failure the exception message is toasted, and the return value is whatever
            // uri had been set, which is null if the insert or file step was never reached.
            ToastUtility.showErrorToast(getContext(), "" + e.getMessage());


        }
        return uri;
    }

    private void GoBack() {
        try {
            // The root must be focusable and focused to receive key events, so the back key
            // arrives at this listener.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Reacting only on ACTION_UP means one press opens one dialog; returning true
                // consumes the key so the default back navigation does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                    alertDialogBuilder.setMessage(R.string.not_saved);
                    alertDialogBuilder.setPositiveButton(R.string.confirm, (dialog, whichButton) -> {
                        // Confirming discards the work: the draft's temp images are deleted
                        // before navigating up.
                        File myDir = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES), "/MyImage");
                        if (myDir.exists())
                            DeleteRecursive(myDir);
                        navController.navigateUp();
                    });

                    alertDialogBuilder.setNegativeButton(R.string.cancel_upp, (dialog, whichButton) -> dialog.dismiss());

                    alertDialogBuilder.create().show();

                    return true;
                }

                return false;
            });
        } catch (Exception ignored) {
        }

    }


    private void SetDecorView() {
        // Dark status-bar icons and the white bar colours are applied to the host activity's
        // window.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.white_top_bottom));
        getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white_top_bottom));
        // progressUtility is created here, and both save paths rely on it being ready before they
        // show progress.
        progressUtility = new ProgressUtility(getContext(), "Creating Sticker pack");
    }


    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect on the bytes produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();


    }

    /**
     * Registers the callbacks on the shared static interstitial before it is shown. When the ad is
     * dismissed or fails to show, the static reference is cleared and a new ad is requested, and
     * the action named by clicktype is replayed with the same checks as the button.
     */
    public void loadadddismis() {
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Until the new ad loads, the reference stays null, so buttons pressed in the
                // meantime skip the ad and act at once.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (clicktype.equals("premium")) {
                        if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                            new Premium_Dialog(activity, () -> {

                                launchBillingFlow.initiatePurchase();

                            }, () -> {
                                launchBillingFlow.initiatePurchase1();

                            }).DisplayDialog();


                        } else {
                            ToastUtility.showSuccessToast(activity, "You are already premium user");
                        }

                } else if (clicktype.contains("addPackImage")) {
                    if (!isDialogOpen) {
                        isDialogOpen = true;
                        OpenImagePickerDialog();
                    }

                } else if (clicktype.contains("addImage")) {
                    if (!isDialogOpen) {
                        isDialogOpen = true;
                        OpenRecyclerImagePickerDialog();
                    }

                } else if (clicktype.contains("savePack")) {
                    String PackNameString = binding.packName.getText().toString();
                    if (TextUtils.isEmpty(PackNameString)) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                    } else if (CoverBitmap == null) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                    } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                    } else {
                        for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                            ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                        }
                        GetStickerSize();
                        saveToStorageStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio", totalSize);
                    }


                } else if (clicktype.contains("addToWhatsApp")) {
                    String PackNameString = binding.packName.getText().toString();
                    if (TextUtils.isEmpty(PackNameString)) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                    } else if (CoverBitmap == null) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                    } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                    } else {
                        for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                            ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                        }
                        GetStickerSize();
                        saveStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio");
                    }

                }
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show is treated the same as a dismissal, so the user's action still
                // runs.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(activity, getString(R.string.admob_inter));
                if (clicktype.equals("premium")) {
                    if (SharedUtility.RetrieveSignUp(activity).getPremium().equals("0")) {
                        new Premium_Dialog(activity, () -> {

                            launchBillingFlow.initiatePurchase();

                        }, () -> {
                            launchBillingFlow.initiatePurchase1();

                        }).DisplayDialog();


                    } else {
                        ToastUtility.showSuccessToast(activity, "You are already premium user");
                    }

                } else if (clicktype.contains("addPackImage")) {
                    if (!isDialogOpen) {
                        isDialogOpen = true;
                        OpenImagePickerDialog();
                    }

                } else if (clicktype.contains("addImage")) {
                    if (!isDialogOpen) {
                        isDialogOpen = true;
                        OpenRecyclerImagePickerDialog();
                    }

                } else if (clicktype.contains("savePack")) {
                    String PackNameString = binding.packName.getText().toString();
                    if (TextUtils.isEmpty(PackNameString)) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                    } else if (CoverBitmap == null) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                    } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                    } else {
                        for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                            ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                        }
                        GetStickerSize();
                        saveToStorageStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio", totalSize);
                    }


                } else if (clicktype.contains("addToWhatsApp")) {
                    String PackNameString = binding.packName.getText().toString();
                    if (TextUtils.isEmpty(PackNameString)) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_pack_name));
                    } else if (CoverBitmap == null) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.add_cover_image));
                    } else if (singleStickerModelArrayList.size() < 5 || singleStickerModelArrayList.size() > 30) {
                        ToastUtility.showErrorToast(getContext(), getString(R.string.min_5));
                    } else {
                        for (SingleStickerModel stickerModel : singleStickerModelArrayList) {
                            ImagesUri.add(getImageUri(stickerModel.getStickerBitmap()));
                        }
                        GetStickerSize();
                        saveStickerPack(CoverUri, ImagesUri, PackNameString, "Sample Studio");
                    }

                }

            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });

    }

}
