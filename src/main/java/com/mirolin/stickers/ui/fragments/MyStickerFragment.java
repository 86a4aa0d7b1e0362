/*
 * Lists the sticker packs recorded in a JSON index under the public Downloads folder and lets the
 * user filter them by name. On a tap it saves the pack's files, registers the pack with a content
 * provider and sends an enable-sticker-pack intent to whatever app handles it. onStart wires
 * everything in a fixed order: SetClicks creates the lists, initAdapter builds the adapter, GoBack
 * installs back-key handling, intiViewModel loads the packs, and SearchView creates the progress
 * dialog and the search watcher. stickerModelArrayList is the list on screen, while backUpList
 * keeps the full set that the search filters from. The STICKERS_DIRECTORY_PATH folder is deleted
 * on each start, on each tap and on both back paths.
 */
package com.mirolin.stickers.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.mirolin.stickers.StickersUtility.FileUtils;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.StickersUtility.StickerPack;
import com.mirolin.stickers.StickersUtility.StickerPackManager;
import com.mirolin.stickers.StickersUtility.StickerPacksContainer;
import com.mirolin.stickers.adapters.StickerAdapter;
import com.mirolin.stickers.databinding.FragmentMyStickerBinding;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.ProgressUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStickerFragment extends Fragment {
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is inflated.
     */
    FragmentMyStickerBinding binding;
    StickerAdapter stickerAdapter;
    /**
     * Kept as a field so the next SearchView call can detach it before adding a new one.
     */
    TextWatcher searchWatcher;
    /**
     * Set in onAttach, and left null when the host context is not an Activity.
     */
    Activity activity;
    NavController navController;
    ProgressUtility progressUtility;
    /**
     * Holds the packs currently on screen; the search clears and refills it in place.
     */
    ArrayList<StickerModel> stickerModelArrayList;
    /**
     * Holds the full set from the last load, which the search filters and restores from.
     */
    ArrayList<StickerModel> backUpList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentMyStickerBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved from the created view; both the toolbar back button and the hardware back key
        // use it.
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (context instanceof Activity) ? (Activity) context : null;

    }

    /**
     * Creates fresh lists on each onStart, so it must run before initAdapter and intiViewModel,
     * which use them.
     */
    private void SetClicks() {
        stickerModelArrayList = new ArrayList<>();
        backUpList = new ArrayList<>();
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light));

        // Pull-to-refresh reruns the whole load from the JSON index.
        binding.swipeToRefresh.setOnRefreshListener(this::intiViewModel);
        binding.backBtn.setOnClickListener(v -> {
            // The exported-pack folder is removed before leaving, as the hardware back handler in
            // GoBack also does.
            File directory = new File(Constants.STICKERS_DIRECTORY_PATH);
            if (directory.exists()) {
                DeleteRecursive(directory);
            }
            navController.navigateUp();
        });

    }

    private void initAdapter() {
        stickerAdapter = new StickerAdapter(activity, new StickerAdapter.OnStickerPackClick() {

            @Override
            public void onClick(StickerModel stickerModel) {
                // Clearing the search bar fires onTextChanged with empty text, which hands the
                // adapter the full backUpList.
                binding.searchBar.setText(null);
                progressUtility.DisplayProgress();
                // The packs handed over before are cleared first, on the UI thread, so the worker
                // below writes this pack's files into a folder nothing deletes under it.
                File directory = new File(Constants.STICKERS_DIRECTORY_PATH);
                if (directory.exists()) {
                    DeleteRecursive(directory);
                }
                // File copying and the provider insert run off the UI thread; the UI-only call
                // inside is the toast, which is posted back with runOnUiThread.
                new Thread(() -> {
                    // The cover path comes from the model, which intiViewModel builds as the pack
                    // folder plus "/" plus the trayImageFile name.
                    Uri mTrayImageUri = Uri.fromFile(new File(stickerModel.getCoverImage()));
                    final StickerPack stickerPack = new StickerPack(
                            stickerModel.getId(),
                            stickerModel.getStickerName(),
                            "ExamplePublisher",
                            mTrayImageUri.toString(),
                            "", "", "", "");

                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < stickerModel.getStickersList().size(); i++) {
                        uris.add(Uri.fromFile(new File(stickerModel.getStickersList().get(i))));
                    }
                    // Copies each sticker file under the pack identifier and stores the returned
                    // stickers on the pack.
                    stickerPack.setStickers(StickerPackManager.saveStickerPackFilesLocally(stickerPack.identifier, uris, activity));
                    // The directory constant and the pack id are joined directly, with no
                    // separator added between them.
                    String path = Constants.STICKERS_DIRECTORY_PATH + stickerModel.getId();

                    // The tray icon gets a random name such as "<random id>.png" and is written
                    // into the pack's folder under that name.
                    String mUUid = FileUtils.generateRandomIdentifier();
                    String mTrayName = mUUid + ".png";
                    Uri trayIconFile = Uri.parse(path + '/' + mTrayName);
                    StickerPackManager.createStickerPackTrayIconFile(mTrayImageUri, trayIconFile, activity);
                    stickerPack.trayImageFile = mTrayName;

                    // The container is rebuilt from the packs already stored, the new pack is
                    // appended, and the whole set is written back to JSON.
                    StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getStickerPacks(activity));
                    StickerPackManager.stickerPacksContainer.addStickerPack(stickerPack);
                    StickerPackManager.saveStickerPacksToJson(StickerPackManager.stickerPacksContainer);

                    // The pack is serialized with Gson and inserted into the content provider
                    // under the key "stickerPack".
                    ContentValues values = new ContentValues();
                    Gson gson = new Gson();
                    values.put("stickerPack", gson.toJson(stickerPack));
                    activity.getContentResolver().insert(
                            StickerContentProvider.AUTHORITY_URI,
                            values
                    );

                    progressUtility.HideProgress();
                    // The extras carry the pack id, the provider authority and the display name;
                    // the result comes back to onActivityResult under ADD_PACK.
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", stickerModel.getId());
                    intent.putExtra("sticker_pack_authority", "com.mirolin.stickers.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", stickerModel.getStickerName());
                    try {
                        startActivityForResult(intent, StickersDetailFragment.ADD_PACK);
                    } catch (ActivityNotFoundException e) {
                        // Toasts need a looper thread
                        activity.runOnUiThread(() -> Toast.makeText(activity, "Error adding pack", Toast.LENGTH_LONG).show());
                    }
                }).start();
            }

            @Override
            public void OnLike(StickerModel stickerModel) {

            }

            @Override
            public void OnUnLike(StickerModel stickerModel) {

            }
        }, "MY");
        // The adapter is attached empty; intiViewModel fills it right after in onStart.
        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds both lists from Downloads/SavedPacks/contents.json; if the file is missing, or any
     * pack entry lacks a required key, the lists stay empty or hold only the packs parsed before
     * the failure. Each run starts from an empty list with the empty-state layout shown.
     */
    private void intiViewModel() {
        // The refresh spinner is stopped at once, because the load below runs synchronously.
        binding.swipeToRefresh.setRefreshing(false);
        stickerModelArrayList.clear();
        backUpList.clear();
        // The adapter first gets the cleared list, so a failed parse leaves an empty list on
        // screen rather than stale packs.
        stickerAdapter.AddStickerPack(stickerModelArrayList);
        binding.noLayout.setVisibility(View.VISIBLE);

        // Specify the file name and directory
        String fileName = "SavedPacks/contents.json";

        // The index is Downloads/SavedPacks/contents.json, and each pack's files sit in
        // Downloads/SavedPacks/<identifier>.
        File storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Create the file object
        File file = new File(storageDirectory, fileName);

        if (file.exists()) {
            // The path exists
            String responseJSON = readJsonFromLocalStorage();
            Log.i("JSON", "" + responseJSON);

            // responseJSON is String representation of the json
            try {
                JSONObject jsonRootObject = new JSONObject(responseJSON);

                JSONArray jsonArray = jsonRootObject.getJSONArray("stickerPacks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String trayImageFile = object.getString("trayImageFile");
                    String id = object.getString("identifier");
                    String mName = object.getString("name");

                    // For id "p1" and trayImageFile "t.png", the tray path becomes
                    // <Downloads>/SavedPacks/p1/t.png.
                    File mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/SavedPacks/" + id);
                    String path = mPath.getPath();
                    JSONArray imagePath = object.getJSONArray("stickers");
                    ArrayList<String> uriArrayList = new ArrayList<>();
                    for (int j = 0; j < imagePath.length(); j++) {
                        JSONObject stickerObject = imagePath.getJSONObject(j);
                        // Each sticker entry holds only a file name, which is made absolute by
                        // prefixing the pack folder.
                        String stickerPaths = stickerObject.getString("imageFileName");
                        uriArrayList.add(path + "/" + stickerPaths);
                    }

                    // The date string, the empty strings and the two false flags are fixed values
                    // passed for every pack.
                    stickerModelArrayList.add(new StickerModel(id,
                            path + "/" + trayImageFile,
                            mName,
                            "2023-02-02T13:30:18.000000Z",
                            "",
                            "",
                            "",
                            uriArrayList,
                            false, false));
                }
                // The empty-state layout, shown above, is hidden once packs are found.
                if (stickerModelArrayList.size() > 0) {
                    binding.noLayout.setVisibility(View.GONE);
                }
                // backUpList gets its own copy of the entries, so clearing the shown list during
                // search keeps the full set.
                backUpList.addAll(stickerModelArrayList);
                stickerAdapter.AddStickerPack(stickerModelArrayList);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private String readJsonFromLocalStorage() {
        // Lines are joined without newlines, which leaves the parsed JSON the same because
        // newlines there are only whitespace.
        StringBuilder builder = new StringBuilder(); // To hold the JSON data

        try {
            // Specify the file name and directory
            String storageDirectory = Environment.DIRECTORY_DOWNLOADS;
            String fileName = "SavedPacks/contents.json";
            // Create the file object
            File file = new File(Environment.getExternalStoragePublicDirectory(storageDirectory), fileName);
            // Create a BufferedReader to read the file
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;

            // Read each line of the file
            while ((line = reader.readLine()) != null) {
                builder.append(line); // Append the line to the StringBuilder
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace(); // Print the stack trace if there is an error
        }

        return builder.toString(); // Return the JSON data as a String
    }

    /**
     * The root view is made focusable and focused so that it receives key events at all.
     */
    private void GoBack() {
        try {
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Acting only on ACTION_UP handles each back press once; returning true consumes
                // it so the default back does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    File directory = new File(Constants.STICKERS_DIRECTORY_PATH);
                    if (directory.exists()) {
                        DeleteRecursive(directory);
                    }
                    navController.navigateUp();
                    return true;
                }
                return false;
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The order matters: lists before adapter, adapter before loading, and loading before
        // search, which filters backUpList.
        SetClicks();
        initAdapter();
        GoBack();
        intiViewModel();
        SearchView();
    }

    /**
     * Deletes a file or a whole directory tree under the given path.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                // child.delete() removes files and empty folders at once; for a non-empty folder
                // it fails, and the recursive call then empties the folder and deletes it.
                child.delete();
                DeleteRecursive(child);
            }
        }
        // Runs after the children are gone, so a directory is empty by the time it is deleted.
        fileOrDirectory.delete();
    }

    private void SearchView() {
        // The dialog is created here, after initAdapter, but the tap handler only reads it when a
        // pack is tapped, by which point it exists.
        progressUtility = new ProgressUtility(activity, "Downloading Images...");
        File directory = new File(Constants.STICKERS_DIRECTORY_PATH);
        if (directory.exists()) {
            DeleteRecursive(directory);
        }
        binding.searchIcon.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.searchIcon.setVisibility(View.GONE);
            binding.fragmentName.setVisibility(View.GONE);
        });
        binding.closeSearch.setOnClickListener(view -> {
            binding.searchLayout.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.fragmentName.setVisibility(View.VISIBLE);
            // Closing the search hands the adapter the full set again before clearing the text.
            stickerAdapter.AddStickerPack(backUpList);
            binding.searchBar.setText(null);
        });
        // SearchView runs on every onStart; the watcher of the last one is removed first.
        binding.searchBar.removeTextChangedListener(searchWatcher);
        binding.searchBar.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The match is a case-insensitive substring, so "cat" matches "Funny Cats"; the
                // adapter is refreshed after each match.
                if (charSequence != null && charSequence.length() > 0) {
                    stickerModelArrayList.clear();
                    for (StickerModel model : backUpList) {
                        if (model.getStickerName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            stickerModelArrayList.add(model);
                            stickerAdapter.AddStickerPack(stickerModelArrayList);
                        }
                    }
                    // With no matches the loop never updates the adapter, so the empty list is
                    // passed explicitly to clear the old results.
                    if (stickerModelArrayList.isEmpty()) {
                        stickerAdapter.AddStickerPack(stickerModelArrayList);
                    }
                } else {
                    // Empty or cleared text shows the full backUpList.
                    stickerAdapter.AddStickerPack(backUpList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.searchBar.setOnKeyListener((v, keyCode, event) -> {
            // Enter on the keyboard only hides it and is consumed, since filtering already happens
            // while typing.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    private void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = activity.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {

            // now assign the system
            // service to InputMethodManager
            InputMethodManager manager
                    = (InputMethodManager)
                    activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel that carries data is logged with its validation error; a cancel with no data
        // shows the not-added message dialog.
        if (requestCode == StickersDetailFragment.ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
                    }
                } else {
                    // The pack was not added; show instructions to the user
                    final StickersDetailFragment.StickerPackNotAddedMessageFragment fragment = new StickersDetailFragment.StickerPackNotAddedMessageFragment();
                    fragment.show(getActivity().getSupportFragmentManager(), "sticker_pack_not_added");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search is cleared on pause, which through the watcher shows the full list again when
        // the user returns.
        binding.searchBar.setText(null);
    }
}
