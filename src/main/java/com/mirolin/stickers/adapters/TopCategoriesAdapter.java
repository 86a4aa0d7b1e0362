/*
 * Binds category tiles into a RecyclerView. Each tile is sized so about two fit across, and shows
 * the upper-cased name, a pack count, a Glide image and one of five backgrounds chosen by
 * position. Categories start empty and AddCategory replaces them as a whole. Tile taps go to
 * OnCategoryClick with the tapped model.
 */
package com.mirolin.stickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.SmallCategoryLayoutBinding;
import com.mirolin.stickers.models.CategoryModel;

import java.util.ArrayList;

public class TopCategoriesAdapter extends RecyclerView.Adapter<TopCategoriesAdapter.ViewHolder> {
    ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
    Context context;
    OnCategoryClick onCategoryClick;
    /**
     * Held only to read its current width when sizing each tile.
     */
    RecyclerView recyclerView;

    public TopCategoriesAdapter(Context applicationContext, OnCategoryClick onCategoryClick, RecyclerView recyclerView) {
        this.context = applicationContext;
        this.onCategoryClick = onCategoryClick;
        this.recyclerView = recyclerView;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.small_category_layout, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder holder, int i) {



        // Half the RecyclerView's width minus 40 pixels. For example, a width of 1080 gives 540 −
        // 40 = 500.
        holder.itemView.getLayoutParams().width = (this.recyclerView.getWidth() / 2) - 40;

        CategoryModel categoryModel = this.categoryModelArrayList.get(i);
        // toUpperCase without arguments follows the device's default locale.
        holder.binding.name.setText(categoryModel.getName().toUpperCase());
        // getPacks returns text, so "12" becomes "12 packs".
        holder.binding.packs.setText((categoryModel.getPacks()).concat(" packs"));
        holder.itemView.setOnClickListener(view -> onCategoryClick.OnClick(categoryModel));
        try {
            Glide.with(this.context).load(categoryModel.getImageUrl()).into(holder.binding.image);
        } catch (Exception e) {
        }
        // Cycles five backgrounds by position, for example position 7 gives 7 % 5 = 2 and bg_3.
        // Values 0 to 4 each set one, so every tile replaces the recycled holder's background.
        int n = i % 5;
        if (n == 0) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_1);
        }
        if (n == 1) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_2);

        }
        if (n == 2) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_3);

        }
        if (n == 3) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_4);

        }
        if (n == 4) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_5);

        }
    }

    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    /**
     * Stores the caller's list reference and rebinds all rows through notifyDataSetChanged.
     */
    public void AddCategory(ArrayList<CategoryModel> modelList) {
        this.categoryModelArrayList = modelList;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        SmallCategoryLayoutBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = SmallCategoryLayoutBinding.bind(itemView);
        }
    }

    public interface OnCategoryClick {
        public void OnClick(CategoryModel stickerPack);
    }
}
