/*
 * Shows sticker bitmaps in a RecyclerView, each row with a delete button. A delete tap is reported
 * through OnStickerClick with the sticker and the row's current layout position. The list given to
 * the constructor is held by reference, and the adapter itself never removes items from it.
 */
package com.mirolin.stickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.StickerSelectLayoutBinding;
import com.mirolin.stickers.models.SingleStickerModel;

import java.util.ArrayList;

public class StickerSelectAdapter extends RecyclerView.Adapter<StickerSelectAdapter.ViewHolder> {
    Context context;
    ArrayList<SingleStickerModel> singleStickerModelArrayList;
    OnStickerClick onStickerClick;
    public StickerSelectAdapter(Context applicationContext, ArrayList<SingleStickerModel> stickerModelArrayList, OnStickerClick onStickerClick) {
        this.context = applicationContext;
        this.singleStickerModelArrayList = stickerModelArrayList;
        this.onStickerClick = onStickerClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        StickerSelectLayoutBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = StickerSelectLayoutBinding.bind(itemView);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than the stored one.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_select_layout, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder holder, int i) {
        SingleStickerModel singleStickerModel = singleStickerModelArrayList.get(i);
        holder.binding.stickerImage.setImageBitmap(singleStickerModel.getStickerBitmap());
        // Every bind forces the delete layout: the delete button is shown, and the text label and
        // add button are hidden, whatever the recycled holder showed before.
        holder.binding.deleteStk.setVisibility(View.VISIBLE);
        holder.binding.stkText.setVisibility(View.GONE);
        holder.binding.add.setVisibility(View.GONE);

        // The position is read at tap time instead of captured from i, so it follows the row after
        // earlier removals have been laid out.
        holder.binding.deleteStk.setOnClickListener(view -> onStickerClick.OnDelete(singleStickerModel, holder.getLayoutPosition()));


    }

    public int getItemCount() {
        return singleStickerModelArrayList.size();
    }


    public interface OnStickerClick {
        void OnDelete(SingleStickerModel singleStickerModel, final int i);
    }
}
