/*
 * Robolectric tests for browsing. They cover the category list with its images and its background
 * load of bundled groups, and the language popups. They check that the per-category group list
 * puts user groups first and filters by language, and that "+18" entries never appear. They also
 * cover the join dialog, which hands an invite link to the chat app. Bundled groups are loaded off
 * the main thread, so tests wait until Red_ConstValue.modelArrayList is filled before checking
 * rows. User groups are written straight into preferences with saveUserGroups, as an earlier run
 * would have left them.
 */
package red.bkb.joingrpforwp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static red.bkb.joingrpforwp.Red_TestSupport.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import red.bkb.joingrpforwp.Adapter.Red_CategoryGroupsAdapter;
import red.bkb.joingrpforwp.Model.Red_GroupModel;
import red.bkb.joingrpforwp.Utility.Red_ConstValue;

@RunWith(RobolectricTestRunner.class)
public class Red_BrowseTest {

    @Before
    public void setUp() {
        resetSharedState();
    }

    @Test
    public void startShowsCategoriesWithImagesAndLoadsGroupsBehindProgressDialog() throws Exception {
        Red_CategoryGroupActivity screen = openCategoryList();

        RecyclerView rv = screen.findViewById(R.id.rv_Category);
        // The category adapter holds 21 rows, and the first is "All".
        assertEquals(21, rv.getAdapter().getItemCount());
        View firstRow = rv.getChildAt(0);
        assertEquals("All", ((TextView) firstRow.findViewById(R.id.item_tv)).getText().toString());
        ImageView image = firstRow.findViewById(R.id.item_img);
        // Row images arrive asynchronously. The loop polls at most 500 times, 10 ms apart (about 5
        // seconds), and runs the main looper each time so work posted back to it gets delivered.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(image.getDrawable());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // A ProgressDialog was the latest dialog during loading, and it has been dismissed once
        // the groups were published.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The test asset holds ten bundled entries.
        assertEquals(10, Red_ConstValue.modelArrayList.size());
    }

    @Test
    public void categoryRowsBindThroughTheAdapterBuiltWithoutImages() throws Exception {
        Red_CategoryGroupActivity screen = openCategoryList();
        RecyclerView rv = screen.findViewById(R.id.rv_Category);
        // Builds the adapter directly instead of taking the activity's one, to show that it binds
        // rows on its own.
        Red_CategoryGroupsAdapter adapter = new Red_CategoryGroupsAdapter(screen, "png", screen, Red_CategoryGroupActivity.setList());

        // createViewHolder and bindViewHolder run the adapter's create and bind steps without any
        // layout pass. Position 1 gives the second setList() entry.
        Red_CategoryGroupsAdapter.UserViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, 1);

