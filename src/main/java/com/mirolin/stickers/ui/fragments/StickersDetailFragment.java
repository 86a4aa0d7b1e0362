/*
 * Shows one sticker pack's details, ratings and sticker grid, and exports the pack to WhatsApp or
 * Telegram. onViewCreated reads the pack from navigation arguments, loads its stickers and ratings
 * through StickerViewModel, and the sticker observer collects the remote URLs and builds the
 * download-complete receiver. The ratings observer fills the histogram and then wires every button
 * through SetClicks. An export click can show an interstitial first; either way, a worker thread
 * clears STICKERS_DIRECTORY_PATH and queues DownloadManager requests. The receiver counts
 * completions in the shared fields count, downloadIds and DownloadFor, then hands the local files
 * to the chosen app.
 */
package com.mirolin.stickers.ui.fragments;

import static com.mirolin.stickers.utility.Constants.STICKERS_DIRECTORY_PATH;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mirolin.stickers.AdmobInterstitials;
import com.mirolin.stickers.R;
import com.mirolin.stickers.StickersUtility.FileUtils;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.StickersUtility.StickerPack;
import com.mirolin.stickers.StickersUtility.StickerPackManager;
import com.mirolin.stickers.StickersUtility.StickerPacksContainer;
import com.mirolin.stickers.StickersUtility.WhitelistCheck;
import com.mirolin.stickers.adapters.SingleStickerAdapter;
import com.mirolin.stickers.databinding.FragmentStickersDetailBinding;
import com.mirolin.stickers.models.RatingModel;
import com.mirolin.stickers.models.SingleStickerModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.utility.DownloadingProgress;
import com.mirolin.stickers.utility.PreviewDialog;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.utility.ToastUtility;
import com.mirolin.stickers.viewModels.StickerViewModel;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Locale;

