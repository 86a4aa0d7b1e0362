/*
 * Shows stickers as images in a RecyclerView, loaded by Glide, each tap passing that sticker's
 * model to OnStickerClick. The adapter starts with an empty list and shows nothing until
 * AddAllStickers hands it one, which redraws every row.
 */
package com.mirolin.stickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.StickerViewBinding;
import com.mirolin.stickers.models.SingleStickerModel;

import java.util.ArrayList;

public class SingleStickerAdapter extends RecyclerView.Adapter<SingleStickerAdapter.viewHolder> {

    Context context;
    ArrayList<SingleStickerModel> singleStickerModelArrayList;
    OnStickerClick onStickerClick;

    public SingleStickerAdapter(Context context, OnStickerClick onStickerClick) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before AddAllStickers is called.
        singleStickerModelArrayList = new ArrayList<>();
        this.onStickerClick = onStickerClick;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new viewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        SingleStickerModel model = singleStickerModelArrayList.get(position);
        // Set on every bind so a recycled row reports the model now at its position.
        holder.itemView.setOnClickListener(v-> {
            onStickerClick.onClick(model);
        });
        // A failed start of the load is swallowed; the image view then keeps its previous picture,
        // which may be another sticker's.
        try {
            Glide.with(context).load(model.getStickerUrl()).into(holder.binding.stickerImage);
        } catch (Exception ignored){}
    }

    @Override
    public int getItemCount() {
        return singleStickerModelArrayList.size();
    }

    public void AddAllStickers(ArrayList<SingleStickerModel> singleStickerModelArrayList){
        // Stores the caller's list itself, not a copy; passing null would make getItemCount throw.
        this.singleStickerModelArrayList = singleStickerModelArrayList;
        notifyDataSetChanged();

    }

    static class viewHolder extends RecyclerView.ViewHolder {
        StickerViewBinding binding;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            binding = StickerViewBinding.bind(itemView);
        }
    }

    public interface OnStickerClick {
        void onClick(SingleStickerModel singleStickerModel);
    }
}
