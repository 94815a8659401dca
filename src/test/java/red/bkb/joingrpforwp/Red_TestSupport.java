package red.bkb.joingrpforwp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import red.bkb.joingrpforwp.Utility.Red_ConstValue;

/** Drives the app's screens as a user does; Red_ConstValue is static, so each test starts from its defaults. */
final class Red_TestSupport {

    static void resetSharedState() {
        Red_ConstValue.modelArrayList = null;
        Red_ConstValue.userAddGroupList = null;
        Red_ConstValue.isFirstTime = true;
        Red_ConstValue.selectLanguage = "English";
        Red_ConstValue.selectCategory = "All";
        Red_ConstValue.selectGroupListLanguage = "English";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} last started, with the intent it used. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Main screen, imgStart, then the category list once Red_MyAsyncTask has published the bundled groups. */
    static Red_CategoryGroupActivity openCategoryList() throws InterruptedException {
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();
        main.findViewById(R.id.imgStart).performClick();
        return awaitGroups(startNext(main, Red_CategoryGroupActivity.class));
    }

    /** Waits until Red_MyAsyncTask, started by {@code screen}, has published the bundled groups. */
    static Red_CategoryGroupActivity awaitGroups(Red_CategoryGroupActivity screen) throws InterruptedException {
        for (int i = 0; i < 500 && Red_ConstValue.modelArrayList == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return screen;
    }

    /** The category list, then the groups of {@code category} as a tap on its row opens them. */
    static Red_CategoryItemsActivity openGroups(String category) throws InterruptedException {
        openCategoryList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Red_CategoryItemsActivity.class)
                .putExtra("Category", category)
                .putExtra("Language", Red_ConstValue.selectGroupListLanguage);
        return Robolectric.buildActivity(Red_CategoryItemsActivity.class, intent).setup().get();
    }

    /** The item_Name of every row the list's adapter holds, bound as the RecyclerView binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rowNames(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_CategoryItems);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.item_Name)).getText().toString());
        }
        return names;
    }

    static List<String> popupItems(Dialog popup) {
        ListView list = popup.findViewById(R.id.list_Languageitem);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** Taps the row showing {@code item} in the popup that is open now, and returns that popup. */
    static Dialog pick(String item) {
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = popup.findViewById(R.id.list_Languageitem);
        int position = popupItems(popup).indexOf(item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        return popup;
    }

    static String group(String category, String language, String name, String link) {
        return "{\"category\":\"" + category + "\",\"id\":\"" + name + "1\",\"language\":\"" + language
                + "\",\"link\":\"" + link + "\",\"name\":\"" + name + "\"}";
    }

    /** Groups saved by an earlier run of the app, as the add screen stores them. */
    static void saveUserGroups(String json) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("2131492894", 0);
        preferences.edit().putBoolean("firstTime", false).putString("userAddedGroup", json).commit();
    }
}
