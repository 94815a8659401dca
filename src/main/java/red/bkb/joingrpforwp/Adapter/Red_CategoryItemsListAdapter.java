/*
 * Lists group records for one category and lets the user join a group through a confirmation
 * dialog. Binding fills the name, category and language from the model at each position, and also
 * writes the id and link into views it then hides. Tapping a row builds a dialog for that
 * position. The dialog's confirm button checks that the app with package com.whatsapp is installed
 * and that the link has the expected invite prefix. Only then does it open the link in that app.
 * Every size is scaled from a 1080x1920 reference using the display metrics of the adapter's
 * context.
 */
package red.bkb.joingrpforwp.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.R;

public class Red_CategoryItemsListAdapter extends RecyclerView.Adapter<Red_CategoryItemsListAdapter.UserViewHolder> {

    public interface SolidAdapterListener {
        void onUserClick(int i);
    }

    SolidAdapterListener listener;
    Context context;
    String category, language;

    /**
     * The list is read by position in both binding and the dialog, so it must not change between
     * binding a row and tapping it.
     */
    public Red_CategoryItemsListAdapter(Context context, String category, String language, ArrayList<Red_GroupModel> list) {
        this.context = context;
        this.list = list;
        this.category = category;
        this.language = language;

    }

    ArrayList<Red_GroupModel> list;

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.red_item_category_items_list, viewGroup, false);
        UserViewHolder viewHolder = new UserViewHolder(view);
        return viewHolder;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout item_layout;
        TextView item_Name, item_Category, item_Language, item_Link, item_ID;
        LinearLayout layName, layCat, layLang;
        TextView tv_l1, tv_c1, tv_n1;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            item_layout = this.view.findViewById(R.id.item_layout);
            item_ID = this.view.findViewById(R.id.item_Id);
            item_Name = this.view.findViewById(R.id.item_Name);
            item_Category = this.view.findViewById(R.id.item_Category);
            item_Language = this.view.findViewById(R.id.item_Language);
            item_Link = this.view.findViewById(R.id.item_Link);
            layName = this.view.findViewById(R.id.layName);
            layCat = this.view.findViewById(R.id.layCat);
            layLang = this.view.findViewById(R.id.layLang);
            tv_l1 = this.view.findViewById(R.id.tv_l1);
            tv_c1 = this.view.findViewById(R.id.tv_c1);
            tv_n1 = this.view.findViewById(R.id.tv_n1);
            // A margin of 20 reference units on a 720x1280 screen is 20*720/1080 = 13 pixels wide
            // and 20*1280/1920 = 13 pixels tall, after integer division.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mLayoutParams.setMargins(20 * width / 1080, 20 * height / 1920, 20 * width / 1080, 20 * height / 1920);
            item_layout.setLayoutParams(mLayoutParams);

            // One LayoutParams object is shared by all five text views, so a later change to it
            // would resize every one of them.
            LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            item_Name.setGravity(Gravity.CENTER);
            item_Name.setLayoutParams(mLayoutParams1);

            item_ID.setGravity(Gravity.CENTER);
            item_ID.setLayoutParams(mLayoutParams1);

            item_Category.setGravity(Gravity.CENTER);
            item_Category.setLayoutParams(mLayoutParams1);

            item_Language.setGravity(Gravity.CENTER);
            item_Language.setLayoutParams(mLayoutParams1);

            item_Link.setGravity(Gravity.CENTER);
            item_Link.setLayoutParams(mLayoutParams1);

            LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams2.setMargins(20 * width / 1080, 20 * height / 1920, 20 * width / 1080, 20 * height / 1920);
            layName.setLayoutParams(mLayoutParams2);

            // The category and language rows get 15-unit margins against 20 for the name row. Each
            // row has its own LayoutParams, so they can be changed separately.
            LinearLayout.LayoutParams mLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams3.setMargins(15 * width / 1080, 15 * height / 1920, 15 * width / 1080, 15 * height / 1920);
            layCat.setLayoutParams(mLayoutParams3);

            LinearLayout.LayoutParams mLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams4.setMargins(15 * width / 1080, 15 * height / 1920, 15 * width / 1080, 15 * height / 1920);
            layLang.setLayoutParams(mLayoutParams4);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder userViewHolder, final int i) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "lato_regular.ttf");
        userViewHolder.tv_c1.setTypeface(typeface);
        userViewHolder.tv_l1.setTypeface(typeface);
        userViewHolder.tv_n1.setTypeface(typeface);
        userViewHolder.item_Name.setTypeface(typeface);
        userViewHolder.item_Category.setTypeface(typeface);
        userViewHolder.item_Language.setTypeface(typeface);
        // The id and link are written into views that are hidden just below. The join dialog reads
        // the link from list again rather than from these views.
        userViewHolder.item_ID.setText("" + list.get(i).getId());
        userViewHolder.item_Name.setText("" + list.get(i).getName());
        userViewHolder.item_Category.setText("" + list.get(i).getCategory());
        userViewHolder.item_Language.setText("" + list.get(i).getLanguage());
        userViewHolder.item_Link.setText("" + list.get(i).getLink());


        userViewHolder.item_ID.setVisibility(View.GONE);
        userViewHolder.item_Link.setVisibility(View.GONE);
        // A new listener replaces the old one on every bind. It captures the bound position i,
        // which openJoinDialog uses to find the model.
        userViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openJoinDialog(i);
            }
        });

    }

    /**
     * Builds a fresh dialog on every call, sizes it from the screen, and wires two buttons:
     * confirm tries to open the group link at index i, cancel only closes it.
     */
    private void openJoinDialog(final int i) {
        final Dialog joinDialog = new Dialog(context);
        // Android rejects window features requested after content is set, so this call must stay
        // before setContentView.
        joinDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout's own drawing show, with
        // no default dialog frame around it.
        joinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        joinDialog.setContentView(R.layout.red_dialog_popup);
        LinearLayout layoutOpenpoup = joinDialog.findViewById(R.id.layoutOpenpoup);
        TextView tv_text = joinDialog.findViewById(R.id.tv_text);
        ImageView btnYes = joinDialog.findViewById(R.id.btnJoin);
        ImageView btnNo = joinDialog.findViewById(R.id.btnCancel);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "lato_regular.ttf");
        tv_text.setTypeface(typeface);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // On a 720x1280 screen the popup is 911*720/1080 = 607 by 570*1280/1920 = 380 pixels, and
        // each button is 211 by 93.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(911 * width / 1080, 570 * height / 1920);
        layoutOpenpoup.setLayoutParams(mLayoutParams);

        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(317 * width / 1080, 140 * height / 1920);
        mLayoutParams1.gravity = Gravity.CENTER;
        btnYes.setLayoutParams(mLayoutParams1);

        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(317 * width / 1080, 140 * height / 1920);
        mLayoutParams2.gravity = Gravity.CENTER;
        btnNo.setLayoutParams(mLayoutParams2);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks run in order. First the target package must be installed; only then
                // is the link's text inspected.
                if (appInstalledOrNot("com.whatsapp")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // This is a substring test, not a prefix test, so any link containing the
                    // invite prefix anywhere passes. A link without it shows a toast and opens
                    // nothing.
                    if (list.get(i).getLink().contains("https://chat.whatsapp.com/")) {
                        browserIntent.setData(Uri.parse(list.get(i).getLink()));
                        // Setting the package limits the view intent to that one app, so no app
                        // chooser appears.
                        browserIntent.setPackage("com.whatsapp");
                        context.startActivity(browserIntent);
                    } else {
                        Toast.makeText(context, "link give not proper", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "WhatsApp not installed in this device  ", Toast.LENGTH_SHORT).show();
                }
                // The dialog is closed whichever branch ran: link opened, bad link, or app
                // missing.
                joinDialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinDialog.dismiss();

            }
        });

        joinDialog.show();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Asks the package manager for the package's info. A NameNotFoundException means it is not
     * installed and gives false; any successful lookup gives true. For example, "com.whatsapp"
     * returns false on a device without that package.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
