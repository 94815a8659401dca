/*
 * Lets the user add a group entry made of a name, an invite link, a category and a language.
 * onCreate finds the views and resize scales them to the screen. The two popup handlers write the
 * picked category or language into static fields of Red_ConstValue and show it on their buttons.
 * onClickAddGroup checks the typed name and link, then appends a Red_GroupModel built from those
 * fields. Saved groups are kept as one Gson JSON array under the key "userAddedGroup" in a private
 * SharedPreferences file: getUserData reads the whole list and savedUserAddedGrps writes the whole
 * list back.
 */
package red.bkb.joingrpforwp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

import red.bkb.joingrpforwp.Adapter.Red_PopupAdapter;
import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

/**
 * Each click handler takes a single View, the shape android:onClick handlers need; this class sets
 * no listener for them itself.
 */
public class Red_AddGroupActivity extends AppCompatActivity {

    EditText ed_GrpLink;
    EditText ed_GrpName;
    ImageView imgBack;
    LinearLayout actionBar;
    TextView tv_title;
    ImageView btnAddGroup;
    TextView btnLanguage;
    TextView btnCategory;
    LinearLayout layName;
    LinearLayout layCat;
    LinearLayout layLink;
    LinearLayout layLang;
    ImageView img1, img2;

    /**
     * The language popup shows these entries in this order, and a row's index is its position
     * here, so index 0 is "All Languages".
     */
    String[] language = {"All Languages","English","German","Hindi","Malay","Portuguese","Spanish","Turkish"};

