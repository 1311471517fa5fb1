/*
 * Shows hashtag search results in a list whose first row is a banner ad. getItemViewType gives
 * position 0 type 0, and onCreateViewHolder inflates the ad layout for that type and the search
 * item layout for the rest. onBindViewHolder then either loads an ad or fills a result row. Result
 * rows read the HashtagStory at the same adapter position, and getItemCount is users.size(), so
 * the ad takes the slot of users entry 0, which is never displayed. Row holders set their label
 * theme and click listener once, at creation.
 */
package app.ui.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.api.model.HashtagStory;
import app.api.model.SearchResult;
import app.ui.search.SearchPageFragment;

import app.util.ViewHelpers;

import java.util.ArrayList;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<HashtagStory> users;
    public final SearchPageFragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the first row is an ad
        boolean isUserRow = position != 0;

        // The casts rely on getItemViewType giving position 0 type 0, so the holder bound here is
        // always the one onCreateViewHolder built for that type.
        if (!isUserRow) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A new ad request is built and loaded each time the ad row is bound, so scrolling the
            // row back into view that rebinds it loads another ad.
            AdRequest request = new AdRequest.Builder().build();
            View itemView = holder.itemView;
            AdView adView = (AdView) itemView.findViewById(ViewIds.adView);
            adView.loadAd(request);
        } else {
            UserViewHolder userHolder = (UserViewHolder) holder;

            this.users.get(position).reset();
            RequestManager requests = Glide.with(this.fragment);
            SearchResult hashtag = this.users.get(position).hashtag;

            RequestBuilder<Drawable> request = requests.load(hashtag.profilePicUrl);
            request.apply(new RequestOptions().circleCrop());
            request.transition(DrawableTransitionOptions.withCrossFade());
            // The picture is circle-cropped and fades in. The padding set at the end of this
            // branch leaves 4 dp of the gradient background visible around it on every side.
            request.into((ImageView) userHolder.view.findViewById(ViewIds.profilePic));
            ImageView profilePic;
            int background;
            if (this.fragment.getTheme().darkTheme) {
                profilePic = (ImageView) userHolder.view.findViewById(ViewIds.profilePic);
                background = R.drawable.circle_grad_dark;
            } else {
                profilePic = (ImageView) userHolder.view.findViewById(ViewIds.profilePic);
                background = R.drawable.circle_grad;
            }

            profilePic.setBackgroundResource(background);
            TextView username = (AppTextView) userHolder.view.findViewById(ViewIds.username);
            hashtag = this.users.get(position).hashtag;

            username.setText(hashtag.name);
            TextView fullName = (AppTextView) userHolder.view.findViewById(ViewIds.fullName);
            // The full name and the hashtag icon are set visible on each bind, so a reused row
            // starts out showing them.
            fullName.setVisibility(View.VISIBLE);
            fullName = (AppTextView) userHolder.view.findViewById(ViewIds.fullName);
            hashtag = this.users.get(position).hashtag;

            fullName.setText(hashtag.subtitle);
            ImageView hashtagIcon = (ImageView) userHolder.view.findViewById(ViewIds.hashtag);
            hashtagIcon.setVisibility(View.VISIBLE);
            profilePic = (ImageView) userHolder.view.findViewById(ViewIds.profilePic);
            // Each side gets the same value, 4 dp converted through the fragment's
            // context and truncated to int by the cast.
            float padding = 4;
            Context context = this.fragment.getContext();

            // applyDimension multiplies by the display density. At density 2.0 each side gets 8
            // px, and at 1.5 each side gets 6.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            context = this.fragment.getContext();

            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            context = this.fragment.getContext();

            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            context = this.fragment.getContext();

            profilePic.setPadding(left, top, right, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics()));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // viewType comes from getItemViewType, which returns 0 only for position 0, so exactly one
        // ad holder is ever needed at a time.
        if (viewType == 0) {
            view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.items_ad, parent, false);
            holder = new AdViewHolder(view);
        } else {
            view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_search, parent, false);
            holder = new UserViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // The ad row is counted inside this size. For example, 5 entries give 5 rows: one ad and
        // four results from indices 1 to 4.
        return this.users.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }

        return viewType;
    }

    public SearchAdapter(SearchPageFragment fragment, ArrayList<HashtagStory> users) {
        super();
        this.fragment = fragment;
        this.users = users;
    }


    /**
     * Themes the username and full name labels once, when the holder is created, and attaches a
     * FolderClickListener built with this holder. getAdapter gives that listener the enclosing
     * adapter.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public UserViewHolder(View view) {
            super(view);
            this.view = view;
            AppTextView label = (AppTextView) this.view.findViewById(ViewIds.username);
            ViewHelpers.applyTheme(fragment, label);
            label = (AppTextView) this.view.findViewById(ViewIds.fullName);
            ViewHelpers.applyTheme(fragment, label);
            this.view.setOnClickListener(new FolderClickListener(this));
        }

        public SearchAdapter getAdapter() {
            return SearchAdapter.this;
        }
    }

    /**
     * Needs no setup of its own, because the AdView inside is looked up and loaded on each bind.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View cell) {
            super(cell);
        }
    }
}
