/*
 * Loads a bundled JSON asset on a background thread and flattens its three levels (category, then
 * language, then group) into a list of group models. A blocking progress dialog is shown while
 * this runs. When the work finishes, the dialog is dismissed and the listener gets a null result
 * string, the constructor's flag and the collected list. A JSON or read failure stops the parsing,
 * but the models collected before it are still delivered.
 */
package red.bkb.joingrpforwp.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import red.bkb.joingrpforwp.Model.Red_GroupModel;

public class Red_MyAsyncTask extends AsyncTask<String , Void , String> {
    ProgressDialog pd;
    AsyncTaskListener listener;
    /**
     * Not read here except to be handed back unchanged in onSuccess.
     */
    private final int flag;
    private final Context context;
    ArrayList<String> listGroup;
    ArrayList<Red_GroupModel> modelArrayList;
    public interface AsyncTaskListener {
        void onSuccess(String result, int flag,ArrayList<Red_GroupModel> addToList);
    }

    public Red_MyAsyncTask(Context context, int flag, AsyncTaskListener listener, ArrayList<String> listGroup
                             ) {
        this.listener = listener;
        this.flag = flag;
        this.context = context;
        this.listGroup = listGroup;
        // Each task gets its own list, so results from separate runs never mix.
        this.modelArrayList = new ArrayList<>();
    }
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground and is dismissed in onPostExecute.
        pd = ProgressDialog.show(context, "Wait", "Loading");
    }

    @Override
    protected String doInBackground(String... params)
    {
        JSONObject categoryObj,languageObj,groupsObj,groupObj;
        try {
            //getting data
            categoryObj = new JSONObject(AssetJSONFile("groupforwhatsapp.json",context));
            // listGroup only sets how many categories are visited, taken in the key iterator's
            // order. With two entries and five categories, only the first two keys are read; with
            // seven entries, all five are read and the extra passes do nothing because hasNext is
            // false.
            Iterator<String> keys=categoryObj.keys();
            for (int i = 0; i < listGroup.size(); i++)
            {
                if (keys.hasNext()) {
                    String category=keys.next();
                    languageObj=categoryObj.getJSONObject(category);
                    Log.e("Length","\n "+languageObj.length());
                    Iterator<String> languageKeys=languageObj.keys();
                    for (int j=0;j<languageObj.length();j++){
                        if (languageKeys.hasNext()) {
                            // Only the text before the first colon is used as the lookup key; for
                            // a key without a colon this is the whole key.
                            String language=languageKeys.next().split(":")[0];
                            Log.d("Data",""+language);
                            groupsObj=languageObj.getJSONObject(language);
                            Iterator<String> groupKeys=groupsObj.keys();
                            Log.e("Length","\n"+groupsObj.length());
                            for (int k=0;k<groupsObj.length();k++){
                                if (groupKeys.hasNext()) {
                                    String groupKey=groupKeys.next().split(":")[0];
                                    Log.d("Data",""+groupKey);
                                    groupObj=groupsObj.getJSONObject(groupKey);
                                    Log.e("Length","\n"+groupObj.length());
                                    Log.i("Datas","\n IDNAME"+groupKey);
                                    Log.i("Datas","\n category"+groupObj.getString("category"));
                                    Log.i("Datas","\n id"+groupObj.getString("id"));
                                    Log.i("Datas","\nlink"+groupObj.getString("link"));
                                    Log.i("Datas","\nname"+groupObj.getString("name"));
                                    Log.i("Datas","\nlanguage"+groupObj.getString("language"));
                                    // The constructor takes category, id, language, link, name,
                                    // which differs from the order the fields are logged above.
                                    Red_GroupModel model=new Red_GroupModel(groupObj.getString("category")
                                    ,groupObj.getString("id"),groupObj.getString("language"),groupObj.getString("link")
                                            ,groupObj.getString("name"));
                                    modelArrayList.add(model);

                                }

                            }
                        }

                    }

                }

            }



        }
        catch (JSONException | IOException e)
        {
            // Because this catch wraps the whole loop, one bad group or missing field ends all
            // further parsing.
            e.printStackTrace();
        }

        // The result is always null; the data reaches the listener through modelArrayList instead.
        return null; }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        pd.dismiss();

        // Called on the UI thread after the dialog is gone, so the listener may update views
        // directly.
        listener.onSuccess(result, flag,modelArrayList);
    }
    @Override
    protected void onProgressUpdate(Void... values)
    {
        super.onProgressUpdate(values);
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes the bytes as
     * UTF-8. Returns null if opening or reading throws.
     */
    public  static  String AssetJSONFile(String filename, Context context) throws IOException
    {
        byte[] formArray;
        try {
            AssetManager manager = context.getAssets();
            InputStream file = manager.open(filename);
            formArray = new byte[file.available()];
            file.read(formArray);
            file.close();
            return new String(formArray,  "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }




}
