/*
 * Shows a fixed list of group categories in a vertical RecyclerView and sizes the header and list
 * to the screen. The adapter also receives the file names found in the Images asset folder.
 * onCreate first lays out and fills the list. It then starts Red_MyAsyncTask with the same
 * category names and this activity as listener, and onSuccess stores the returned groups in
 * Red_ConstValue.modelArrayList, which Red_CategoryItemsActivity reads. The language popup writes
 * the chosen name to Red_ConstValue.selectGroupListLanguage, and onCreate resets that value to
 * "All Languages" each time this screen is created.
 */
package red.bkb.joingrpforwp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import red.bkb.joingrpforwp.Adapter.Red_CategoryGroupsAdapter;
import red.bkb.joingrpforwp.Adapter.Red_PopupAdapter;
import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;
import red.bkb.joingrpforwp.Utility.Red_MyAsyncTask;

/**
 * Implements AsyncTaskListener so the background task can hand its group list back through
 * onSuccess.
 */
public class Red_CategoryGroupActivity extends AppCompatActivity implements Red_MyAsyncTask.AsyncTaskListener 
{

    Context context;
    /**
     * Popup entries in display order; index 0, "All Languages", is the value the item screen
     * treats as no language filter.
     */
    String[] language={"All Languages",
                        "English",
                        "German",
                        "Hindi",
                        "Malay",
                        "Portuguese",
                        "Spanish",
                        "Turkish"};

    RecyclerView rv_Category;
    LinearLayout actionBar;
    ImageView imgLanguage,imgBack;
    TextView tv_title;
    LinearLayout lay_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, because requesting a window feature
        // after content has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.red_activity_category_group);

        context = Red_CategoryGroupActivity.this;

        rv_Category  = findViewById(R.id.rv_Category);
        imgLanguage = findViewById(R.id.btnLanguage);
        imgBack = findViewById(R.id.btnBack);
        actionBar = findViewById(R.id.actionBar);
        tv_title = findViewById(R.id.tv_title);
        lay_rv = findViewById(R.id.lay_rv);



        // resize works on the views found above, so it must run after the findViewById calls.
        resize();

        try 
        {
            setAdapter();
        } catch (IOException e) 
        {
            e.printStackTrace();
        }

        // Started after the list is already filled, so the categories show without waiting; the
        // task's results arrive only through onSuccess.
        new Red_MyAsyncTask(context,1,this,setList()).execute();


