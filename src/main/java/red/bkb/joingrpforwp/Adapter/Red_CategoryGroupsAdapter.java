/*
 * Shows a list of category names as tappable rows, each with an optional image, and opens the
 * items screen for the tapped category. The view holder sizes each row from the screen size at
 * creation. The bind step fills the text, font, image and click handler for each position. It
 * reads the adapter's context, list and listImages fields, so these must be set before the first
 * row is built.
 */
package red.bkb.joingrpforwp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import red.bkb.joingrpforwp.R;
import red.bkb.joingrpforwp.Red_CategoryItemsActivity;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

public class Red_CategoryGroupsAdapter extends RecyclerView.Adapter<Red_CategoryGroupsAdapter.UserViewHolder> {

    public interface SolidAdapterListener {
        void onUserClick(int i);
    }

    SolidAdapterListener listener;
    Context context;
    String exname;
    Activity activity;

    /**
     * onBindViewHolder reads listImages at the same position as list. The two lists must therefore
     * line up, and listImages must be at least as long.
     */
    public Red_CategoryGroupsAdapter(Context context, ArrayList<String> list, ArrayList<String> listImages) {
        this.context = context;
        this.list = list;
        this.listImages = listImages;
    }

    /**
     * Leaves listImages null, so onBindViewHolder skips the image load and rows made through this
     * constructor show text only. The activity and exname values are only stored.
     */
    public Red_CategoryGroupsAdapter(Activity activity, String exname, Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.exname = exname;
    }

    ArrayList<String> list, listImages;

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.red_item_category_list, viewGroup, false);
        UserViewHolder viewHolder = new UserViewHolder(view);
        return viewHolder;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout item_layout;
        ImageView item_img;
        TextView item_tv;


        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            item_layout = this.view.findViewById(R.id.item_layout);
            item_img = this.view.findViewById(R.id.item_img);
            item_tv = this.view.findViewById(R.id.item_tv);

            // UserViewHolder is an inner (non-static) class, so context here is the adapter's
            // field. Sizes scale from a 1080x1920 reference with integer division. On a 720x1280
            // screen the row is 992*720/1080 = 661 by 218*1280/1920 = 145 pixels, and each margin
            // is 13 pixels.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(992 * width / 1080, 218 * height / 1920);
            mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            mLayoutParams.setMargins(20 * width / 1080, 20 * height / 1920, 20 * width / 1080, 20 * height / 1920);
            item_layout.setLayoutParams(mLayoutParams);

            LinearLayout.LayoutParams mLayoutParams0 = new LinearLayout.LayoutParams(175 * width / 1080, 175 * height / 1920);
            mLayoutParams0.gravity = Gravity.CENTER;
            item_img.setLayoutParams(mLayoutParams0);

            LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams1.gravity = Gravity.CENTER;
            item_tv.setLayoutParams(mLayoutParams1);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder userViewHolder, final int i) {
        // Concatenating with "" turns a null entry into the text "null" instead of passing null to
        // setText.
        userViewHolder.item_tv.setText("" + list.get(i));
        // The font is read from the app's assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "lato_regular.ttf");
        userViewHolder.item_tv.setTypeface(typeface);

        // The URI loads from the APK's assets. Entries in listImages are file names under
        // assets/Images; the four-argument constructor gives none, so its rows show no image.
        if (listImages != null) {
            Glide.with(context).load("file:///android_asset/Images/" + listImages.get(i)).into(userViewHolder.item_img);
        }
        userViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category is this row's string. Language is read from the static field when the
                // row is tapped, not when it was bound, so a later change to that field shows up
                // here.
                context.startActivity(new Intent(context, Red_CategoryItemsActivity.class)
                        .putExtra("Category", list.get(i))
                        .putExtra("Language", Red_ConstValue.selectGroupListLanguage)
                );
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count comes from list alone, so listImages never limits how many rows appear.
        return list.size();
    }


}
