/*
 * Lists the groups of one category, passed in the Category extra, filtered by the shared language
 * choice. onCreate sizes the header and reads the extras. It builds the list only when both extras
 * are non-empty and Red_ConstValue.modelArrayList already holds groups. getCategoryList merges
 * groups saved as JSON in SharedPreferences with those in Red_ConstValue.modelArrayList, and
 * setAdapter shows the result. The language popup stores a new choice in
 * Red_ConstValue.selectGroupListLanguage and rebuilds the list through setAdapter.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import red.bkb.joingrpforwp.Adapter.Red_CategoryItemsListAdapter;
import red.bkb.joingrpforwp.Adapter.Red_PopupAdapter;
import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

public class Red_CategoryItemsActivity extends AppCompatActivity {

    Context context;
    /**
     * Both are set from the intent extras in onCreate. category drives the filter and the title,
     * while language only decides whether the list is built at all.
     */
    String category,language;
    /**
     * Same order as the group screen's popup; "All Languages" switches off the language filter in
     * getCategoryList.
     */
    String[] languages={"All Languages",
            "English",
            "German",
            "Hindi",
            "Malay",
            "Portuguese",
            "Spanish",
            "Turkish"};

    RecyclerView rv_CategoryItems;
    LinearLayout actionBar,lay_bottom;
    ImageView imgBack,imgLang;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.red_activity_categorytems_list);

        context=Red_CategoryItemsActivity.this;

        rv_CategoryItems=findViewById(R.id.rv_CategoryItems);
        actionBar=findViewById(R.id.actionBar);
        imgBack=findViewById(R.id.btnBack);
        imgLang=findViewById(R.id.btnLanguage);
        lay_bottom=findViewById(R.id.lay_bottom);
        tv_title=findViewById(R.id.tv_title);

        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "lato_regular.ttf");
        tv_title.setTypeface(myFont);

        // resize runs before the extras are read because it needs only the views found above.
        resize();
        
        category=getIntent().getStringExtra("Category");
        language=getIntent().getStringExtra("Language");
        
        if(category!=null && !category.equals("") && language!=null && !language.equals(""))
        {
            // If this screen opens before the group list has been filled, no adapter is set and
            // the screen stays empty. A later language choice still calls setAdapter.
            if(Red_ConstValue.modelArrayList.size()!=0)
            {
                setAdapter();
            }

        }

        // Runs even when the list was not built, so a missing Category extra leaves the title
        // empty.
        tv_title.setText(category);

    }

    /**
     * Uses the same 1080x1920 scaling as the group screen. The bottom area gets 50 reference
     * pixels of top padding, which is 50*1280/1920 = 33 px on a 720x1280 screen.
     */
    private void resize() {

        int wid=getResources().getDisplayMetrics().widthPixels;
        int hig=getResources().getDisplayMetrics().heightPixels;

        Typeface myFont = Typeface.createFromAsset(getAssets(), "lato_regular.ttf");
        tv_title.setTypeface(myFont);

        LinearLayout.LayoutParams actionBarParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hig*160/1920);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBarParam.gravity= Gravity.CENTER;
        actionBar.setLayoutParams(actionBarParam);

        LinearLayout.LayoutParams imgBackParam = new LinearLayout.LayoutParams(wid*64/1080, hig*64/1920);
        imgBackParam.gravity=Gravity.CENTER;
        imgBack.setLayoutParams(imgBackParam);

        LinearLayout.LayoutParams imgLangParam = new LinearLayout.LayoutParams(wid*64/1080, hig*64/1920);
        imgLangParam.gravity=Gravity.CENTER;
        imgLang.setLayoutParams(imgLangParam);

        LinearLayout.LayoutParams tv_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_Title.gravity=Gravity.CENTER;
        tv_title.setLayoutParams(tv_Title);


        LinearLayout.LayoutParams lay_bottomParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lay_bottom.setPadding(20*wid/1080,50*hig/1920,20*wid/1080,20*hig/1920);
        lay_bottom.setLayoutParams(lay_bottomParam);


    }


    /**
     * Unlike the group screen, a choice here rebuilds the list at once through setAdapter. The
     * choice stays in the shared value until the group screen's onCreate resets it.
     */
    public void onClickLanguage(View v)
    {
        //popup

        final Dialog dialog = new Dialog(context);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setContentView(R.layout.red_popmenu);

        //Resize
        LinearLayout popLayoutBox = dialog.findViewById(R.id.popLayoutBox);
        LinearLayout lay_popUp = dialog.findViewById(R.id.lay_popUp);
        LinearLayout lay_popList = dialog.findViewById(R.id.lay_popList);
        LinearLayout actionBar = dialog.findViewById(R.id.actionBar);
        ImageView imgBack = dialog.findViewById(R.id.btnBack);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        ListView listView = dialog.findViewById(R.id.list_Languageitem);

        int wid=getResources().getDisplayMetrics().widthPixels;
        int hig=getResources().getDisplayMetrics().heightPixels;

        FrameLayout.LayoutParams lay_popUpParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lay_popUpParam.gravity=Gravity.CENTER;
        lay_popUp.setLayoutParams(lay_popUpParam);

        LinearLayout.LayoutParams popLayoutBoxParam = new LinearLayout.LayoutParams(911*wid/1080, 1171*hig/1920);
        popLayoutBox.setLayoutParams(popLayoutBoxParam);

        LinearLayout.LayoutParams actionBarParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hig*160/1920);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBarParam.gravity= Gravity.CENTER;
        actionBar.setLayoutParams(actionBarParam);

        LinearLayout.LayoutParams lay_popListParam = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_popList.setPadding(15*wid/1080,15*hig/1920,15*wid/1080,15*hig/1920);
        lay_popList.setLayoutParams(lay_popListParam);

        LinearLayout.LayoutParams imgBackParam = new LinearLayout.LayoutParams(50*wid/1080, 50*hig/1920);
        imgBackParam.gravity=Gravity.CENTER;
        imgBackParam.setMargins(0,0,0,8*hig/1920);
        imgBack.setLayoutParams(imgBackParam);

        LinearLayout.LayoutParams tv_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_Title.gravity=Gravity.CENTER;
        tv_Title.setMargins(0,0,0,8*hig/1920);
        tv_title.setLayoutParams(tv_Title);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "lato_regular.ttf");
        tv_title.setTypeface(myFont);

        ArrayList<String> listLanguage=new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {

            listLanguage.add(languages[i]);

        }
        final Red_PopupAdapter adapter=new Red_PopupAdapter(context,listLanguage);

        listView.setAdapter(adapter);
        // Starts at index 1 on each open, not at the current choice.
        listView.setSelection(1);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                
                adapter.notifyDataSetChanged();
                // Must be set before setAdapter, because getCategoryList reads this shared value
                // and not the popup's adapter.
                Red_ConstValue.selectGroupListLanguage= listLanguage.get(position);
                listView.setSelection(position);
                setAdapter();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Reads the JSON list stored under "userAddedGroup" and turns it back into Red_GroupModel
     * objects with Gson. The TypeToken keeps the element type. With nothing stored, the default ""
     * makes Gson return null, which becomes an empty list.
     */
    private ArrayList<Red_GroupModel> getUserData()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("2131492894", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("userAddedGroup", "");
        Type type = new TypeToken<ArrayList<Red_GroupModel>>() {}.getType();
        ArrayList<Red_GroupModel>  userGroupList= gson.fromJson(json, type);
        // nothing saved yet
        return  userGroupList != null ? userGroupList : new ArrayList<Red_GroupModel>();
    }

    /**
     * Builds a new list on each call, with user-added groups first and then those from
     * Red_ConstValue.modelArrayList. A group is kept when its category equals this screen's
     * category and, unless the choice is "All Languages", its language equals the shared choice.
     * For category "Food" with "Hindi", a (Food, Hindi) group is kept and a (Food, English) one is
     * dropped. Matches are exact and case-sensitive, and a group present in both sources appears
     * twice.
     */
    private ArrayList<Red_GroupModel> getCategoryList()
    {
        ArrayList<Red_GroupModel> list=new ArrayList<>();

        // Reloaded from storage on every call and also kept in Red_ConstValue.userAddGroupList.
        Red_ConstValue.userAddGroupList=getUserData();

        if (Red_ConstValue.userAddGroupList.size()!=0)
        {
            for (int i = 0; i < Red_ConstValue.userAddGroupList.size(); i++)
            {
                if (Red_ConstValue.selectGroupListLanguage.equals("All Languages"))
                {
                    if(Red_ConstValue.userAddGroupList.get(i).getCategory().equals(category)) {

                        list.add(Red_ConstValue.userAddGroupList.get(i));
                    }
                }
                else
                {
                    if(Red_ConstValue.userAddGroupList.get(i).getCategory().equals(category) && Red_ConstValue.userAddGroupList.get(i).getLanguage().equals(Red_ConstValue.selectGroupListLanguage))
                    {

                        list.add(Red_ConstValue.userAddGroupList.get(i));
                    }
                }
            }
        }

            for (int j = 0; j < Red_ConstValue.modelArrayList.size(); j++) 
            {
                if (Red_ConstValue.selectGroupListLanguage.equals("All Languages")) 
                {
                    // Groups from modelArrayList also exclude the "+18" category; the user-added
                    // loop above has no such check.
                    if (Red_ConstValue.modelArrayList.get(j).getCategory().equals(category) && !Red_ConstValue.modelArrayList.get(j).getCategory().equals("+18")) 
                    {

                        list.add(Red_ConstValue.modelArrayList.get(j));
                    }
                } else 
                {
                    if (Red_ConstValue.modelArrayList.get(j).getCategory().equals(category) && Red_ConstValue.modelArrayList.get(j).getLanguage().equals(Red_ConstValue.selectGroupListLanguage) && !Red_ConstValue.modelArrayList.get(j).getCategory().equals("+18")) 
                    {

                        list.add(Red_ConstValue.modelArrayList.get(j));
                    }
                }
        }
        return list;
    }

    private void setAdapter() 
    {
        rv_CategoryItems.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the category, the shared language and a freshly filtered list. A new
        // LayoutManager and adapter replace the old ones on every call.
        Red_CategoryItemsListAdapter adapter=new Red_CategoryItemsListAdapter(context,category,Red_ConstValue.selectGroupListLanguage,getCategoryList());
        rv_CategoryItems.setAdapter(adapter);
    }

    public void onClickBackActivity(View view) 
    {
        onBackPressed();
    }

}
