/*
 * Lists locales with a flag and a radio button, and reports the chosen one through
 * OnCountrySelect. The checked state and row tint come only from each model's isSelected flag,
 * which this adapter reads but never changes, so the caller must update the models and refresh the
 * list to move the selection. Tapping the row and checking the radio both end in OnSelect.
 */
package com.mirolin.stickers.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolin.stickers.R;
import com.mirolin.stickers.databinding.LanguageItemBinding;
import com.mirolin.stickers.models.CountryModel;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    Context context;
    /**
     * Kept as given and never replaced, so it must be non-null; its size is read without a check.
     */
    ArrayList<CountryModel> countryModelArrayList;
    OnCountrySelect onCountrySelect;

    public CountryAdapter(Context context, ArrayList<CountryModel> countryModelArrayList, OnCountrySelect onCountrySelect) {
        this.context = context;
        this.countryModelArrayList = countryModelArrayList;
        this.onCountrySelect = onCountrySelect;
    }

    @NonNull
    @Override
    public CountryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryAdapter.ViewHolder holder, int position) {
        CountryModel model = countryModelArrayList.get(position);
        holder.binding.countryName.setText(model.getLocale().concat(""));
        holder.binding.flag.setImageResource(model.getCountryFlag());
        // A recycled row still holds the previous row's listener, which checking would fire.
        holder.binding.selectRadio.setOnCheckedChangeListener(null);
        holder.binding.selectRadio.setChecked(model.isSelected());

        if (model.isSelected()) {
            // Both branches set a filter, so a recycled row always loses the tint of the row it
            // showed before.
            holder.binding.relative.getBackground().setColorFilter(context.getResources().getColor(R.color.white_top_bottom), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.binding.relative.getBackground().setColorFilter(context.getResources().getColor(R.color.pure_white), PorterDuff.Mode.SRC_ATOP);
        }

        // A tap on an already checked row calls OnSelect directly, so reselecting the current
        // country is still reported.
        holder.itemView.setOnClickListener(v -> {
            // Checking an unchecked radio fires the checked listener, which calls OnSelect.
            if (holder.binding.selectRadio.isChecked()) {
                onCountrySelect.OnSelect(model);
            } else {
                holder.binding.selectRadio.setChecked(true);
            }
        });

        // The listener is set after setChecked above, so binding itself does not fire it.
        // Unchecking is ignored.
        holder.binding.selectRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.binding.selectRadio.setChecked(true);
                // Other rows' radios are not cleared here; they change only when rebound from
                // updated isSelected values.
                onCountrySelect.OnSelect(model);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts every model in the constructor's list, whether selected or not.
        return countryModelArrayList.size();
    }

    public interface OnCountrySelect {
        void OnSelect(CountryModel countryModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LanguageItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = LanguageItemBinding.bind(itemView);
        }
    }
}
