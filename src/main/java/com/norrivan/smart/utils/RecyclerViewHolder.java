/*
 * A RecyclerView view holder that finds child views by id once, caches them, and offers setters
 * that each return the holder so calls can be chained. The image setters load a URL through
 * Picasso into a cached view, with the same gray color shown while loading and on failure. The
 * scaled variant first stores its scale in the imgScale field, and the inner transformation reads
 * that field later, when Picasso runs it. Since the cache lives in the holder, binding new data to
 * a reused holder reaches the same child views without searching again.
 */
package com.norrivan.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.togglebutton.ToggleButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "RecyclerViewHolder";
    /**
     * Filled lazily by findViewById. When itemView has no view with an id, null is stored, so the
     * next lookup for that id searches itemView again.
     */
    private SparseArray<View> mViews;

    /**
     * Context used only to obtain the Picasso instance for image loads.
     */
    private Context mContext;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>();
    }

    /**
     * The cast to T is unchecked, so a wrong view type does not fail here. It fails with
     * ClassCastException where the caller assigns the result, e.g. setText given the id of an
     * ImageView.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView)getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button)getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView)getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return (ImageButton)getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText)getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout)getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout)getView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setToggleState(int btnId, boolean state) {
        ToggleButton toggleButton = findViewById(btnId);
        if (state) {
            toggleButton.toggleOn();
        } else {
            toggleButton.toggleOff();
        }
        return this;
    }

    public RecyclerViewHolder setSwitchButtonState(int btnId, boolean state) {
        SwitchButton switchButton = findViewById(btnId);
        switchButton.setChecked(state);
        return this;
    }

    /**
     * Same load as saveImageCache, but the view for imgId must be a CircleImageView.
     */
    public RecyclerViewHolder saveCircleImageCache(int imgId, String url) {
        CircleImageView imageView = findViewById(imgId);
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.color.placeholder_gray)
                .error(R.color.placeholder_gray)
                .into(imageView);
        return this;
    }

    public RecyclerViewHolder saveImageCache(int imgId, String url) {
        ImageView imageView = findViewById(imgId);
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.color.placeholder_gray)
                .error(R.color.placeholder_gray)
                .into(imageView);
        return this;
    }

    /**
     * The context argument is ignored; the load uses the holder's own mContext.
     */
    public RecyclerViewHolder setImageUrlBase(Context context, int imgId, String url) {
        return saveImageCache(imgId, url);
    }

    /**
     * Shared between saveScaleImageCache and CropSquareTransformation. It starts at 1, which
     * leaves bitmaps at their decoded size.
     */
    private float imgScale = 1.f;
    public RecyclerViewHolder saveScaleImageCache(int imgId, String url, float scale) {
        ImageView imageView = findViewById(imgId);
        // Stored before the request because the transformation reads the field when Picasso runs
        // it, not when it is built. It therefore uses the scale last stored on this holder.
        imgScale = scale;
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.color.placeholder_gray)
                .error(R.color.placeholder_gray)
                .transform(new CropSquareTransformation())
                .into(imageView);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView textView = findViewById(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public RecyclerViewHolder setTextBold(int viewId, boolean bold) {
        TextView textView = findViewById(viewId);
        textView.getPaint().setFakeBoldText(bold);
        return this;
    }

    public RecyclerViewHolder setImageResource(int imageViewId, int resId) {
        ImageView view = findViewById(imageViewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackground(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener clickListener) {
        View view = findViewById(viewId);
        view.setOnClickListener(clickListener);
        return this;
    }

    /**
     * This overload is chosen by the listener's static type, and the view for viewId must be a
     * SwitchButton.
     */
    public RecyclerViewHolder setClickListener(int viewId, SwitchButton.OnShortClickListener clickListener) {
        SwitchButton switchButton = findViewById(viewId);
        switchButton.setOnShortClickListener(clickListener);
        return this;
    }


    public RecyclerViewHolder setLongClickListener(int viewId, View.OnLongClickListener longClickListener) {
        View view = findViewById(viewId);
        view.setOnLongClickListener(longClickListener);
        return this;
    }

    public RecyclerViewHolder setSwitchState(int viewId, boolean state) {
        Switch view = findViewById(viewId);
        view.setChecked(state);
        return this;
    }

    /**
     * An inner, non-static class, so it can read the holder's imgScale. It divides both sides by
     * the scale and keeps the aspect ratio: 1200x800 at scale 2 becomes 600x400, and a scale below
     * 1 enlarges.
     */
    public class CropSquareTransformation implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = Bitmap.createScaledBitmap(source, (int) (width/imgScale), (int) (height/imgScale), true);
            // Picasso requires the source to be recycled when a new bitmap is returned.
            // createScaledBitmap can return the source itself when the size is unchanged, as at
            // scale 1, and recycling it then would ruin the result.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        /**
         * Picasso adds this key to its cache key, so one URL loaded at two scales is cached as two
         * separate entries.
         */
        @Override public String key() { return "square(" + imgScale + ")"; }
    }

}
