/*
 * Robolectric tests that each walk through one job of the app, starting from MainActivity. Before
 * each test, emptyDatabase clears the shared database; tests then seed groups with store under
 * fixed keys and open screens by tapping tiles or drawer items. They check both the views and the
 * static MainActivity.All. Database and ad callbacks arrive as tasks on the main looper, so each
 * step that must see them calls idle first. start rebuilds a started screen from its recorded
 * intent, and row lays a list out so the wanted holder exists before it is read.
 */
package com.FENNOTO.LatstNewGrpii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** One test a job of the app, driven from MainActivity as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A fresh folder for each test, deleted afterwards; j3 uses it as the storage bucket.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * getInstance hands out one database for the whole process, so data written by one test is
     * still there for the next unless it is cleared.
     */
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyDatabase() {
        // Removing the root clears every group, and idle then delivers that change to any listener
        // still registered.
        root.removeValue();
        idle();
    }

    private static void idle() {
        // Runs the tasks due now on the main looper, which is where value listeners and ad
        // callbacks are delivered; until it runs, a write or a load has no visible effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(String key, String catagary, String name, String url) {
        Map<String, Object> group = new HashMap<>();
        group.put("name", name);
        group.put("catagary", catagary);
        group.put("url", url);
        // Fixed keys let tests predict order: children come back sorted by key, so g1 comes before
        // g2 and g3.
        root.child(key).setValue(group);
        idle();
    }

    /** Picks an item of the drawer and returns the activity that it starts, built from its intent. */
    private static <T extends Activity> T drawer(MainActivity main, int item, Class<T> started) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity takes the intent that the item's handler started, or null if it
        // started none, in which case start fails on getComponent.
        return start(shadowOf(main).getNextStartedActivity(), started);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> started) {
        // Checking the target class first makes a tap that started the wrong screen fail here,
        // rather than building the expected activity from an intent meant for another.
        assertEquals(started.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views and listeners
        // are live and the intent's extras are readable from onCreate.
        return Robolectric.buildActivity(started, intent).setup().get();
    }

    /** The row at a position of a list laid out tall enough for all its rows. */
    private static View row(RecyclerView list, int position) {
        // An exact 1000 by 3000 pixel size lets RecyclerView bind every row the tests ask for; a
        // row that is not laid out has no holder, and findViewHolderForAdapterPosition would give
        // null. With 14 tiles in two columns, position 9 sits in the fifth row (9 / 2 = 4,
        // counting from 0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void j1StartShowsTilesBannerAndDrawerToggle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView tiles = main.findViewById(R.id.rec);
        // The database is empty here, yet there are 14 tiles, two per row, the first named Latest
        // Groups, so the tiles do not come from stored groups.
        assertEquals(14, tiles.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals("Latest Groups", text(row(tiles, 0), R.id.name));
        // The banner container is expected to hold exactly one child view.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.banner_container1)).getChildCount());
        // android.R.id.home stands for the action bar's home button, which the test expects to
        // open drawer d1 from the start edge.
        shadowOf(main).clickMenuItem(android.R.id.home);
        // The drawer slides open as frames are drawn, and settles after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Any bitmap will do as the target, since only the draw pass matters and its pixels are
        // never read.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(((DrawerLayout) main.findViewById(R.id.d1)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void j2LoadsEachChildOfTheRootAsAGroup() {
        // Two children under g1 and g2; the test expects each child of the root to become one
        // Group, in key order.
        store("g1", "Funny", "Jokes", "https://chat.whatsapp.com/a");
        store("g2", "Love", "Hearts", "https://chat.whatsapp.com/b");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(2, MainActivity.All.size());
        Group first = MainActivity.All.get(0);
        // Each child's values map as catagary to getCatagary, name to getName, url to getLink, and
        // the child's key to getKey.
        assertEquals(Arrays.asList("Funny", "Jokes", "https://chat.whatsapp.com/a", "g1"),
                Arrays.asList(first.getCatagary(), first.getName(), first.getLink(), first.getKey()));
        assertEquals("g2", MainActivity.All.get(1).getKey());
        // The progress view prgload is expected to be GONE, not merely invisible, once the data
        // has arrived.
        assertEquals(View.GONE, main.findViewById(R.id.prgload).getVisibility());

        // A destroyed main screen stops listening.
        controller.destroy();
        // store idles, so a listener still attached would have run and grown All to 3.
        store("g3", "Love", "Roses", "https://chat.whatsapp.com/c");
        assertEquals(2, MainActivity.All.size());
    }

    @Test
    public void j2WithoutNetworkLoadsNothing() {
        store("g1", "Funny", "Jokes", "https://chat.whatsapp.com/a");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, which the test expects
        // MainActivity to detect before it loads anything.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        // The exact toast text is checked, and All staying empty although g1 is stored shows that
        // nothing was loaded.
        assertEquals("Connect to internet", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.All.isEmpty());
    }

    @Test
    public void j3LogsTheDownloadUrlOfEachStoredFile() throws Exception {
        // Lays out nature/a.jpg and nature/b.jpg under the temporary folder and points
        // firebase.storage.bucket at it, so the storage reference the app gets reads this folder.
        File nature = new File(folder.getRoot(), "nature");
        nature.mkdir();
        File a = new File(nature, "a.jpg"), b = new File(nature, "b.jpg");
        a.createNewFile();
        b.createNewFile();
        System.setProperty("firebase.storage.bucket", folder.getRoot().getPath());
        try {
            // create runs onCreate alone; the listing's callbacks wait on the main looper until
            // idle, so deleting b in between makes its URL lookup fail while a's succeeds.
            Robolectric.buildActivity(MainActivity.class).create();
            // A listed file that is gone when its URL is asked for is skipped.
            b.delete();
            idle();
        } finally {
            // Cleared in finally, so later tests get the default bucket even when this one fails.
            System.clearProperty("firebase.storage.bucket");
        }
        // Exactly one message is expected under tag abcd listu: a's file Uri, with nothing logged
        // there for b.
        assertEquals(Arrays.asList(Uri.fromFile(a).toString()),
                ShadowLog.getLogsForTag("abcd listu").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    /** Stores three groups and taps the tile Funny. */
    private LatestGroupsActivity openFunny() {
        // Two of the three categories contain Funny (Funny and Funny Games), so the Funny list
        // should show g1 and g3 and leave out Love.
        store("g1", "Funny", "Jokes", "https://chat.whatsapp.com/a");
        store("g2", "Love", "Hearts", "https://chat.whatsapp.com/b");
        store("g3", "Funny Games", "Laughs", "https://chat.whatsapp.com/c");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Position 9 is the tenth tile; the next lines check that its intent carries Funny under
        // catagary.
        row(main.findViewById(R.id.rec), 9).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Funny", intent.getStringExtra("catagary"));
        return start(intent, LatestGroupsActivity.class);
    }

    @Test
    public void j4ACategoryListsItsGroupsNewestFirst() {
        LatestGroupsActivity groups = openFunny();
        // The category from the intent extra is expected as the screen's title.
        assertEquals("Funny", groups.getTitle().toString());
        RecyclerView list = groups.findViewById(R.id.card_view_recycler_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Keys sort g1 before g3, and the rows come out reversed: Laughs (g3), then Jokes (g1).
        // Each row's mark is the name's first letter, and tvLastMessage reads 0 and 1, matching
        // the row positions.
        assertEquals(Arrays.asList("L", "Laughs", "0", "J", "Jokes", "1"), Arrays.asList(
                text(row(list, 0), R.id.mark), text(row(list, 0), R.id.tvUserName), text(row(list, 0), R.id.tvLastMessage),
                text(row(list, 1), R.id.mark), text(row(list, 1), R.id.tvUserName), text(row(list, 1), R.id.tvLastMessage)));
        // Up leads to MainActivity.
        assertTrue((groups.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), groups.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void j5ATappedRowOpensItsLinkInWhatsAppElseAnyApp() {
        LatestGroupsActivity groups = openFunny();
        RecyclerView list = groups.findViewById(R.id.card_view_recycler_list);
        // Row 1 is Jokes, whose link ends in /a.
        row(list, 1).performClick();
        Intent whatsApp = shadowOf(groups).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://chat.whatsapp.com/a", whatsApp.getDataString());
        // The first intent names the com.whatsapp package, so no other app may take the link.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        idle();
        // The test expects the tap to have started a full-screen ad load whose failure text, No
        // fill, is logged under tag abcd once idle has run.
        assertTrue(ShadowLog.getLogsForTag("abcd").stream().anyMatch(log -> log.msg.contains("No fill")));

        // Without WhatsApp, only a browser takes the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.whatsapp.com/a"));
        // The browser is registered only for the plain VIEW intent of link /a, and
        // checkActivities(true) makes starting an intent that no app resolves throw instead of
        // being recorded. The com.whatsapp intent now fails, so the recorded intent must be the
        // fallback, which has no package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list, 1).performClick();
        Intent any = shadowOf(groups).getNextStartedActivity();
        assertEquals("https://chat.whatsapp.com/a", any.getDataString());
        assertNull(any.getPackage());

        // A link that no app takes opens nothing.
        row(list, 0).performClick();
        assertNull(shadowOf(groups).getNextStartedActivity());
    }

    private static void upload(UploadActivity upload, String name, String catagary, String url) {
        ((EditText) upload.findViewById(R.id.name)).setText(name);
        ((EditText) upload.findViewById(R.id.catagary)).setText(catagary);
        ((EditText) upload.findViewById(R.id.url)).setText(url);
        // idle after the tap, so the write's change reaches MainActivity's listener before the
        // test reads All.
        upload.findViewById(R.id.upload).performClick();
        idle();
    }

    @Test
    public void j6UploadWritesOneChildWithItsThreeValues() {
        // main stays alive through the whole test, so its listener keeps All in step with each
        // upload.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        UploadActivity first = drawer(main, R.id.upload, UploadActivity.class);
        upload(first, "Jokes", "Funny", "https://chat.whatsapp.com/a");
        assertTrue(first.isFinishing());
        // The second upload gets a later push key than the first, so its group sorts last in All,
        // at index 1.
        upload(drawer(main, R.id.upload, UploadActivity.class), "Hearts", "Love", "https://chat.whatsapp.com/b");
        assertEquals(2, MainActivity.All.size());
        Group second = MainActivity.All.get(1);
        assertEquals(Arrays.asList("Love", "Hearts", "https://chat.whatsapp.com/b"),
                Arrays.asList(second.getCatagary(), second.getName(), second.getLink()));

        UploadActivity empty = drawer(main, R.id.upload, UploadActivity.class);
        // An empty link alone blocks the upload: the fill_all toast shows, the screen stays open
        // and All stays at 2.
        upload(empty, "Sports", "Sports", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fill_all), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals(2, MainActivity.All.size());
    }

    @Test
    public void j7DrawerPrivacyShowsThePolicy() {
        PrivacyActivity privacy = drawer(Robolectric.setupActivity(MainActivity.class), R.id.privacy, PrivacyActivity.class);
        // The policy view is expected to show the privacy_policy string exactly.
        assertEquals(privacy.getString(R.string.privacy_policy), text(privacy.getWindow().getDecorView(), R.id.policy));
    }

    @Test
    public void j8DeleteRemovesTheTappedGroup() {
        store("g1", "Funny", "Jokes", "https://chat.whatsapp.com/a");
        store("g2", "Love", "Hearts", "https://chat.whatsapp.com/b");
        DeleteActivity delete = drawer(Robolectric.setupActivity(MainActivity.class), R.id.delete, DeleteActivity.class);
        RecyclerView list = delete.findViewById(R.id.card_view_recycler_listdelete);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("g1", MainActivity.All.get(0).getKey());
        // The delete list shows the newest group first: its row 0 is Hearts (g2), while All keeps
        // key order with g1 first. The row's tvLastMessage shows the link.
        assertEquals("Hearts", text(row(list, 0), R.id.tvUserName));
        assertEquals("https://chat.whatsapp.com/b", text(row(list, 0), R.id.tvLastMessage));
        // The tap goes to the tvUserName view, not the whole row; the test expects that view to
        // carry the delete action.
        row(list, 0).findViewById(R.id.tvUserName).performClick();
        idle();
        // After idle, both the list and All have lost g2, leaving Jokes under g1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Jokes", text(row(list, 0), R.id.tvUserName));
        assertEquals(1, MainActivity.All.size());
        assertEquals("g1", MainActivity.All.get(0).getKey());
    }

    @Test
    public void j9DrawerExitClosesTheMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.exit, 0);
        // Exit starts no screen, so drawer() cannot be used; the test only expects main to be
        // finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void j10StringToBitMapDecodesBase64Images() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] png;
        // The raw bytes of drawable love, expected to decode to a 48 by 48 image.
        try (InputStream in = context.getResources().openRawResource(R.drawable.love)) {
            png = in.readAllBytes();
        }
        DataAdapter adapter = new DataAdapter(context, "Love", new ArrayList<>());
        // Base64.DEFAULT breaks the output into lines, so StringToBitMap must accept wrapped
        // input.
        Bitmap bitmap = adapter.StringToBitMap(Base64.encodeToString(png, Base64.DEFAULT));
        assertEquals(48, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        // Text that is not Base64 is expected to give null rather than an exception.
        assertNull(adapter.StringToBitMap("not Base64 !"));
    }

    @Test
    public void j11ClearEmptiesTheDeleteList() {
        // A growable copy, since a list from Arrays.asList has a fixed size and cannot be cleared.
        List<Group> groups = new ArrayList<>(Arrays.asList(new Group("Funny", "Jokes", "a"), new Group("Love", "Hearts", "b")));
        DeleteAdapter adapter = new DeleteAdapter(RuntimeEnvironment.getApplication(), "", groups);
        // clear is expected to leave no rows.
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
