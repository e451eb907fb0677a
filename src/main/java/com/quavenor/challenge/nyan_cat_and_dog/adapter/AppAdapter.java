/*
 * Shows a list of AppInfo entries as cards, each with a title and an optional round image, and
 * reports card taps to a listener. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which forward to the public createAppViewHolder and bindViewHolder. Binding reads the item at
 * the given position and either starts an image load through ImageLoader or clears the image
 * through Glide. setClickListener must be called before a card can be tapped, because the holder
 * calls the listener directly.
 */
package com.quavenor.challenge.nyan_cat_and_dog.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavenor.challenge.nyan_cat_and_dog.R;
import com.quavenor.challenge.nyan_cat_and_dog.model.AppInfo;
import com.quavenor.challenge.nyan_cat_and_dog.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so getItemCount reads the caller's current list size; RecyclerView
     * redraws changed rows only after the adapter is notified.
     */
    private List<AppInfo> items;
    private LayoutInflater inflater;
    private AppClickListener listener;
    /**
     * Reassigned on every bind and read only inside bindViewHolder, so after a bind it holds the
     * last row bound, not any particular holder's item.
     */
    private AppInfo currentItem;
    private Context context;

    public AppAdapter(ArrayList<AppInfo> items, Context context){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * viewType goes to the holder, which ignores it. Inflating with attachToRoot false uses the
     * parent's layout params and leaves attaching the view to RecyclerView.
     */
    public AppViewHolder createAppViewHolder(final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.card_app, parent, false);
        return new AppViewHolder(view, viewType);
    }

    public void setClickListener(AppClickListener itemClickListener) {
        this.listener = itemClickListener;
    }


    public void bindViewHolder(final AppViewHolder holder, final int position) {

        currentItem = items.get(position);

        holder.title.setText(currentItem.getTitle());
        // Visibility is set on every bind instead of relying on the layout default.
        holder.title.setVisibility(View.VISIBLE);

        //load the image when there is one, otherwise clear the view
        if(currentItem.getImageUrl() != null && !currentItem.getImageUrl().equals("")) {

            // Loads as a bitmap, cropped to a circle, and shows the placeholder until it arrives.
            ImageLoader.with(context)
                    .asBitmap()
                    .loadUrl(currentItem.getImageUrl())
                    .placeholder(R.drawable.no_image_thumbnail)
                    .circleCrop()
                    .into(holder.image);
        }else {

            // Clearing cancels any pending load for this view and frees its image, so a recycled
            // holder does not keep the picture of a row it showed earlier.
            Glide.with(context)
                    .clear(holder.image);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AppViewHolder) holder ,position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses type 0, so all holders come from card_app and any holder can be recycled
        // for any row.
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent , viewType);
    }

    /**
     * Receives the adapter position of the tapped card and the view that was clicked.
     */
    public interface AppClickListener {
        public void onAppClick(int position, View v);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView container;
        private ImageView image;
        private TextView title;

        private View itemView;

        public AppViewHolder(View itemView, int viewType) {
            super(itemView);

            this.itemView = itemView;

            image = (ImageView) itemView.findViewById(R.id.ivApp);
            container = (CardView) itemView.findViewById(R.id.containerApp);
            title = (TextView) itemView.findViewById(R.id.tvTitle);

            // The holder registers itself, so taps on the card container arrive in onClick below.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is removed or
            // its layout is pending, and that value is passed on unchanged.
            listener.onAppClick(getAdapterPosition(), v);
        }
    }
}