public class StickersDetailFragment extends Fragment {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    //intent extras
    private static final String CREATE_STICKER_PACK_ACTION = "org.telegram.messenger.CREATE_STICKER_PACK";
    /**
     * Extra keys for the create-sticker-pack intent built in IntentToTelegram; the emojis extra is
     * filled with the remote sticker URLs.
     */
    private static final String CREATE_STICKER_PACK_EMOJIS_EXTRA = "STICKER_EMOJIS";
    private static final String CREATE_STICKER_PACK_IMPORTER_EXTRA = "IMPORTER";
    /**
     * Request code for the WhatsApp enable intent; onActivityResult acts only on results that
     * carry it.
     */
    public static final int ADD_PACK = 200;
    FragmentStickersDetailBinding binding;
    StickerModel stickerModel;
    StickerViewModel stickerViewModel;
    NavController navController;
    SingleStickerAdapter singleStickerAdapter;
    /**
     * Remote sticker URLs in adapter order, appended by the sticker observer. Index i matches
     * downloadIds[i] and the local file sticker(i+1).png.
     */
    ArrayList<String> ImagesUrls;
    /**
     * Local file Uris for the downloaded stickers. Each download run clears the list and rebuilds
     * it in the same order as ImagesUrls.
     */
    ArrayList<Uri> ImagesUri;
    boolean isLiked = false;
    boolean isRated = false;
    boolean isToastShown = false;
    SharedPreferences sharedPreferences;
    /**
     * The user's own rating, truncated to a whole number: "4.5" from the server becomes 4.
     */
    int rate = 0;
    /**
     * Set only by DownloadImages, so only the WhatsApp path queues a cover download whose id the
     * receiver can match.
     */
    private long coverDownloadId;
    private BroadcastReceiver downloadCompleteReceiver;
    private DownloadManager downloadManager;
    /**
     * Sized in SetForCompletion to the URL count at that moment and filled by the two download
     * methods.
     */
    private long[] downloadIds;
    /**
     * Completions seen in the current export run; both export paths reset it to 0 before queuing
     * downloads.
     */
    private int count = 0;
    DownloadingProgress DownloadDialog;
    /**
     * Either "WhatsApp" or "Telegram" once a button is clicked. It picks the handoff in the
     * receiver and the branch in the ad callback.
     */
    String DownloadFor ="";
    /**
     * Snackbar anchor for the "Telegram not found" message when the Telegram export starts from
     * the ad callback.
     */
    View clickedView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStickersDetailBinding.inflate(getLayoutInflater(), container, false);
        // Holds the ad switches read in SetClicks; a missing key counts as true there.
        sharedPreferences = getActivity().getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.navController = Navigation.findNavController(view);
        SharedUtility.SaveAdsState(getContext(), "Cat");
        // Order matters: initViews reads stickerModel from the arguments, and the two view-model
        // steps need its id. initRatingViewModel also needs the stickerViewModel created in
        // initViewModel.
        GoBack();
        initViews();
        initAdapter();
        initViewModel();
        initRatingViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initRatingViewModel() {
        // Requests the ratings, then observes them. Each emission redraws the histogram and
        // average and calls SetClicks, so the buttons get no listeners until the first emission
        // arrives.
        stickerViewModel.GetRatings(getContext(), stickerModel.getId());
        stickerViewModel.getRatArrayListLiveData().observe(getViewLifecycleOwner(), ratingModels -> {
            if (ratingModels != null && ratingModels.size() > 0) {
                RatingModel ratingModel = ratingModels.get(0);
                String myRate = ratingModel.getMyRate();
                String rate1 = ratingModel.getRate1();
                String rate2 = ratingModel.getRate2();
                String rate3 = ratingModel.getRate3();
                String rate4 = ratingModel.getRate4();
                String rate5 = ratingModel.getRate5();
                // myRate is a decimal string, so it is parsed as a float and truncated for rate,
                // while the bar shows the full value.
                rate = (int) Float.parseFloat(myRate);
                binding.simpleRatingBar.setRating(Float.parseFloat(myRate));
                binding.count1.setText(rate1);
                // Each bar's progress is the count times 20, so a count of 5 gives 100.
                binding.count1cale.setProgress(Integer.parseInt(rate1) * 20);
                binding.count2.setText(rate2);
                binding.count2Scale.setProgress(Integer.parseInt(rate2) * 20);
                binding.count3.setText(rate3);
                binding.count3Scale.setProgress(Integer.parseInt(rate3) * 20);
                binding.count4.setText(rate4);
                binding.count4Scale.setProgress(Integer.parseInt(rate4) * 20);
                binding.count5.setText(rate5);
                binding.count5Scale.setProgress(Integer.parseInt(rate5) * 20);
                // A server-side rating makes SetClicks show the read-only bar instead of the
                // editable one.
                if (ratingModel.isRated()) {
                    isRated = true;
                    binding.ratedText.setText(getContext().getString(R.string.rate_this_pack) + " (" + rate + ")");
                }
                // The float cast makes the division fractional. Counts 1,0,0,0,3 give (1 + 15) / 4
                // = 4.0. All-zero counts give 0/0, which is NaN and is shown as "0" below.
                float avg = (float) (Integer.parseInt(rate1) + Integer.parseInt(rate2) * 2 + Integer.parseInt(rate3) * 3 + Integer.parseInt(rate4) * 4 + Integer.parseInt(rate5) * 5) / (Integer.parseInt(rate1) + Integer.parseInt(rate2) + Integer.parseInt(rate3) + Integer.parseInt(rate4) + Integer.parseInt(rate5));
                if (Float.isNaN(avg)) {
                    binding.overallRating.setText("0");
                    binding.overallSatrs.setRating(0f);
                } else {
                    binding.overallRating.setText(String.format(Locale.ENGLISH, "%.1f", avg));
                    binding.overallSatrs.setRating(avg);
                }
            } else {
                // No rating row, or a null list, also shows a zero average. SetClicks still runs
                // after this branch.
                binding.overallRating.setText("0");
                binding.overallSatrs.setRating(0f);
            }
            SetClicks();
        });
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, and initializeRepo runs before any data
        // request.
        stickerViewModel = ViewModelProviders.of(this).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        stickerViewModel.GetCategoryWiseStickers(getContext(), stickerModel.getId());
        // A non-null list ends the shimmer placeholder, fills the grid and appends the URLs.
        // SetForCompletion then sizes downloadIds to the full list. A second emission appends its
        // URLs after the first ones and rebuilds the receiver for the larger count.
        stickerViewModel.getSingleStickArrayListLiveData().observe(getViewLifecycleOwner(), singleStickerModels -> {
            if (singleStickerModels != null) {
                binding.shimmerFrameLayout.stopShimmer();
                binding.shimmerFrameLayout.setVisibility(View.GONE);
                binding.stickersRec.setVisibility(View.VISIBLE);
                singleStickerAdapter.AddAllStickers(singleStickerModels);
                for (SingleStickerModel ModelDown : singleStickerModels) {
                    ImagesUrls.add(ModelDown.getStickerUrl());
                }
                SetForCompletion();
            }
        });
    }

