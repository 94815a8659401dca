/*
 * Runs the start screen. On creation it goes full screen, finds its views, loads the user-added
 * group list from preferences into a static field, and scales every view from a 1080x1920
 * reference. On the first launch it first writes an empty serialized list and clears the
 * first-time flag, so the load that follows always has a stored list to parse. The remaining
 * public methods are click handlers: they open other screens, share a store link through a
 * chooser, or open the store page to rate the app.
 */
package red.bkb.joingrpforwp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

public class Red_MainActivity extends AppCompatActivity {
    LinearLayout lay_main, lay_Menu;
    ImageView imgTopIcon, imgTopTitle, imgShare, imgPadLock, imgMenu, imgRate, imgStart, imgAddGrps;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.red_activity_main);
        context = this;

        lay_main = findViewById(R.id.lay_main);
        lay_Menu = findViewById(R.id.lay_Menu);
        imgTopIcon = findViewById(R.id.imgTopIcon);
        imgTopTitle = findViewById(R.id.imgTopTitle);
        imgShare = findViewById(R.id.imgShare);
        imgPadLock = findViewById(R.id.imgPadLock);
        imgMenu = findViewById(R.id.imgMenu);
        imgRate = findViewById(R.id.imgRate);
        imgStart = findViewById(R.id.imgStart);
        imgAddGrps = findViewById(R.id.imgAddGrps);

        // initSharedValue does not touch views. resize needs the views looked up just above, so it
        // must run after them.
        initSharedValue();
        resize();
    }

    // Sizes are scaled from a 1080x1920 reference layout.
    private void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lay_main.setOrientation(LinearLayout.VERTICAL);
        lay_main.setLayoutParams(mLayoutParams);

        // On a 720x1280 screen the top icon becomes 806*720/1080 = 537 by 519*1280/1920 = 346
        // pixels.
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(806 * width / 1080, 519 * height / 1920);
        mLayoutParams1.gravity = Gravity.CENTER;
        imgTopIcon.setLayoutParams(mLayoutParams1);

        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(888 * width / 1080, 161 * height / 1920);
        imgTopTitle.setLayoutParams(mLayoutParams2);

        LinearLayout.LayoutParams mLayoutParams0 = new LinearLayout.LayoutParams(351 * width / 1080, 195 * height / 1920);
        mLayoutParams0.gravity = Gravity.CENTER_HORIZONTAL;
        lay_Menu.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lay_Menu.setLayoutParams(mLayoutParams0);

        LinearLayout.LayoutParams mLayoutParams5 = new LinearLayout.LayoutParams(60 * width / 1080, 60 * height / 1920);
        mLayoutParams5.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imgShare.setLayoutParams(mLayoutParams5);

        LinearLayout.LayoutParams mLayoutParams6 = new LinearLayout.LayoutParams(60 * width / 1080, 60 * height / 1920);
        mLayoutParams6.gravity = Gravity.CENTER;
        imgPadLock.setLayoutParams(mLayoutParams6);

        LinearLayout.LayoutParams mLayoutParams8 = new LinearLayout.LayoutParams(113 * width / 1080, 99 * height / 1920);
        mLayoutParams8.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imgMenu.setLayoutParams(mLayoutParams8);

        LinearLayout.LayoutParams mLayoutParams7 = new LinearLayout.LayoutParams(60 * width / 1080, 60 * height / 1920);
        mLayoutParams7.gravity = Gravity.CENTER;
        imgRate.setLayoutParams(mLayoutParams7);

        LinearLayout.LayoutParams mLayoutParams3 = new LinearLayout.LayoutParams(442 * width / 1080, 377 * height / 1920);
        mLayoutParams3.gravity = Gravity.CENTER;
        imgStart.setLayoutParams(mLayoutParams3);

        // imgAddGrps reuses imgStart's LayoutParams object, so both get the same size and gravity,
        // and changing one changes the other.
        imgAddGrps.setLayoutParams(mLayoutParams3);


    }


    /**
     * forFirstTime must run first: on a first launch it stores the serialized empty list that
     * getUserData then parses into the static field.
     */
    private void initSharedValue() {
        forFirstTime();
        Red_ConstValue.userAddGroupList = getUserData();
    }

    private ArrayList<Red_GroupModel> getUserData() {
        ArrayList<Red_GroupModel> list;
        // This preferences file name must match the one in forFirstTime, or the first-run write
        // and this read would use different files.
        SharedPreferences preferences = getSharedPreferences("2131492894", MODE_PRIVATE);
        String json = preferences.getString("userAddedGroup", "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Red_GroupModel objects rather than untyped maps.
        list = new Gson().fromJson(json, new TypeToken<ArrayList<Red_GroupModel>>() {
        }.getType());
        return list;
    }


    /**
     * These public methods taking a single View match the signature Android requires for handlers
     * named in a layout's onClick attribute.
     */
    public void onClickStart(View view) {
        startActivity(new Intent(Red_MainActivity.this, Red_CategoryGroupActivity.class));
    }


    private void forFirstTime() {
        SharedPreferences sp = getSharedPreferences("2131492894", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install takes the first-run branch exactly
        // once; the false value written below stops it after that.
        Red_ConstValue.isFirstTime = sp.getBoolean("firstTime", true);
        if (Red_ConstValue.isFirstTime) {
            Red_ConstValue.isFirstTime = false;
            Red_ConstValue.userAddGroupList = new ArrayList<>();
            Red_ConstValue.userAddGroupList.clear();
            SharedPreferences.Editor editor = sp.edit();
            // commit writes synchronously, so the getUserData call that follows in initSharedValue
            // sees this value.
            editor.putString("userAddedGroup", new Gson().toJson(Red_ConstValue.userAddGroupList));
            editor.putBoolean("firstTime", Red_ConstValue.isFirstTime);
            editor.commit();
        }
    }

    public void onClickAddGroup(View view) {
        startActivity(new Intent(Red_MainActivity.this, Red_AddGroupActivity.class));
    }

    public void onClickPadLock(View v) {
        startActivity(new Intent(Red_MainActivity.this, Red_PrivacyPolicyActivity.class));
    }

    public void onClickShare(View v) {
        String shareTitle = context.getString(R.string.app_name);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        // The shared text is a fixed store link, independent of any group data.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=red.bkb.joingrpforwp");
        context.startActivity(Intent.createChooser(intent, "Share With"));
    }

    public void onClickRate(View v) {
        // The market scheme is tried first. If no installed app handles it, startActivity throws
        // ActivityNotFoundException and the web URL is opened instead.
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException anfe) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack. From API 21 the store opens as
        // a separate document task; older versions use the older clear-on-reset flag instead.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= 21) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

}
