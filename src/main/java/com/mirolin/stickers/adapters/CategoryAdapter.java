/*
 * Shows sticker categories in a RecyclerView, each row with its upper-cased name, a pack count, a
 * Glide-loaded image and one of five backgrounds chosen by position. The list starts empty and is
 * swapped whole by AddCategory, which redraws every row. A row tap goes to OnCategoryClick, and
 * the operation string fixed at construction decides which of its two methods runs.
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
import com.mirolin.stickers.databinding.CategoryItemBinding;
import com.mirolin.stickers.models.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context context;
    ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
    OnCategoryClick onCategoryClick;
    /**
     * Only "select" and "more" route taps; any other value makes row taps do nothing.
     */
    String operation;

    public CategoryAdapter(Context context, OnCategoryClick onCategoryClick, String operation) {
        this.context = context;
        this.onCategoryClick = onCategoryClick;
        this.operation = operation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel model = categoryModelArrayList.get(position);

        holder.binding.name.setText(model.getName().toUpperCase());

        // The pack count is held as text, so "12" shows as "12 packs".
        holder.binding.packs.setText(model.getPacks().concat(" packs"));

        // Reset on every bind, so a recycled row reports the model at its current position.
        holder.itemView.setOnClickListener(v -> {
            if (operation.equals("select")) {
                onCategoryClick.OnSelect(model);
            } else if (operation.equals("more")) {
                onCategoryClick.OnMore(model);
            }
        });
        try {
            // Exceptions thrown while starting the load are swallowed so binding still sets the
            // background; the image view then keeps whatever it showed before.
            Glide.with(context).load(model.getImageUrl()).into(holder.binding.image);
        } catch (Exception ignored) {
        }

        // Backgrounds cycle through five drawables by position
        if (position % 5 == 0) {
            // Position 7 gives 7 % 5 = 2 and so bg_3; each position sets exactly one background,
            // so a recycled row never keeps its old one.
            holder.binding.background.setBackgroundResource(R.drawable.bg_1);
        }

        if (position % 5 == 1) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_2);
        }

        if (position % 5 == 2) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_3);
        }
        if (position % 5 == 3) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_4);
        }

        if (position % 5 == 4) {
            holder.binding.background.setBackgroundResource(R.drawable.bg_5);
        }
    }

    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, then rebinds all rows.
     */
    public void AddCategory(ArrayList<CategoryModel> categoryModelArrayList) {
        this.categoryModelArrayList = categoryModelArrayList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = CategoryItemBinding.bind(itemView);
        }
    }

    public interface OnCategoryClick {
        void OnSelect(CategoryModel model);

        void OnMore(CategoryModel model);
    }

}