    /**
     * The receiver counts finished downloads whose id is in downloadIds, and for WhatsApp the
     * cover's too, since only that path reads the tray file. When all of them have reported, it
     * starts the handoff that DownloadFor names.
     */
    private void SetForCompletion() {
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // Holds one slot per URL; a download method writes the id of sticker i into slot i.
        downloadIds = new long[ImagesUrls.size()];
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every finished system download is broadcast here, not only this fragment's, so
                // the id must be matched before counting.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.i("downloadId", downloadId + "");
                boolean forWhatsApp = DownloadFor.equals("WhatsApp");
                // Ten stickers give a total of 11 for WhatsApp, counting the cover, and 10 for
                // Telegram.
                int total = ImagesUrls.size() + (forWhatsApp ? 1 : 0);
                // The loop only looks for a matching id; the break stops one broadcast from
                // counting twice. With an empty ImagesUrls the body never runs, so nothing is
                // counted and no handoff starts.
                for (int i = 0; i < ImagesUrls.size(); i++) {
                    if (downloadId == downloadIds[i] || (forWhatsApp && downloadId == coverDownloadId)) {
                        count++;
                        DownloadDialog.SetProgress(total, count);
                        Log.i("COUNT", count + " of " + total);
                        // The handoff runs once, when the last expected file reports. It runs in
                        // onReceive, which uses the main thread because no handler was given at
                        // registration.
                        if (count == total) {
                            if (DownloadFor.equals("Telegram")) {
                                IntentToTelegram(ImagesUri, ImagesUrls);
                            } else if (DownloadFor.equals("WhatsApp")) {
                                File cacheDir = new File(STICKERS_DIRECTORY_PATH);
                                // Reads the cover from the same tray_image.png path that
                                // DownloadImages wrote it to.
                                saveStickerPack(Uri.fromFile(new File(cacheDir, "tray_image.png")), ImagesUri, stickerModel.getStickerName(), "Pack Creator");
                            }

                        }
                        break;
                    }
                }
            }
        };
    }

    private void initAdapter() {
        // Tapping a sticker opens a PreviewDialog for that sticker's remote URL.
        singleStickerAdapter = new SingleStickerAdapter(getContext(), model -> new PreviewDialog(getContext(), model.getStickerUrl()));
        binding.stickersRec.setAdapter(singleStickerAdapter);
    }


    private void initViews() {
        // The lists are created here, before initViewModel's observer can append to them.
        ImagesUri = new ArrayList<>();
        ImagesUrls = new ArrayList<>();
        DownloadDialog = new DownloadingProgress(getContext());
        binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
        binding.shimmerFrameLayout.startShimmer();
        // Comes from the navigation arguments and must be set before SetViews and the view-model
        // calls read it.
        stickerModel = StickersDetailFragmentArgs.fromBundle(getArguments()).getStickerModel();
        SetViews();
    }


    private void SetViews() {
        SetElapsedTime();
        isLiked = stickerModel.isFavorite();
        binding.stickerName.setText(stickerModel.getStickerName());
        binding.catName.setText(stickerModel.getStickerName());
        binding.downloads.setText(stickerModel.getDownloads());
        binding.size.setText(stickerModel.getSize());
        if (isLiked) {
            binding.addToFavourite.setImageResource(R.drawable.fvrt_enabled);
        } else {
            binding.addToFavourite.setImageResource(R.drawable.fvrt_disabled);
        }
        // The premium badge stays as the layout defines it for premium packs and is hidden for all
        // others.
        if (!stickerModel.isPremium()) {
            binding.premiumLogo.setVisibility(View.GONE);
        }
        // Any exception from the image load is caught and ignored, so a failed load leaves the
        // cover empty without a crash.
        try {
            Glide.with(getContext()).load(stickerModel.getCoverImage()).into(binding.stickerMainImage);
        } catch (Exception e) {
        }
    }

    /**
     * lastAdded must match the pattern, with six fraction digits and a literal Z, or parse throws.
     * It is read as a UTC time and turned into the device's local time before comparing.
     */
    private void SetElapsedTime() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        LocalDateTime startDate = LocalDateTime.parse(stickerModel.getLastAdded(), formatter).atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime endDate = LocalDateTime.now();
        // DAYS.between counts whole days and truncates partial ones, so 47 hours gives 1.
        int elapsedDays = Integer.parseInt(String.valueOf(ChronoUnit.DAYS.between(startDate, endDate)));
        String time = String.valueOf(elapsedDays);
        String interval = "";
        // Worked cases: 45 days gives 45/30 = 1 and "months ago"; 330 days gives 11 months; 400
        // days gives 400/30 = 13, which is over 11, so it switches to 400/365 = 1 and "years ago".
        if (elapsedDays == 0) {
            interval = getContext().getString(R.string.today);
            time = "";
        } else if (elapsedDays == 1) {
            interval = getContext().getString(R.string.yesterday);
            time = "";
        } else if (elapsedDays > 1 && elapsedDays < 31) {
            interval = getContext().getString(R.string.days_ago);
            time = String.valueOf(elapsedDays);
        } else if (elapsedDays > 31) {
            time = String.valueOf(elapsedDays / 30);
            if (Integer.parseInt(time) <= 11) {
                interval = getContext().getString(R.string.months_ago);
            } else {
                time = String.valueOf(elapsedDays / 365);
                interval = getContext().getString(R.string.years_ago);
            }
        } else {
            // Reached for exactly 31 days and for negative counts when lastAdded lies in the
            // future. The label is a fixed English string, and time keeps the raw day count set
            // above.
            interval = "Days ago";
        }
        // addedTime gets the label and lastAdded the number; for today and yesterday the number is
        // blank.
        binding.addedTime.setText(interval + "");
        binding.lastAdded.setText(time + "");
    }


    private void SetClicks() {
        // Only the user's first change counts: the listener ignores changes made in code,
        // truncates the value, swaps in the read-only bar and sends the rating. The editable bar
        // is hidden afterwards, so it can't fire again on this visit.
        if (isRated) {
            binding.DisplaySimpleRatingBar.setRating(rate);
            binding.DisplaySimpleRatingBar.setVisibility(View.VISIBLE);
            binding.simpleRatingBar.setVisibility(View.GONE);
        } else {
            binding.simpleRatingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
                if (fromUser) {
                    rate = (int) rating;
                    isRated = true;
                    binding.DisplaySimpleRatingBar.setRating(rate);
                    binding.DisplaySimpleRatingBar.setVisibility(View.VISIBLE);
                    binding.simpleRatingBar.setVisibility(View.GONE);
                    binding.ratedText.setText(getContext().getString(R.string.rate_this_pack) + " (" + rate + ")");
                    stickerViewModel.RateSticker(getContext(), rate, stickerModel.getId());
                }
            });
        }
        // Deletes the downloaded files before leaving, just as the back-key handler in GoBack
        // does.
        binding.backBtn.setOnClickListener(v -> {
            File cacheDir = new File(STICKERS_DIRECTORY_PATH);
            if (cacheDir.exists()) {
                DeleteRecursive(cacheDir);
            }
            navController.navigateUp();
        });

        // The icon and the flag flip before the server call, so the UI doesn't wait for the
        // request to finish.
        binding.addToFavourite.setOnClickListener(v -> {
            if (isLiked) {
                isLiked = false;
                binding.addToFavourite.setImageResource(R.drawable.fvrt_disabled);
                stickerViewModel.UnLikeSticker(getContext(), stickerModel.getId());
            } else {
                isLiked = true;
                binding.addToFavourite.setImageResource(R.drawable.fvrt_enabled);
                stickerViewModel.LikeSticker(getContext(), stickerModel.getId());
            }
        });


        binding.addToWhatsApp.setOnClickListener(v -> {
            // The ad is shown only when one is loaded and both the screen-wide and the WhatsApp
            // switches are on. loadadddismis attaches the callback before show. The callback reads
            // DownloadFor after the ad closes, so setting it after show still works.
            if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("StickersDetailScreen",true) && sharedPreferences.getBoolean("StickersDetailScreenWhatsApp",true)){
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
                DownloadFor ="WhatsApp";
            }else{
                // The progress starts over the sticker count only. The receiver passes the
                // WhatsApp total, which includes the cover, with the first completion.
                DownloadDialog.DisplayProgress();
                DownloadFor = "WhatsApp";
                count = 0;
                DownloadDialog.SetProgress(ImagesUrls.size(), 0);
                // The directory is deleted and the downloads queued on a worker thread, so old
                // files from an earlier export are gone before the new ones arrive.
                new Thread(() -> {
                    File cacheDir = new File(STICKERS_DIRECTORY_PATH);
                    if (cacheDir.exists()) {
                        DeleteRecursive(cacheDir);
                    }
                    DownloadImages();
                }).start();
            }
        });
        binding.addToTelegram.setOnClickListener(view -> {
            // Same gate as the WhatsApp button but with the Telegram switch; the view is kept as
            // the anchor for a later Snackbar.
            if (AdmobInterstitials.mInterstitialAd != null && sharedPreferences.getBoolean("StickersDetailScreen",true) && sharedPreferences.getBoolean("StickersDetailScreenTelegram",true)){
                loadadddismis();
                AdmobInterstitials.mInterstitialAd.show(getActivity());
                DownloadFor ="Telegram";
                clickedView = view;
            }else{
                DownloadDialog.DisplayProgress();
                DownloadFor = "Telegram";
                count = 0;
                DownloadDialog.SetProgress(ImagesUrls.size(), 0);
                new Thread(() -> {
                    // The package lookup runs before any download. If nothing is found, the
                    // Snackbar and the dialog hide are posted to the main thread because this code
                    // runs on the worker thread.
                    String packagename = searchAvailableTelegram();
                    if (packagename.isEmpty()) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Snackbar.make(view, "Telegram not found", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            DownloadDialog.HideProgress();
                        }, 100);
                    } else {
                        AddToTelegram();
                    }
                }).start();
            }

        });
    }

    /**
     * Runs on a worker thread: it clears the previous files, then queues only the sticker
     * downloads.
     */
    private void AddToTelegram() {
        File cacheDir = new File(STICKERS_DIRECTORY_PATH);
        if (cacheDir.exists()) {
            DeleteRecursive(cacheDir);
        }
        DownloadTelegramImages();
    }

    /**
     * For a plain file, child.delete() succeeds at once. A non-empty subdirectory survives that
     * call, so the recursive call empties it and then deletes it.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                child.delete();
                DeleteRecursive(child);
            }

        fileOrDirectory.delete();
    }

    private void DownloadImages() {
        try {
            // The receiver is registered before anything is queued, so no completion broadcast can
            // arrive before it is listening.
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            getContext().registerReceiver(downloadCompleteReceiver, intentFilter);
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            File cacheDir = new File(STICKERS_DIRECTORY_PATH);
            // mkdirs recreates the directory that the caller just deleted; DownloadManager needs
            // it to exist as the destination.
            cacheDir.mkdirs();
            Uri trayImage = Uri.parse(stickerModel.getCoverImage());
            DownloadManager.Request trayRequest = new DownloadManager.Request(trayImage);
            trayRequest.setTitle("tray_image.png");
            trayRequest.setDescription("Downloading image");
            trayRequest.setDestinationUri(Uri.fromFile(new File(cacheDir, "tray_image.png")));
            // The cover is queued first and its id is kept apart from downloadIds, because only
            // the WhatsApp completion count includes it.
            coverDownloadId = downloadManager.enqueue(trayRequest);

            //Downloading for loop
            Log.i("coverDownloadId", coverDownloadId + "");
            ImagesUri.clear();
            for (int i = 0; i < ImagesUrls.size(); i++) {
                Uri mUri = Uri.parse(ImagesUrls.get(i));
                DownloadManager.Request mRequest = new DownloadManager.Request(mUri);
                // The title uses i while the file name uses i + 1, so the first sticker is titled
                // sticker0.png and saved as sticker1.png.
                mRequest.setTitle("sticker" + i + ".png");
                mRequest.setDescription("Downloading image");
                mRequest.setDestinationUri(Uri.fromFile(new File(cacheDir, "sticker" + (i + 1) + ".png")));
                ImagesUri.add(Uri.fromFile(new File(cacheDir, "sticker" + (i + 1) + ".png")));
                downloadIds[i] = downloadManager.enqueue(mRequest);
            }
        } catch (Exception ex) {
            // A failure here happens on the worker thread, so the dialog hide and the error toast
            // are posted to the main thread. Downloads queued before the failure keep running.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                DownloadDialog.HideProgress();
                ToastUtility.showErrorToast(getContext(), ex.getMessage() + "");
                ex.printStackTrace();
            }, 100);
        }
    }


    /**
     * Same as DownloadImages but with no cover download, so coverDownloadId keeps whatever value
     * it had. The receiver ignores it because DownloadFor is "Telegram".
     */
    private void DownloadTelegramImages() {
        try {
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            getContext().registerReceiver(downloadCompleteReceiver, intentFilter);
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            File cacheDir = new File(STICKERS_DIRECTORY_PATH);
            cacheDir.mkdirs();
            //Downloading for loop
            ImagesUri.clear();
            for (int i = 0; i < ImagesUrls.size(); i++) {
                Uri mUri = Uri.parse(ImagesUrls.get(i));
                DownloadManager.Request mRequest = new DownloadManager.Request(mUri);
                mRequest.setTitle("sticker" + i + ".png");
                mRequest.setDescription("Downloading image");
                mRequest.setDestinationUri(Uri.fromFile(new File(cacheDir, "sticker" + (i + 1) + ".png")));
                ImagesUri.add(Uri.fromFile(new File(cacheDir, "sticker" + (i + 1) + ".png")));
                downloadIds[i] = downloadManager.enqueue(mRequest);
            }
        } catch (Exception ex) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                DownloadDialog.HideProgress();
                ToastUtility.showErrorToast(getContext(), ex.getMessage() + "");
                ex.printStackTrace();
            }, 100);

        }
    }


    //whatsApp intent
    private void saveStickerPack(Uri trayImageExternalLoc, ArrayList<Uri> stickerExternalLoc, String pack, String author) {
        // The pack id is a dot followed by a random identifier. It also names the sub-folder that
        // holds this pack's tray icon.
        String identifier =
                "." + FileUtils.generateRandomIdentifier();
        StickerPack stickerPack = new StickerPack(identifier, pack, author, trayImageExternalLoc.toString(), "", "", "", "");
        // Copies the downloaded sticker files into local storage under the pack identifier and
        // attaches the resulting sticker list to the pack.
        stickerPack.setStickers(StickerPackManager.saveStickerPackFilesLocally(stickerPack.identifier, stickerExternalLoc, getContext()));

        // The tray icon is copied under a second random file name inside the identifier folder;
        // the pack records only the file name.
        final String trayImageFileName = FileUtils.generateRandomIdentifier() + ".png";
        String identifierPath = STICKERS_DIRECTORY_PATH + identifier;
        Uri identifierPathURI = Uri.parse(identifierPath + "/" + trayImageFileName);
        StickerPackManager.createStickerPackTrayIconFile(trayImageExternalLoc, identifierPathURI, getContext());
        stickerPack.trayImageFile = trayImageFileName;
        Log.i("STICKER PACK", stickerPack.identifier + " " + stickerPack.name + " " + stickerPack.trayImageFile);
        // The container is rebuilt from the stored packs, the new pack is appended and the whole
        // set is written back as JSON. All of this happens before the pack goes to the content
        // provider and the enable intent.
        StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getStickerPacks(getContext()));
        StickerPackManager.stickerPacksContainer.addStickerPack(stickerPack);
        StickerPackManager.saveStickerPacksToJson(StickerPackManager.stickerPacksContainer);
        insertStickerPackInContentProvider(stickerPack);
    }

    private void insertStickerPackInContentProvider(StickerPack stickerPack) {
        ContentValues contentValues = new ContentValues();
        // The whole pack is serialized with Gson into one value under the key "stickerPack".
        contentValues.put("stickerPack", new Gson().toJson(stickerPack));

        Log.i("contentValues", stickerPack + " " + new Gson().toJson(stickerPack));
        getContext().getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, contentValues);

        addStickerPackToWhatsApp(stickerPack.identifier, stickerPack.name);
    }


    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        // The download count update, dialog hide and success toast are posted before the intent
        // starts, so they run whether or not the launch below succeeds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            stickerViewModel.AddDownloadToPack(getContext(), stickerModel.getId());
            DownloadDialog.HideProgress();
            ToastUtility.showSuccessToast(getContext(), "Download Finished");
        }, 100);
        Log.i("Intent", identifier + " " + stickerPackName);
        Intent intent = new Intent();
        // The extras name the pack id, this app's sticker content provider authority and the
        // display name. Any result returns to onActivityResult under ADD_PACK.
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.mirolin.stickers" + ".stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ToastUtility.showErrorToast(getContext(), "Couldn't add sticker to whatsapp");
            }, 100);
        }
    }


    //Telegram Intent
    private void IntentToTelegram(ArrayList<Uri> ImagesUri, ArrayList<String> ImagesUrls) {
        // The success toast and dialog hide run before the import intent is built, on a short
        // delay on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DownloadDialog.HideProgress();
            ToastUtility.showSuccessToast(getContext(), "Supported Stickers");
        }, 100);
        ArrayList<Uri> ArrayListUri = new ArrayList<Uri>();
        ArrayList<String> ArrayListEmoji = new ArrayList<String>();

        final Intent intent = new Intent(CREATE_STICKER_PACK_ACTION);

        // Each sticker's emoji slot gets its remote URL, in the same order as the files.
        ArrayListEmoji.addAll(ImagesUrls);
        for (Uri imageUri : ImagesUri) {
            File file = new File(imageUri.getPath());
            // Each file path becomes a content Uri through this app's FileProvider authority. Read
            // access is granted to the Telegram package found by searchAvailableTelegram, which
            // runs again for each file.
            Uri mainUri = FileProvider.getUriForFile(getContext(), "com.mirolin.stickers", file);
            getContext().grantUriPermission(searchAvailableTelegram(), mainUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ArrayListUri.add(mainUri);
        }
        intent.putExtra(Intent.EXTRA_STREAM, ArrayListUri);
        intent.putExtra(CREATE_STICKER_PACK_IMPORTER_EXTRA, "com.mirolin.stickers");
        intent.putExtra(CREATE_STICKER_PACK_EMOJIS_EXTRA, ArrayListEmoji);
        // A wildcard image type lets the receiving activity accept the PNG stickers.
        intent.setType("image/*");
        try {
            startActivity(intent);
        } catch (Exception e) {
            // A launch failure shows the exception message after a one-second delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ToastUtility.showErrorToast(getContext(), e.getMessage());
            }, 1000);

        }
    }


    /**
     * Checks three package names in a fixed order and returns the first one installed. An empty
     * string means none is installed, which callers test with isEmpty.
     */
    public String searchAvailableTelegram() {
        String pkg = "";
        PackageManager packageManager = getActivity().getPackageManager();
        String[] packages = {"org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram"};
        for (String pack : packages) {
            try {
                packageManager.getPackageInfo(pack, PackageManager.GET_META_DATA);
                pkg = pack;
                Log.i("PKG", pkg);
                return pkg;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        Log.i("PKG", pkg);
        return pkg;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled ADD_PACK result is handled. With data, a validation error is logged;
        // with no data, a dialog is shown. A RESULT_OK result does nothing here.
        if (requestCode == ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("RESULT CODE", data + "");
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
                        //validation failed.
                    }
                } else {
                    StickerPackNotAddedMessageFragment clickforadd = new StickerPackNotAddedMessageFragment();
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    clickforadd.show(fragmentManager, "sticker_pack_not_added");
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // Wrapped in a try because the receiver may not be registered yet, for example when no
            // export ran during this visit; the exception is ignored.
            getContext().unregisterReceiver(downloadCompleteReceiver);
        } catch (Exception exception) {
        }
    }

    /**
     * Shown when WhatsApp returns a cancelled result without data: OK closes it, and the neutral
     * button opens a store page.
     */
    public static final class StickerPackNotAddedMessageFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, id) -> dismiss())
                    .setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, (dialog, id) -> launchWhatsAppPlayStorePage())
                    .create();
        }
        /**
         * With both WhatsApp apps installed, the developer page opens. With one installed, that
         * app's details page opens. With neither, nothing happens.
         */
        private void launchWhatsAppPlayStorePage() {
            if (getActivity() != null) {
                final PackageManager packageManager = getActivity().getPackageManager();
                final boolean waConsumerInstalled = WhitelistCheck.isPackageInstalled(WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager);
                final boolean waSmbInstalled = WhitelistCheck.isPackageInstalled(WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME, packageManager);
                if (waConsumerInstalled && waSmbInstalled) {
                    launchPlayStoreWithUri("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.");
                } else if (waConsumerInstalled) {
                    launchPlayStoreWithUri("http://play.google.com/store/apps/details?id=" + WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME);
                } else if (waSmbInstalled) {
                    launchPlayStoreWithUri("http://play.google.com/store/apps/details?id=" + WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME);
                }
            }
        }
        private void launchPlayStoreWithUri(String uri) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // Restricting the intent to the Play Store package makes a missing store throw
            // ActivityNotFoundException, which shows the toast below.
            intent.setPackage("com.android.vending");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtility.showErrorToast(getContext(), "Google Play is not installed on the device");
            }
        }

    }

    private void GoBack() {
        try {
            // The root must be focusable and focused so that key events reach its listener.
            binding.getRoot().setFocusableInTouchMode(true);
            binding.getRoot().requestFocus();
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Acts on the key release only, so one press runs once. It returns true to consume
                // the event and false so other keys keep their usual handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    File cacheDir = new File(STICKERS_DIRECTORY_PATH);
                    if (cacheDir.exists()) {
                        DeleteRecursive(cacheDir);
                    }
                    navController.navigateUp();
                    return true;
                } else {
                    return false;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Export is deferred until the interstitial closes or fails to show. The ad reference is
     * cleared and a new one is loaded, so a later click can show another ad. Then the export
     * DownloadFor names runs exactly as the no-ad branch would.
     */
    public void loadadddismis() {
        AdmobInterstitials.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the static reference makes the click handlers take the no-ad path until
                // loadinter provides a new ad.
                AdmobInterstitials.mInterstitialAd = null;
                AdmobInterstitials.loadinter(getActivity(), getString(R.string.admob_inter));

                // Any DownloadFor that doesn't contain "WhatsApp" takes the Telegram branch, which
                // reassigns it to "Telegram".
                if (DownloadFor.contains("WhatsApp")) {
                    DownloadDialog.DisplayProgress();
                    DownloadFor = "WhatsApp";
                    count = 0;
                    DownloadDialog.SetProgress(ImagesUrls.size(), 0);
                    new Thread(() -> {
                        File cacheDir = new File(STICKERS_DIRECTORY_PATH);
                        if (cacheDir.exists()) {
                            DeleteRecursive(cacheDir);
                        }
                        DownloadImages();
                    }).start();
                }else{
                    DownloadDialog.DisplayProgress();
                    DownloadFor = "Telegram";
                    count = 0;
                    DownloadDialog.SetProgress(ImagesUrls.size(), 0);
                    new Thread(() -> {
                        String packagename = searchAvailableTelegram();
                        if (packagename.isEmpty()) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                // clickedView was set by the Telegram click that showed this ad.
                                Snackbar.make(clickedView, "Telegram not found", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                DownloadDialog.HideProgress();
                            }, 100);
                        } else {
                            AddToTelegram();
                        }
                    }).start();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A failed show still runs the export, by going through the same path as a
                // dismissal.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
    }
}