    /**
     * Set to this activity in onCreate; the dialogs, adapters and toasts all use it, so no handler
     * may run before onCreate.
     */
    Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.red_activity_add_group);

        context = this;
        ed_GrpLink = findViewById(R.id.ed_groupLink);
        imgBack = findViewById(R.id.btnBack);
        actionBar = findViewById(R.id.actionBar);
        tv_title = findViewById(R.id.tv_title);
        ed_GrpName = findViewById(R.id.ed_groupName);
        btnCategory = findViewById(R.id.btnCategory);
        btnAddGroup = findViewById(R.id.btnAddGroup);
        btnLanguage = findViewById(R.id.btnLanguage);
        layName = findViewById(R.id.layName);
        layCat = findViewById(R.id.layCat);
        layLink = findViewById(R.id.layLink);
        layLang = findViewById(R.id.layLang);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);


        // resize uses every view found above, so it has to stay after the findViewById calls.
        resize();

    }

    /**
     * Sizes views as fractions of the screen against a 1080 x 1920 reference: widths are
     * deviceWidth * n / 1080 and heights deviceHeight * n / 1920. On a 720 x 1280 screen the
     * 160-unit action bar becomes 1280 * 160 / 1920 = 106 px. The multiplication comes before the
     * integer division, so small values such as 20 units don't truncate to zero.
     */
    private void resize() {
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));

        // Each LayoutParams class used here must match the view's parent layout type in
        // red_activity_add_group, or the layout pass throws a ClassCastException.
        RelativeLayout.LayoutParams actionBarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, deviceHeight * 160 / 1920);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBarParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        actionBar.setLayoutParams(actionBarParam);

        LinearLayout.LayoutParams backParam = new LinearLayout.LayoutParams(deviceWidth * 64 / 1080, deviceHeight * 64 / 1920);
        backParam.gravity = Gravity.CENTER;
        imgBack.setLayoutParams(backParam);

        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParam.gravity = Gravity.CENTER;
        tv_title.setLayoutParams(titleParam);


        // The add button sits in the bottom-right corner, 150 units square with 50-unit margins;
        // on a 1080 x 1920 screen that is exactly 150 px and 50 px.
        RelativeLayout.LayoutParams addGrpParam = new RelativeLayout.LayoutParams(deviceWidth * 150 / 1080, deviceHeight * 150 / 1920);
        addGrpParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addGrpParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addGrpParam.setMargins(deviceWidth * 50 / 1080, deviceHeight * 50 / 1920, deviceWidth * 50 / 1080, deviceHeight * 50 / 1920);
        btnAddGroup.setLayoutParams(addGrpParam);

        // Each input row is 992 units wide, and with its two 40-unit side margins it fills 992 +
        // 80 = 1072 of the 1080 reference width.
        LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(deviceWidth * 992 / 1080, deviceHeight * 120 / 1920);
        nameParam.setMargins(deviceWidth * 40 / 1080, deviceHeight * 60 / 1920, deviceWidth * 40 / 1080, deviceHeight * 40 / 1920);
        layName.setLayoutParams(nameParam);

        // The field fills its row, and the padding keeps the text off the row's edges.
        LinearLayout.LayoutParams nameeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ed_GrpName.setPadding(deviceWidth * 40 / 1080, deviceHeight * 20 / 1920, deviceWidth * 20 / 1080, deviceHeight * 20 / 1920);
        ed_GrpName.setLayoutParams(nameeParam);
        ed_GrpName.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));


        LinearLayout.LayoutParams linkParam = new LinearLayout.LayoutParams(deviceWidth * 992 / 1080, deviceHeight * 120 / 1920);
        linkParam.setMargins(deviceWidth * 40 / 1080, deviceHeight * 20 / 1920, deviceWidth * 40 / 1080, deviceHeight * 40 / 1920);
        layLink.setLayoutParams(linkParam);

        LinearLayout.LayoutParams linkeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ed_GrpLink.setPadding(deviceWidth * 50 / 1080, deviceHeight * 20 / 1920, deviceWidth * 20 / 1080, deviceHeight * 20 / 1920);
        ed_GrpLink.setLayoutParams(linkeParam);
        ed_GrpLink.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));


        LinearLayout.LayoutParams catParam = new LinearLayout.LayoutParams(deviceWidth * 992 / 1080, deviceHeight * 120 / 1920);
        catParam.setMargins(deviceWidth * 40 / 1080, deviceHeight * 20 / 1920, deviceWidth * 40 / 1080, deviceHeight * 40 / 1920);
        layCat.setLayoutParams(catParam);

        LinearLayout.LayoutParams cateParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ed_GrpLink.setPadding(deviceWidth * 50 / 1080, deviceHeight * 20 / 1920, deviceWidth * 20 / 1080, deviceHeight * 20 / 1920);
        ed_GrpLink.setLayoutParams(cateParam);
        ed_GrpLink.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));


        LinearLayout.LayoutParams langParam = new LinearLayout.LayoutParams(deviceWidth * 992 / 1080, deviceHeight * 120 / 1920);
        langParam.setMargins(deviceWidth * 40 / 1080, deviceHeight * 20 / 1920, deviceWidth * 40 / 1080, deviceHeight * 40 / 1920);
        layLang.setLayoutParams(langParam);

        LinearLayout.LayoutParams langeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnLanguage.setPadding(deviceWidth * 50 / 1080, deviceHeight * 20 / 1920, deviceWidth * 20 / 1080, deviceHeight * 20 / 1920);
        btnLanguage.setLayoutParams(langeParam);
        btnLanguage.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));


        LinearLayout.LayoutParams catrParam = new LinearLayout.LayoutParams(deviceWidth * 992 / 1080, deviceHeight * 120 / 1920);
        catrParam.setMargins(deviceWidth * 40 / 1080, deviceHeight * 20 / 1920, deviceWidth * 40 / 1080, deviceHeight * 40 / 1920);
        layCat.setLayoutParams(catrParam);

        LinearLayout.LayoutParams cateaParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnCategory.setPadding(deviceWidth * 50 / 1080, deviceHeight * 20 / 1920, deviceWidth * 20 / 1080, deviceHeight * 20 / 1920);
        btnCategory.setLayoutParams(cateaParam);
        btnCategory.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));


        // Both indicator icons are 54 units square, centred in their parents.
        RelativeLayout.LayoutParams down = new RelativeLayout.LayoutParams(deviceWidth * 54 / 1080, deviceHeight * 54 / 1920);
        down.addRule(RelativeLayout.CENTER_IN_PARENT);
        img1.setLayoutParams(down);

        RelativeLayout.LayoutParams  rt = new RelativeLayout.LayoutParams(deviceWidth * 54 / 1080, deviceHeight * 54 / 1920);
        rt.addRule(RelativeLayout.CENTER_IN_PARENT);
        img2.setLayoutParams(rt);


    }

    /**
     * Hands off to the standard back handling, which finishes this activity unless something
     * intercepts back.
     */
    public void onClickBackActivity(View view) {

        onBackPressed();

    }

    /**
     * Builds a new dialog from red_popmenu on every click and sizes it on the same 1080 x 1920
     * scale. It lists the categories returned by Red_CategoryGroupActivity.setList(). Tapping a
     * row stores it in Red_ConstValue.selectCategory, shows it on btnCategory and closes the
     * dialog. Closing without a tap leaves the earlier choice in place.
     */
    public void onClickCategory(View view) {

        final Dialog dialog=new Dialog(context);

        // The dialog window's requestFeature has to come before setContentView, the same ordering
        // rule as for the activity.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setContentView(R.layout.red_popmenu);

        LinearLayout redLaybox= dialog.findViewById(R.id.popLayoutBox);
        LinearLayout redLayPop=dialog.findViewById(R.id.lay_popUp);
        LinearLayout redLaypoplist=dialog.findViewById(R.id.lay_popList);
        LinearLayout redLayActionBar=dialog.findViewById(R.id.actionBar);
        ImageView  redLayImgBack=dialog.findViewById(R.id.btnBack);
        TextView  redLaytitle=dialog.findViewById(R.id.tv_title);
        final ListView list_Languageitem= dialog.findViewById(R.id.list_Languageitem);

        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        FrameLayout.LayoutParams laypop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        laypop.gravity=Gravity.CENTER;
        redLayPop.setLayoutParams(laypop);


        // The popup box is 911 x 1171 units: exactly that many pixels on 1080 x 1920, and 607 x
        // 780 on 720 x 1280 after truncation.
        LinearLayout.LayoutParams layboxPara = new LinearLayout.LayoutParams(deviceWidth * 911 / 1080, deviceHeight * 1171 / 1920);
        redLaybox.setLayoutParams(layboxPara);

        LinearLayout.LayoutParams actionPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, deviceHeight * 160 / 1920);
        redLayActionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionPara.gravity = Gravity.CENTER;
        redLayActionBar.setLayoutParams(actionPara);

        LinearLayout.LayoutParams laystitle = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        redLaypoplist.setPadding(deviceWidth * 15 / 1080, deviceHeight * 15 / 1920, deviceWidth * 15 / 1080, deviceHeight * 15 / 1920);
        redLaypoplist.setLayoutParams(laystitle);

        LinearLayout.LayoutParams backPar = new LinearLayout.LayoutParams(deviceWidth * 50/ 1080, deviceHeight * 50 / 1920);
        backPar.gravity = Gravity.CENTER;
        backPar.setMargins(0,0,0,deviceHeight*8/1920);
        redLayImgBack.setLayoutParams(backPar);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleParams.setMargins(0,0,0,deviceHeight*8/1920);
        redLaytitle.setLayoutParams(titleParams);

        redLaytitle.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));
        redLaytitle.setText("All Category");

        final ArrayList<String> listCategory=Red_CategoryGroupActivity.setList();


        final Red_PopupAdapter adapter=new Red_PopupAdapter(context,listCategory);

        list_Languageitem.setAdapter(adapter);
        // setSelection only positions the list at row 2; it does not fire the click listener, so
        // selectCategory stays unchanged until a row is tapped.
        list_Languageitem.setSelection(2);
        list_Languageitem.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list_Languageitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                adapter.notifyDataSetChanged();
                // i indexes listCategory directly, because the adapter was built from that same
                // list.
                Red_ConstValue.selectCategory=listCategory.get(i);
                list_Languageitem.setSelection(i);
                btnCategory.setText(listCategory.get(i));
                dialog.dismiss();


            }
        });



        dialog.show();

    }

    /**
     * Saves only when the name is non-empty and the link contains the invite prefix. The link test
     * uses contains, so text before or after the prefix still passes. A name that is already
     * stored, compared case-sensitively, is rejected. On success the entry is appended and both
     * text fields are cleared.
     */
    public void onClickAddGroup(View view) {

        String groupName = ed_GrpName.getText().toString();
        String groupLink = ed_GrpLink.getText().toString();

        // This check and the next one only show a hint and do not return; the combined test below
        // alone decides whether anything is saved.
        if (groupName == null || groupName.equals("")){

            Toast.makeText(context, "enter name of group", Toast.LENGTH_SHORT).show();

        }

        if (groupLink == null || groupLink.equals("") || !groupLink.contains("https://chat.whatsapp.com/")){

            Toast.makeText(context, "enter vaild link of group properly", Toast.LENGTH_SHORT).show();

        }

        if (groupName != null && !groupName.equals("") && groupLink != null && groupLink.contains("https://chat.whatsapp.com/") && !groupLink.equals("")){

            // Reads the store again, so a name saved earlier in this session is caught as a
            // duplicate.
            boolean isExist = checkInUserAddedGroup(groupName);

            if (!isExist){

                // The saved list is loaded, the new entry appended and the whole list written
                // back, so the stored array grows by exactly one.
                ArrayList<Red_GroupModel> grp = getUserData();
                // The id is the typed name with the current millisecond (0 to 999) appended, so
                // "Friends" typed at millisecond 437 gets the id "Friends437".
                String groupId = groupName + Calendar.getInstance().get(Calendar.MILLISECOND);
                grp.add(new Red_GroupModel(Red_ConstValue.selectCategory,
                        groupId,
                        Red_ConstValue.selectLanguage,
                        groupLink,
                        groupName));
                savedUserAddedGrps(grp);

                Toast.makeText(context, "your group add to list", Toast.LENGTH_SHORT).show();

                // Only the text fields are cleared; the category and language stay in
                // Red_ConstValue and on their buttons, so the next group reuses them.
                ed_GrpName.setText("");
                ed_GrpLink.setText("");

            }else {

                Toast.makeText(context, "name already exist", Toast.LENGTH_SHORT).show();
            }

        }else {

            Toast.makeText(context, "enter vaild detail", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Also replaces the shared Red_ConstValue.userAddGroupList with a fresh copy of the stored
     * groups before scanning it. Names are compared with equals, so "Friends" and "friends" count
     * as different. Returns false when nothing is stored yet.
     */
    private boolean checkInUserAddedGroup(String groupName) {
        Red_ConstValue.userAddGroupList = getUserData();
        for (int i=0;i<Red_ConstValue.userAddGroupList.size();i++){
            if (Red_ConstValue.userAddGroupList.get(i).getName().equals(groupName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the entire list with Gson and overwrites the single "userAddedGroup" string;
     * commit writes synchronously before returning.
     */
    private void savedUserAddedGrps(ArrayList<Red_GroupModel> data) {

        // This file name and key must match the ones in getUserData, or saved groups will not be
        // found.
        SharedPreferences prefs = getSharedPreferences("2131492894", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        Gson gson=new Gson();
        String json = gson.toJson(data);
        editor.putString("userAddedGroup",json);
        editor.commit();

    }

    /**
     * Parses the stored JSON array into a new list on every call. Changes to that list persist
     * only once it is passed to savedUserAddedGrps.
     */
    private ArrayList<Red_GroupModel> getUserData() {

        SharedPreferences prefs = getSharedPreferences("2131492894", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("userAddedGroup","");
        ArrayList<Red_GroupModel> groups = gson.fromJson(json,new TypeToken<ArrayList<Red_GroupModel>>(){}.getType());
        // nothing saved yet
        return groups != null ? groups : new ArrayList<Red_GroupModel>();

    }

    /**
     * Works like onClickCategory but lists the language array and stores the pick in
     * Red_ConstValue.selectLanguage. The title text is not set here, so it keeps whatever the
     * layout gives it.
     */
    public void onClickLanguage(View view) {

        final Dialog dialog=new Dialog(context);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setContentView(R.layout.red_popmenu);

        LinearLayout redLaybox= dialog.findViewById(R.id.popLayoutBox);
        LinearLayout redLayPop=dialog.findViewById(R.id.lay_popUp);
        LinearLayout redLaypoplist=dialog.findViewById(R.id.lay_popList);
        LinearLayout redLayActionBar=dialog.findViewById(R.id.actionBar);
        ImageView  redLayImgBack=dialog.findViewById(R.id.btnBack);
        TextView  redLaytitle=dialog.findViewById(R.id.tv_title);
        final ListView list_Languageitem= dialog.findViewById(R.id.list_Languageitem);

        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        FrameLayout.LayoutParams laypop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        laypop.gravity=Gravity.CENTER;
        redLayPop.setLayoutParams(laypop);


        LinearLayout.LayoutParams layboxPara = new LinearLayout.LayoutParams(deviceWidth * 911 / 1080, deviceHeight * 1171 / 1920);
        redLaybox.setLayoutParams(layboxPara);

        LinearLayout.LayoutParams actionPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, deviceHeight * 160 / 1920);
        redLayActionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionPara.gravity = Gravity.CENTER;
        redLayActionBar.setLayoutParams(actionPara);


        LinearLayout.LayoutParams laystitle = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        redLaypoplist.setPadding(deviceWidth * 15 / 1080, deviceHeight * 15 / 1920, deviceWidth * 15 / 1080, deviceHeight * 15 / 1920);
        redLaypoplist.setLayoutParams(laystitle);

        LinearLayout.LayoutParams backPar = new LinearLayout.LayoutParams(deviceWidth * 50/ 1080, deviceHeight * 50 / 1920);
        backPar.gravity = Gravity.CENTER;
        backPar.setMargins(0,0,0,deviceHeight*8/1920);
        redLayImgBack.setLayoutParams(backPar);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleParams.setMargins(0,0,0,deviceHeight*8/1920);
        redLaytitle.setLayoutParams(titleParams);

        redLaytitle.setTypeface(Typeface.createFromAsset(getAssets(), "lato_regular.ttf"));

        // The adapter takes an ArrayList<String>, so the array entries are copied into one in the
        // same order.
        final ArrayList<String> listLanguage=new ArrayList<>();

        // The loop variable shadows the field of the same name. Its scope covers only the loop
        // body, so the expression after the colon still means the field array.
        for ( String language:language) {
            listLanguage.add(language);
        }

        final Red_PopupAdapter adapter=new Red_PopupAdapter(context,listLanguage);
        list_Languageitem.setAdapter(adapter);
        // Only positions the list at row 1 ("English"); selectLanguage changes only when a row is
        // tapped.
        list_Languageitem.setSelection(1);
        list_Languageitem.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list_Languageitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                adapter.notifyDataSetChanged();
                // i matches listLanguage because the adapter was built from it; e.g. tapping row 3
                // stores "Hindi".
                Red_ConstValue.selectLanguage= listLanguage.get(i);
                list_Languageitem.setSelection(i);
                btnLanguage.setText(listLanguage.get(i));
                dialog.dismiss();

            }
        });

        // Each click shows a new dialog, and the listener above closes it once a language is
        // picked.
        dialog.show();

    }


}
