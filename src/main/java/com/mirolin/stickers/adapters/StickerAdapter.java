/*
 * Binds a list of sticker packs into RecyclerView rows. Each row shows the pack's name, download
 * count, size, how long ago it was uploaded, a premium badge, a favourite heart and up to six
 * preview images loaded with Glide. The list starts empty and is replaced as a whole by
 * AddStickerPack, which rebinds every row. Every fourth row also shows a native ad that is loaded
 * while the row is bound, and the other rows hide the ad area. Row taps and heart taps go to the
 * OnStickerPackClick callback. packType decides whether the preview images come from the pack's
 * sticker list or from its five fixed sticker fields.
 */
package com.mirolin.stickers.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.StickerItemBinding;
import com.mirolin.stickers.models.StickerModel;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    Context context;
    OnStickerPackClick onStickerPackClick;
    /**
     * Compared with "MY" in onBindViewHolder to choose where the preview images come from. Any
     * other value uses getSticker1 to getSticker5.
     */
    String packType;
    /**
     * AddStickerPack replaces this reference instead of copying into it. Until the first call it
     * is empty, so getItemCount returns 0.
     */
    ArrayList<StickerModel> stickerModelArrayList;

    public StickerAdapter(Context applicationContext, OnStickerPackClick onStickerPackClick, String myStick) {
        this.context = applicationContext;
        this.packType = myStick;
        this.stickerModelArrayList = new ArrayList<>();
        this.onStickerPackClick = onStickerPackClick;
    }

    /**
     * Inflates with the context stored in the adapter, not the parent's context.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sticker_item, viewGroup, false));
    }

    /**
     * One field shared by every row. Each bind overwrites it and reads it straight away.
     */
    boolean liked = false;

    public void onBindViewHolder(ViewHolder holder, int i) {
        // Picks positions 3, 7, 11 and so on: position 3 gives 4 % 4 = 0. Binding such a row
        // builds a new request and loader, including when the row scrolls back into view.
        if ((i + 1) % 4 == 0) {
            holder.binding.nativeLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        private ColorDrawable backgroundColor;

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(backgroundColor).build();
                            holder.binding.nativeAd.setStyles(styles);
                            holder.binding.nativeAd.setNativeAd(nativeAd);
                        }

                    }).build().
                    loadAd(adRequest);
        } else {
            holder.binding.nativeLayout.setVisibility(View.GONE);

        }
        // Reads the pack after the ad branch, so i must be a valid index into the current list.
        StickerModel stickerModel = this.stickerModelArrayList.get(i);
        holder.binding.stickerName.setText(stickerModel.getStickerName());
        holder.binding.downloads.setText(stickerModel.getDownloads());
        holder.binding.size.setText(stickerModel.getSize());
        // Detail and favourite are set in both branches because recycled holders keep the
        // previous pack's visibility.
        if (stickerModel.getDownloads().equals("")) {
            holder.binding.detail.setVisibility(View.GONE);
            holder.binding.addToFavourite.setVisibility(View.GONE);
        } else {
            holder.binding.detail.setVisibility(View.VISIBLE);
            holder.binding.addToFavourite.setVisibility(View.VISIBLE);
        }
        // LastUpload
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        // Converting through the UTC zone keeps the same wall-clock fields, so the parsed time is
        // treated as UTC.
        LocalDateTime createDate = LocalDateTime.parse(stickerModel.getLastAdded(), dateFormatter).atZone(ZoneId.of("UTC")).toLocalDateTime();

        String dateString = "";
        String status = "";
        // Whole days between the upload time and the time now, both in UTC. A future timestamp
        // gives a negative count, which matches no branch and leaves both texts empty.
        int numberOfDays = Integer.parseInt(String.valueOf(ChronoUnit.DAYS.between(createDate, LocalDateTime.now(ZoneId.of("UTC")))));
        // For example, 0 days shows the today text, 1 shows yesterday, and 12 shows "12" beside
        // the days-ago text.
        if (numberOfDays == 0) {
            status = context.getString(R.string.today);
        } else if (numberOfDays == 1) {
            status = context.getString(R.string.yesterday);
        } else if (numberOfDays > 1 && numberOfDays < 31) {
            status = context.getString(R.string.days_ago);
            dateString = String.valueOf(numberOfDays);
        } else if (numberOfDays >= 31) {
            // Months are counted as 30 days, for example 75 days gives 2. From 365 days it
            // switches to years, so 360 to 364 days give 12 months.
            dateString = String.valueOf(numberOfDays / 30);
            if (numberOfDays >= 365) {

                // Whole years replace the month count, for example 800 days gives 800 / 365 = 2.
                dateString = String.valueOf(numberOfDays / 365);
                status = context.getString(R.string.years_ago);
            } else {
                status = context.getString(R.string.months_ago);
            }
        }
        if (stickerModel.isPremium()) {
            holder.binding.premiumLogo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so non-premium rows keep the same layout as
            // premium ones.
            holder.binding.premiumLogo.setVisibility(View.INVISIBLE);

        }
        // Both texts are set on every bind, even when empty, so a recycled holder doesn't keep the
        // previous pack's age.
        holder.binding.addedTime.setText("" + status);
        holder.binding.lastAdded.setText("" + dateString);

        // The click toggles this row's own pack, so each heart follows its pack's state.
        liked = stickerModel.isFavorite();
        if (liked) {
            holder.binding.addToFavourite.setImageResource(R.drawable.fvrt_enabled);
        } else {
            holder.binding.addToFavourite.setImageResource(R.drawable.fvrt_disabled);

        }
        // The callback gets the model before setFavorite flips it. OnUnLike therefore sees
        // isFavorite still true, and OnLike sees it still false. Repeated taps alternate because
        // each tap reads the model's current flag.
        holder.binding.addToFavourite.setOnClickListener(view -> {
            if (stickerModel.isFavorite()) {
                holder.binding.addToFavourite.setImageResource(R.drawable.fvrt_disabled);
                onStickerPackClick.OnUnLike(stickerModel);
                stickerModel.setFavorite(false);
            } else {
                holder.binding.addToFavourite.setImageResource(R.drawable.fvrt_enabled);

                onStickerPackClick.OnLike(stickerModel);
                stickerModel.setFavorite(true);

            }
        });
        // A tap anywhere on the row passes the whole pack model to onClick.
        holder.itemView.setOnClickListener(view -> onStickerPackClick.onClick(stickerModel));
        // A "MY" pack with fewer than five stickers loads null into the slots it has no sticker
        // for, which clears them. Any failure loading images is swallowed silently, and any image
        // slots not yet set keep whatever the recycled holder showed before.
        try {
            if (packType.equals("MY")) {
                Glide.with(this.context).load(stickerModel.getCoverImage()).into(holder.binding.stickerMainImage);
                Glide.with(this.context).load(stickerModel.getStickersList().size() > 0 ? stickerModel.getStickersList().get(0) : null).into(holder.binding.img1);
                Glide.with(this.context).load(stickerModel.getStickersList().size() > 1 ? stickerModel.getStickersList().get(1) : null).into(holder.binding.img2);
                Glide.with(this.context).load(stickerModel.getStickersList().size() > 2 ? stickerModel.getStickersList().get(2) : null).into(holder.binding.img3);
                Glide.with(this.context).load(stickerModel.getStickersList().size() > 3 ? stickerModel.getStickersList().get(3) : null).into(holder.binding.img4);
                Glide.with(this.context).load(stickerModel.getStickersList().size() > 4 ? stickerModel.getStickersList().get(4) : null).into(holder.binding.img5);
            } else {
                Glide.with(this.context).load(stickerModel.getCoverImage()).into(holder.binding.stickerMainImage);
                Glide.with(this.context).load(stickerModel.getSticker1()).into(holder.binding.img1);
                Glide.with(this.context).load(stickerModel.getSticker2()).into(holder.binding.img2);
                Glide.with(this.context).load(stickerModel.getSticker3()).into(holder.binding.img3);
                Glide.with(this.context).load(stickerModel.getSticker4()).into(holder.binding.img4);
                Glide.with(this.context).load(stickerModel.getSticker5()).into(holder.binding.img5);

            }


        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return stickerModelArrayList.size();
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show only after
     * another notify. notifyDataSetChanged rebinds every visible row.
     */
    public void AddStickerPack(ArrayList<StickerModel> stickerModelArrayList) {
        this.stickerModelArrayList = stickerModelArrayList;
        notifyDataSetChanged();
    }


    /**
     * Binds the row view once at creation, so onBindViewHolder reaches the child views through
     * binding without looking them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        StickerItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = StickerItemBinding.bind(itemView);
        }
    }

    /**
     * Hosts receive row taps through onClick and heart toggles through OnLike and OnUnLike.
     */
    public interface OnStickerPackClick {
        void onClick(StickerModel stickerModel);

        void OnLike(StickerModel stickerModel);

        void OnUnLike(StickerModel stickerModel);
    }

}
