/*
 * Shows the photos chosen for a form as a grid of square thumbnails, followed by an "add" tile
 * while fewer than maxImgCount photos are chosen. The adapter keeps its own copy of the paths:
 * callers change their list and hand it over again with setImages. getImages returns the chosen
 * paths only, never the add tile, as an ArrayList. A tap is reported to the
 * OnRecyclerViewItemClickListener with the photo's position, or with IMAGE_ITEM_ADD (-1) for the
 * add tile; the screens open the previewer or the camera/album menu from there.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final int IMAGE_ITEM_ADD = -1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int maxImgCount;
    private final ArrayList<String> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return new ArrayList<>(images);
    }

    /**
     * True while the add tile is shown after the photos.
     */
    private boolean hasAddTile() {
        return images.size() < maxImgCount;
    }

    @Override
    public int getItemCount() {
        return images.size() + (hasAddTile() ? 1 : 0);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iv_img;
        private int clickPosition;

        private SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            if (position >= images.size()) {
                iv_img.setScaleType(ImageView.ScaleType.CENTER);
                iv_img.setImageResource(android.R.drawable.ic_input_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(images.get(position)).into(iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
