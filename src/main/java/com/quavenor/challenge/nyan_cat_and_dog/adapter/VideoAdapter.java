/*
 * Binds VideoInfo items to card_video rows, each with a thumbnail, a title and a set of buttons
 * chosen from the item's state. The thumbnail comes from the app's assets or from a default
 * drawable, and either request is built first and then loaded into the ImageView in one shared
 * step. Taps on the card or its buttons go to VideoClickListener and long presses on the card go
 * to VideoLongClickListener, both with the holder's adapter position. Callers tell the buttons
 * apart by the View argument. Both listeners must be set before the user interacts with a row.
 */
package com.quavenor.challenge.nyan_cat_and_dog.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavenor.challenge.nyan_cat_and_dog.R;
import com.quavenor.challenge.nyan_cat_and_dog.model.VideoInfo;
import com.quavenor.challenge.nyan_cat_and_dog.util.AppRequestBuilder;
import com.quavenor.challenge.nyan_cat_and_dog.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the video list. A row shows delete, cancel or download depending on the item's
 * available, downloaded and download id state.
 */
public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount reads the caller's list on each call.
     */
    private List<VideoInfo> items;
    private LayoutInflater inflater;
    private VideoClickListener listener;
    private VideoLongClickListener longClickListener;
    /**
     * Overwritten on each bind and read only inside bindViewHolder.
     */
    private VideoInfo currentItem;
    private Context context;

    public VideoAdapter(ArrayList<VideoInfo> items, Context context){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * viewType is ignored; every row uses the card_video layout.
     */
    public VideoViewHolder createVideoViewHolder(final ViewGroup parent, final int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.card_video, parent, false));
    }

    public void setClickListener(VideoClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setLongClickListener(VideoLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * downloaded is checked before downloadId. For example, available=true, downloaded=true and
     * downloadId=42 shows only Delete, because downloadId is read only in the not-downloaded
     * branch. With available=false, neither flag nor downloadId is read.
     */
    public void bindViewHolder(final VideoViewHolder holder, final int position) {

        currentItem = items.get(position);


        // Raw type, because the two branches build requests for the same target and into() is
        // called once after either one.
        AppRequestBuilder mRequestBuilder;

        if(currentItem.getImagePath() != null && !currentItem.getImagePath().equals("")) {

            holder.image.setVisibility(View.VISIBLE);
            mRequestBuilder = ImageLoader.with(context)
                    .loadUrl("file:///android_asset/images/" + currentItem.getImagePath());

        }else {
            holder.image.setVisibility(View.VISIBLE);
            // A null or empty path falls back to the bundled default_image drawable.
            mRequestBuilder = ImageLoader.with(context)
                    .loadResource(R.drawable.default_image);
        }

        // Every bind starts a load into this view, which replaces any request still running for
        // the holder's previous row.
        mRequestBuilder.into(holder.image);

        holder.title.setText(currentItem.getTitle());

        //check for visibility
        if(currentItem.isAvailable()){

            // Each branch sets every conditional view explicitly, because a recycled holder keeps
            // the visibility left by the row it showed before.
            holder.border.setVisibility(View.VISIBLE);

            if(currentItem.isDownloaded()) {

                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.onlineText.setVisibility(View.GONE);

            }else {

                holder.onlineText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);

                // A non-zero download id on an item that is not downloaded is treated as a download in
                // progress, so Cancel is shown instead of Download.
                if(currentItem.getDownloadId() != 0){//download in progress

                    holder.downloadButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.VISIBLE);

                }else {

                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.GONE);

                }
            }

        }else {

            // Unavailable rows keep only the thumbnail and title. This method never changes the
            // watch button's visibility.
            holder.onlineText.setVisibility(View.GONE);
            holder.border.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VideoViewHolder) holder ,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    /**
     * Called for taps on the card and on the download, watch, delete and cancel buttons; the View
     * argument tells which one.
     */
    public interface VideoClickListener {
        public void onVideoButtonClick(int position, View v);
    }

    /**
     * Called only from onLongClick, for long presses on the card container.
     */
    public interface VideoLongClickListener {
        public void onVideoItemClick(int position, View v);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,  View.OnLongClickListener {

        private CardView container;
        private ImageView image;
        private TextView title;
        private TextView onlineText;
        private Button downloadButton;
        private Button watchButton;
        private Button cancelButton;
        private Button deleteButton;
        private View border;

        /**
         * All views are looked up once here and kept in fields, so bindViewHolder makes no
         * findViewById calls.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);

            container = (CardView) itemView.findViewById(R.id.containerVideo);
            image = (ImageView) itemView.findViewById(R.id.ivVideo);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            onlineText = (TextView) itemView.findViewById(R.id.tvOnline);
            downloadButton = (Button) itemView.findViewById(R.id.btnDownload);
            watchButton = (Button) itemView.findViewById(R.id.btnWatch);
            cancelButton = (Button) itemView.findViewById(R.id.btnCancel);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
            border = itemView.findViewById(R.id.vBorder);


            // The container gets both a long-click and a click listener. Because onLongClick
            // returns true, a long press reaches only the long-click listener.
            container.setOnLongClickListener(this);
            container.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            watchButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // listener must be set before any tap. The position is NO_POSITION (-1) while the row
            // is removed or its layout is pending.
            listener.onVideoButtonClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {

            // Returning true consumes the long click, so the card's click does not also fire.
            // longClickListener must be set beforehand.
            longClickListener.onVideoItemClick(getAdapterPosition(), v);
            return true;
        }
    }

}