        assertEquals("Animals & Pets", holder.itemView.<TextView>findViewById(R.id.item_tv).getText().toString());
    }

    @Test
    public void loaderReadsEveryEntryBelowCategoryAndInnerGroupKeys() throws Exception {
        openCategoryList();

        List<String> entries = new ArrayList<>();
        for (Red_GroupModel model : Red_ConstValue.modelArrayList) {
            entries.add(model.getCategory() + "/" + model.getLanguage() + "/" + model.getName());
        }
        // Entries keep asset order, category after category, and within each category in the order
        // stored. Reading them needs the nesting under each category key and its inner group key.
        assertEquals(asList("All/English/World Chat", "All/Hindi/Desi Friends", "All/Spanish/Amigos Unidos",
                "Funny/English/Daily Jokes", "Funny/English/Meme Corner", "Funny/Hindi/Hasya Club",
                "Games/English/Chess Players", "Games/German/Spieleabend",
                "Sports/English/Football Fans", "Sports/Portuguese/Futebol Total"), entries);
        // The sixth entry keeps the id and link it has in the asset, not values made up while
        // loading.
        Red_GroupModel hasya = Red_ConstValue.modelArrayList.get(5);
        assertEquals("6", hasya.getId());
        assertEquals("https://chat.whatsapp.com/Sample0006Invite", hasya.getLink());
    }

    @Test
    public void languagePopupOnCategoryListSetsTheLanguage() throws Exception {
        Red_CategoryGroupActivity screen = openCategoryList();

        screen.findViewById(R.id.btnLanguage).performClick();
        // The language popup starts with "All Languages", followed by the individual languages.
        assertEquals(asList("All Languages", "English", "German", "Hindi", "Malay", "Portuguese", "Spanish", "Turkish"),
                popupItems(ShadowDialog.getLatestDialog()));
        Dialog popup = pick("Hindi");

        // A choice on the category list goes into the static selectGroupListLanguage, which later
        // taps pass on as the Language extra.
        assertEquals("Hindi", Red_ConstValue.selectGroupListLanguage);
        assertFalse(popup.isShowing());
    }

    @Test
    public void tappingCategoryOpensItsGroupsInTheChosenLanguage() throws Exception {
        Red_CategoryGroupActivity screen = openCategoryList();
        RecyclerView rv = screen.findViewById(R.id.rv_Category);

        // Tapping a category row starts the group screen with the category name and the current
        // language as extras. Here the language is "All Languages", although resetSharedState left
        // "English".
        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("All", intent.getStringExtra("Category"));
        assertEquals("All Languages", intent.getStringExtra("Language"));
        Red_CategoryItemsActivity groups = Robolectric.buildActivity(Red_CategoryItemsActivity.class, intent).setup().get();

        assertEquals("All", ((TextView) groups.findViewById(R.id.tv_title)).getText().toString());
        // Only entries whose category is "All" are listed, in asset order.
        assertEquals(asList("World Chat", "Desi Friends", "Amigos Unidos"), rowNames(groups));
        View row = ((RecyclerView) groups.findViewById(R.id.rv_CategoryItems)).getChildAt(1);
        assertEquals("Desi Friends", ((TextView) row.findViewById(R.id.item_Name)).getText().toString());
        assertEquals("All", ((TextView) row.findViewById(R.id.item_Category)).getText().toString());
        assertEquals("Hindi", ((TextView) row.findViewById(R.id.item_Language)).getText().toString());
    }

    @Test
    public void groupsOpenBeforeAnyUserGroupIsStored() throws Exception {
        // Builds the category screen without the main screen, so userAddGroupList is still null.
        // The group screen must open anyway.
        Red_CategoryGroupActivity screen = awaitGroups(Robolectric.buildActivity(Red_CategoryGroupActivity.class).setup().get());
        RecyclerView rv = screen.findViewById(R.id.rv_Category);

        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Red_CategoryItemsActivity groups = startNext(screen, Red_CategoryItemsActivity.class);

        assertEquals(asList("World Chat", "Desi Friends", "Amigos Unidos"), rowNames(groups));
    }

    @Test
    public void languagePopupOnGroupsRebuildsTheList() throws Exception {
        Red_CategoryItemsActivity groups = openGroups("Funny");
        assertEquals(asList("Daily Jokes", "Meme Corner", "Hasya Club"), rowNames(groups));

        groups.findViewById(R.id.btnLanguage).performClick();
        // Picking a language on the group screen closes the popup and rebuilds the rows. Funny in
        // Hindi leaves only Hasya Club.
        Dialog popup = pick("Hindi");

        assertFalse(popup.isShowing());
        assertEquals(asList("Hasya Club"), rowNames(groups));
    }

    @Test
    public void userGroupsComeFirstAndFollowTheSameCategoryAndLanguageRules() throws Exception {
        // Three user groups: two Funny ones, in Hindi and English, and one Games one that must not
        // show under Funny.
        saveUserGroups("[" + group("Funny", "Hindi", "My Hindi Fun", "https://chat.whatsapp.com/a") + ","
                + group("Games", "English", "My Game", "https://chat.whatsapp.com/b") + ","
                + group("Funny", "English", "My English Fun", "https://chat.whatsapp.com/c") + "]");

        Red_CategoryItemsActivity groups = openGroups("Funny");
        // The Funny user groups come first in stored order, followed by the three bundled Funny
        // groups, and the Games group is left out.
        assertEquals(asList("My Hindi Fun", "My English Fun", "Daily Jokes", "Meme Corner", "Hasya Club"), rowNames(groups));

        groups.findViewById(R.id.btnLanguage).performClick();
        pick("English");
        // English drops the Hindi rows from both sources, keeping My English Fun, Daily Jokes and
        // Meme Corner.
        assertEquals(asList("My English Fun", "Daily Jokes", "Meme Corner"), rowNames(groups));
    }

    @Test
    public void bundledAdultEntriesAreNeverListed() throws Exception {
        openCategoryList();
        // Adds a "+18" entry after loading has finished, so this checks the filtering done when
        // the list is shown, not during the load.
        Red_ConstValue.modelArrayList.add(new Red_GroupModel("+18", "99", "English", "https://chat.whatsapp.com/x", "Adult"));
        Red_ConstValue.selectGroupListLanguage = "All Languages";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Red_CategoryItemsActivity.class)
                .putExtra("Category", "+18").putExtra("Language", "All Languages");

        Red_CategoryItemsActivity groups = Robolectric.buildActivity(Red_CategoryItemsActivity.class, intent).setup().get();

        // No rows, even though the entry matches both the category and "All Languages".
        assertEquals(new ArrayList<String>(), rowNames(groups));
    }

    @Test
    public void joinOpensTheInviteInTheChatApp() throws Exception {
        installChatApp();
        Red_CategoryItemsActivity groups = openGroups("Games");

        // tapFirstGroup runs the looper, so the dialog the tap shows is the latest one.
        Dialog dialog = tapFirstGroup(groups);
        dialog.findViewById(R.id.btnJoin).performClick();

        Intent join = shadowOf(groups).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        // Join sends ACTION_VIEW with the first Games row's link as data, limited to the chat
        // app's package, and then closes the dialog.
        assertEquals(Uri.parse("https://chat.whatsapp.com/Sample0007Invite"), join.getData());
        assertEquals("com.whatsapp", join.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void joinRefusesWithoutChatAppOrProperLinkAndCancelOnlyCloses() throws Exception {
        // One user group with a link outside the invite form. User groups come first, so it is the
        // first Games row.
        saveUserGroups("[" + group("Games", "English", "Odd Link", "https://example.com/join") + "]");
        Red_CategoryItemsActivity groups = openGroups("Games");

        Dialog dialog = tapFirstGroup(groups);
        dialog.findViewById(R.id.btnJoin).performClick();
        // With no chat app installed, join refuses with this toast (trailing spaces included) and
        // still closes the dialog.
        assertEquals("WhatsApp not installed in this device  ", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        installChatApp();
        dialog = tapFirstGroup(groups);
        dialog.findViewById(R.id.btnJoin).performClick();
        // Once the app is present, the link check is what fails. The app check comes first and the
        // link check second.
        assertEquals("link give not proper", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = tapFirstGroup(groups);
        // Cancel only dismisses. The toast count stays at the two shown earlier, and no activity
        // was started.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(groups).getNextStartedActivity());
    }

    @Test
    public void backClosesBothScreens() throws Exception {
        Red_CategoryItemsActivity groups = openGroups("All");
        groups.findViewById(R.id.btnBack).performClick();
        assertTrue(groups.isFinishing());

        Red_CategoryGroupActivity categories = openCategoryList();
        categories.findViewById(R.id.btnBack).performClick();
        assertTrue(categories.isFinishing());
    }

    /**
     * Taps the first group row and returns the dialog that the tap opened.
     */
    private static Dialog tapFirstGroup(Red_CategoryItemsActivity groups) {
        RecyclerView rv = groups.findViewById(R.id.rv_CategoryItems);
        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void installChatApp() {
        // Registering this package name in the shadow package manager is what the join step's
        // installed-app check looks for.
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chatApp);
    }
}