        //language
        Red_ConstValue.selectGroupListLanguage=language[0];

    }

    /**
     * Scales sizes from a 1080x1920 reference by multiplying by the real width or height first and
     * dividing last, so integer division truncates. On a 720x1280 screen the action bar is
     * 1280*160/1920 = 106 px tall and each icon is 720*64/1080 = 42 by 42 px.
     */
    private void resize() 
    {
        int displayWidth=getResources().getDisplayMetrics().widthPixels;
        int displayHeight=getResources().getDisplayMetrics().heightPixels;
        Typeface myFont = Typeface.createFromAsset(getAssets(), "lato_regular.ttf"); 
        tv_title.setTypeface(myFont); 
        
        LinearLayout.LayoutParams actionBarParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight*160/1920);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBarParam.gravity= Gravity.CENTER;
        actionBar.setLayoutParams(actionBarParam);

        LinearLayout.LayoutParams imgBackParam = new LinearLayout.LayoutParams(displayWidth*64/1080, displayHeight*64/1920);
        imgBackParam.gravity=Gravity.CENTER;
        imgBack.setLayoutParams(imgBackParam);

        LinearLayout.LayoutParams imgLanguageParam = new LinearLayout.LayoutParams(displayWidth*64/1080, displayHeight*64/1920);
        imgLanguageParam.gravity=Gravity.CENTER;
        imgLanguage.setLayoutParams(imgLanguageParam);

        LinearLayout.LayoutParams tv_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_Title.gravity=Gravity.CENTER;
        tv_title.setLayoutParams(tv_Title);

        LinearLayout.LayoutParams rvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Twenty reference pixels of padding, scaled by width for the left and right edges and by
        // height for the top and bottom.
        lay_rv.setPadding(20*displayWidth/1080,20*displayHeight/1920,20*displayWidth/1080,20*displayHeight/1920);
        lay_rv.setLayoutParams(rvParam);
        
        
    }

    /**
     * Pairs a new copy of the category names with the asset file names and hands both lists to the
     * adapter as built here.
     */
    private void setAdapter() throws IOException {


        ArrayList<String> image = getImagesList();


        rv_Category.setLayoutManager(new LinearLayoutManager(context));
        Red_CategoryGroupsAdapter adapter = new Red_CategoryGroupsAdapter(context,setList(),image);
        rv_Category.setAdapter(adapter);

    }

    /**
     * Static so the same names can feed both the adapter and the async task. Each call builds a
     * new list of 21 names with "All" first, so one caller's copy never affects another's.
     */
    public static ArrayList<String> setList() {

        ArrayList<String> listCategoryItem=new ArrayList<>();
        ArrayList<String> categoryList=new ArrayList<>();

        categoryList.add("All");
        categoryList.add("Animals & Pets");
        categoryList.add("Art & Biography");
        categoryList.add("Business");
        categoryList.add("Buy and Sell");
        categoryList.add("Community");
        categoryList.add("Fan Clubs");
        categoryList.add("Food");
        categoryList.add("Funny");
        categoryList.add("Games");
        categoryList.add("Health & Fitness");
        categoryList.add("Politics & News");
        categoryList.add("Relationships");
        categoryList.add("Report");
        categoryList.add("Roleplay");
        categoryList.add("School & Education");
        categoryList.add("Science & Tech");
        categoryList.add("Social & friendship");
        categoryList.add("Sports");
        categoryList.add("Style");
        categoryList.add("Travel & Places");
       

        return categoryList;
    }

    /**
     * Returns bare file names, without a path, in the order AssetManager.list gives them. If
     * listing fails, the error is printed and the list gathered so far, possibly empty, is
     * returned instead of the exception.
     */
    public ArrayList<String> getImagesList() throws IOException {

        ArrayList<String> imageList = new ArrayList<>();

        try {
            String[] list = context.getAssets().list("Images");

            for (String fileName : list) {
                imageList.add(fileName);
                Log.e("pathList item", "file:///android_asset/Images/" + File.separator + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * Drops the first two characters and the last one: "ab123c" becomes "123". Text shorter than
     * three characters makes one of the substring calls throw StringIndexOutOfBoundsException.
     */
    private String getStartIndexString(String text) {

        String message = text.substring(2);
        message.lastIndexOf(message.length() - 1);
        String extractedString = message.substring(0, message.length() - 1);
        return extractedString;
    }




    /**
     * Has the public void (View) signature that an XML onClick handler needs; the view argument is
     * not read.
     */
    public void onClickBackActivity(View view) 
    {
        onBackPressed();
    }

    /**
     * Stores the task's list by reference in Red_ConstValue.modelArrayList for the item screen;
     * result and flag are not read. The size call in the log means a null list throws here.
     */
    @Override
    public void onSuccess(String result, int flag, ArrayList<Red_GroupModel> modelArrayList) 
    {
        Log.i("length",""+modelArrayList.size());
        Red_ConstValue.modelArrayList=modelArrayList;

    }

    /**
     * Builds a fresh black, untitled dialog on each tap and sizes its box to 911x1171 reference
     * pixels, which is 607x780 px on a 720x1280 screen. It then lists the language names.
     */
    public void onClickLanguage(View view) {

        //popup

        final Dialog dialog = new Dialog(context);

        // The title is removed before setContentView for the same reason as in onCreate.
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

        // Box size uses the same multiply-then-divide scaling as resize, so it shrinks or grows
        // with the screen.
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
        // Copied into a list so the adapter and the click handler read the same entries by
        // position.
        for (int i = 0; i < language.length; i++) {

            listLanguage.add(language[i]);

        }
        final Red_PopupAdapter adapter=new Red_PopupAdapter(context,listLanguage);
        
        listView.setAdapter(adapter);
        // Positions the list at index 1, "English", on every open, whatever was chosen before.
        listView.setSelection(1);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
            {

                adapter.notifyDataSetChanged();
                // The position indexes listLanguage, which keeps the order of the language
                // array, so index 0 is "All Languages". The choice goes into shared state that
                // Red_CategoryItemsActivity filters by. This screen's own list is not rebuilt.
                Red_ConstValue.selectGroupListLanguage= listLanguage.get(position);
                listView.setSelection(position);
                dialog.dismiss();
                
            }
        });
        dialog.show();


    }
}
