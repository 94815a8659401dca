/*
 * Robolectric tests for the add-group screen, opened from the main screen's imgAddGrps button.
 * They pick a category and a language from popups and save valid groups as Gson JSON under the
 * "userAddedGroup" preference. They also check that an empty name, a non-invite link and a name
 * already saved are refused, and that the back button works. The first test follows the saved
 * groups further: they head their category's group list ahead of bundled ones, and a new main
 * screen loads them again.
 */
package red.bkb.joingrpforwp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static red.bkb.joingrpforwp.Red_TestSupport.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

@RunWith(RobolectricTestRunner.class)
public class Red_AddGroupActivityTest {

    @Before
    public void setUp() {
        // Red_ConstValue keeps its lists and selections in static fields that outlive an activity,
        // so each test clears them before it starts.
        resetSharedState();
    }

    @Test
    public void addedGroupsAreSavedAndListedFirstInTheirCategory() throws Exception {
        Red_AddGroupActivity screen = openAddScreen();

        screen.findViewById(R.id.btnCategory).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("All Category", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        // The category popup offers exactly the entries of Red_CategoryGroupActivity.setList(), in
        // the same order.
        assertEquals(Red_CategoryGroupActivity.setList(), popupItems(popup));
        pick("Sports");
        assertFalse(popup.isShowing());
        assertEquals("Sports", ((TextView) screen.findViewById(R.id.btnCategory)).getText().toString());
        screen.findViewById(R.id.btnLanguage).performClick();
        // pick returns the popup it tapped, so this checks that choosing a language closes the
        // popup.
        assertFalse(pick("Hindi").isShowing());
        assertEquals("Hindi", ((TextView) screen.findViewById(R.id.btnLanguage)).getText().toString());
        add(screen, "Cricket Club", "https://chat.whatsapp.com/Cricket1");
        assertEquals("your group add to list", ShadowToast.getTextOfLatestToast());
        // A successful add empties both fields, ready for the next group.
        assertEquals("", text(screen, R.id.ed_groupName));
        assertEquals("", text(screen, R.id.ed_groupLink));
        screen.findViewById(R.id.btnLanguage).performClick();
        pick("English");
        add(screen, "Kabaddi Fans", "https://chat.whatsapp.com/Kabaddi2");

        List<Red_GroupModel> saved = savedGroups();
        assertEquals("Sports", saved.get(0).getCategory());
        assertEquals("Hindi", saved.get(0).getLanguage());
        assertEquals("https://chat.whatsapp.com/Cricket1", saved.get(0).getLink());
        // The stored id is the typed name followed by one to three digits, so it need not equal
        // the name.
        assertTrue(saved.get(0).getId().matches("Cricket Club\\d{1,3}"));
        assertEquals("Kabaddi Fans", saved.get(1).getName());
        assertEquals("English", saved.get(1).getLanguage());

        Red_CategoryItemsActivity groups = openGroups("Sports");
        // Every Sports group appears at this point. The two user groups come first, in the order
        // they were saved, followed by the two bundled ones.
        assertEquals(asList("Cricket Club", "Kabaddi Fans", "Football Fans", "Futebol Total"), rowNames(groups));
        groups.findViewById(R.id.btnLanguage).performClick();
        pick("Hindi");
        // Choosing Hindi on the group screen rebuilds the list from both sources, and only the one
        // Hindi user group is left.
        assertEquals(asList("Cricket Club"), rowNames(groups));
        Robolectric.buildActivity(Red_MainActivity.class).setup();
        // A fresh main screen reads both saved groups back into the static userAddGroupList.
        assertEquals(2, Red_ConstValue.userAddGroupList.size());
    }

    @Test
    public void invalidNameOrLinkIsRefusedWithBothMessages() {
        Red_AddGroupActivity screen = openAddScreen();

        add(screen, "", "https://chat.whatsapp.com/Good");
        // Each refusal shows two toasts, the specific reason and then the general "enter vaild
        // detail", which is therefore the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("enter name of group"));
        assertEquals("enter vaild detail", ShadowToast.getTextOfLatestToast());

        // Clears the recorded toasts so the count below covers only the second attempt.
        ShadowToast.reset();
        add(screen, "Good Name", "https://example.com/not-an-invite");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("enter vaild link of group properly"));
        assertEquals("enter vaild detail", ShadowToast.getTextOfLatestToast());

        // Neither refused attempt writes anything. The list is empty rather than null because the
        // main screen stored "[]" when it first started.
        assertEquals(0, savedGroups().size());
    }

    @Test
    public void aNameAlreadySavedIsRefused() {
        Red_AddGroupActivity screen = openAddScreen();
        add(screen, "Chess Night", "https://chat.whatsapp.com/One");

        add(screen, "Chess Night", "https://chat.whatsapp.com/Two");

        assertEquals("name already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedGroups().size());
        // A duplicate name leaves the typed text in place, unlike a successful add, which clears
        // it.
        assertEquals("Chess Night", text(screen, R.id.ed_groupName));
    }

    @Test
    public void backClosesTheScreen() {
        Red_AddGroupActivity screen = openAddScreen();
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Goes through the main screen, so the add screen starts from the intent the app itself sends.
     */
    private static Red_AddGroupActivity openAddScreen() {
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();
        main.findViewById(R.id.imgAddGrps).performClick();
        return startNext(main, Red_AddGroupActivity.class);
    }

    private static void add(Red_AddGroupActivity screen, String name, String link) {
        ((EditText) screen.findViewById(R.id.ed_groupName)).setText(name);
        ((EditText) screen.findViewById(R.id.ed_groupLink)).setText(link);
        screen.findViewById(R.id.btnAddGroup).performClick();
    }

    private static String text(Red_AddGroupActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private static List<Red_GroupModel> savedGroups() {
        // Reads the same preference file and key that the app writes. Gson turns the stored JSON
        // array back into models.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("2131492894", 0).getString("userAddedGroup", "");
        return new Gson().fromJson(json, new TypeToken<List<Red_GroupModel>>() {}.getType());
    }
}
