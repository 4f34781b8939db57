/*
 * Runs the app's user jobs end to end under Robolectric. Each test starts from the launcher
 * intent, taps the screens' own views, pops the next started intent from the shadow application
 * and hands it to launch(), so every move follows the intent a screen really sent. Expected lists
 * and lock states come from query() on the database copy that the app keeps under its files
 * directory. Dialogs are read and answered through ShadowAlertDialog. Ad effects are seen through
 * log tags and the rewarded-video instance shared by MobileAds. Helpers idle the main looper after
 * each tap so that posted work, ad callbacks included, has run before anything is checked.
 */
package com.torsalor.paheliquizhindi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.torsalor.appClasses.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of ../shared/JOBS.md, each run as a user runs it: from the launcher, through the
 * screens' own views and the intents that the app sends, on the database that it ships.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // 1. Start
    @Test
    public void startShowsMenuAndCopiesDatabase() {
        Activity menu = menu();
        assertTrue(menu instanceof optionActivity);
        for (int option : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option6}) {
            assertTrue(menu.findViewById(option).isShown());
        }
        // The copy sits at filesDir/databases/<app_db string>, the path query() opens, so the list
        // checks in later tests read what the screens read.
        assertTrue(new File(app.getFilesDir(), "databases/" + app.getString(R.string.app_db)).exists());
    }

    // 2. Fixed riddle lists: each holds only its own category's riddles
    @Test
    public void menuOptionsListTheirCategories() {
        int[] options = {R.id.option1, R.id.option2, R.id.option3};
        int[] labels = {R.string.option1, R.string.option2, R.string.option3};
        // Category ids are kept as strings because query() binds its arguments as strings; they
        // pair by index with options and labels.
        String[] categories = {"2", "4", "7"};
        for (int i = 0; i < options.length; i++) {
            Activity list = open(menu().findViewById(options[i]));
            assertEquals(app.getString(labels[i]), title(list));
            // Compared as sets, so row order and repeated rows do not matter, but a riddle from
            // another category or a missing one fails.
            assertEquals(riddles(categories[i]), new HashSet<>(items(list, R.id.ListSMS)));
        }
    }

    // 3. Category list: open ones first, locked ones show the lock
    @Test
    public void categoryListShowsOpenOnesFirst() {
        Activity categories = open(menu().findViewById(R.id.option4));
        assertEquals(app.getString(R.string.option4), title(categories));
        List<String> names = items(categories, R.id.categoryList);
        // Only categories of cat_type '1' are expected as rows.
        assertEquals(new HashSet<>(query("SELECT cat_name FROM category WHERE cat_type='1'")), new HashSet<>(names));
        boolean lockedSeen = false;
        for (int i = 0; i < names.size(); i++) {
            // A reward column reading "0" is what marks a category as locked here.
            boolean locked = reward(names.get(i)).equals("0");
            assertEquals(locked, lockShown(row(categories, R.id.categoryList, i)));
            // Once a locked row is seen, any open row after it fails; for open, locked, open the
            // check fails at the third row.
            assertFalse("open categories come first", lockedSeen && !locked);
            lockedSeen = locked;
        }
        // At least one locked row must exist, and with the order check this makes the last row a
        // locked one, which the unlock tests rely on.
        assertTrue(lockedSeen);
    }

    // 4. Open a category
    @Test
    public void openCategoryListsItsRiddles() {
        Activity categories = open(menu().findViewById(R.id.option4));
        // Row 0 is an open category by the order check, so tapping it opens its list with no
        // dialog.
        String name = items(categories, R.id.categoryList).get(0);
        Activity list = open(row(categories, R.id.categoryList, 0));
        assertEquals(name, title(list));
        assertEquals(riddles(query("SELECT cat_id FROM category WHERE cat_name=?", name).get(0)), new HashSet<>(items(list, R.id.ListSMS)));
    }

    // 5. Unlock a category: Cancel does nothing; a video watched to its end unlocks it
    @Test
    public void lockedCategoryUnlocksAfterItsVideo() {
        Activity categories = open(menu().findViewById(R.id.option4));
        // The last row is locked, as proven by the category order test.
        int last = items(categories, R.id.categoryList).size() - 1;
        String name = items(categories, R.id.categoryList).get(last);
        row(categories, R.id.categoryList, last).performClick();
        assertEquals(app.getString(R.string.view_category), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel must start no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        row(categories, R.id.categoryList, last).performClick();
        // The rewarded video posts its callbacks to the main looper, and the idle in confirm()
        // runs them; with no early close asked for, completion and onRewarded both fire.
        confirm();
        // Unlocking writes "50" into the reward column of the database copy.
        assertEquals("50", reward(name));
        assertEquals(name, title(launch(shadowOf(app).getNextStartedActivity())));
        assertTrue(categories.isFinishing());

        Activity again = open(menu().findViewById(R.id.option4));
        // A fresh screen rereads the database; indexOf is used because the unlocked category may
        // now sit in the open group at a new position.
        assertFalse(lockShown(row(again, R.id.categoryList, items(again, R.id.categoryList).indexOf(name))));
    }

    @Test
    public void lockedCategoryOpensNothingWhenVideoClosesEarly() {
        Activity categories = open(menu().findViewById(R.id.option4));
        int last = items(categories, R.id.categoryList).size() - 1;
        row(categories, R.id.categoryList, last).performClick();
        // MobileAds hands out one shared instance, so this flag reaches the video that the screen
        // shows; the flag clears after that one show, and the callbacks then skip completion and
        // onRewarded.
        MobileAds.getRewardedVideoAdInstance(app).closeNextVideoBeforeEnd();
        confirm();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The category stays locked, with its reward still "0".
        assertEquals("0", reward(items(categories, R.id.categoryList).get(last)));
    }

    // 6. More apps
    @Test
    public void moreAppsOpensTheLink() {
        menu().findViewById(R.id.option6).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(app.getString(R.string.more_app_link)), view.getData());
    }

    // 7. Open a riddle
    @Test
    public void tappedRiddleOpensAtItsPage() {
        Activity list = open(menu().findViewById(R.id.option2));
        // Position 1 rather than 0, so a pager left at its first page would fail the next check.
        String text = items(list, R.id.ListSMS).get(1);
        // The tap goes to the row's text view, not the row itself.
        MessageDetailActivity detail = (MessageDetailActivity) open(row(list, R.id.ListSMS, 1).findViewById(R.id.lineatText));
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals(app.getString(R.string.option2), title(detail));
        assertEquals(text, detail.MessagesList.get(1));
    }

    // 8. Solve a riddle: a box per piece, every piece on the keyboard, the right answer stays
    @Test
    public void rightAnswerIsPraisedAndStays() {
        MessageDetailActivity detail = riddle(0);
        String[] pieces = pieces(detail);
        // One answer box per space-separated piece of the answer.
        assertEquals(pieces.length, views(detail, R.id.answer).size());
        // The two keyboard rows hold 16 keys between them.
        assertEquals(16, views(detail, R.id.keyboard1, R.id.keyboard2).size());
        assertEquals(app.getString(R.string.answer_correct), answer(detail, pieces));
        // The boxes must still spell the answer after it is praised; spaces are dropped before
        // comparing.
        assertEquals(String.join("", pieces), boxes(detail).replace(" ", ""));
    }

    @Test
    public void wrongAnswerClearsTheBoxes() {
        MessageDetailActivity detail = riddle(2);
        String[] pieces = pieces(detail);
        String[] wrong = new String[pieces.length];
        // Every slot is filled with the first piece, so for pieces [x, y, z] it types x, x, x.
        Arrays.fill(wrong, pieces[0]);
        assertEquals(app.getString(R.string.answer_wrong), answer(detail, wrong));
        // A wrong answer leaves each box as a single space; three pieces give "   ".
        assertEquals(" ".repeat(pieces.length), boxes(detail));
        // The same screen then accepts the right answer.
        assertEquals(app.getString(R.string.answer_correct), answer(detail, pieces));
    }

    // 9. Clear answer, then answer afresh
    @Test
    public void refreshEmptiesTheBoxes() {
        MessageDetailActivity detail = riddle(0);
        String[] pieces = pieces(detail);
        // One piece is typed so there is something to clear.
        type(detail, pieces[0]);
        detail.findViewById(R.id.btn_refresh).performClick();
        assertEquals(" ".repeat(pieces.length), boxes(detail));
        assertEquals(app.getString(R.string.answer_correct), answer(detail, pieces));
    }

    // 10. Move between riddles: the 5th swipe requests an interstitial; each move rebuilds the boxes
    @Test
    public void fifthSwipeShowsAdAndMovesRebuildBoxes() {
        MessageDetailActivity detail = riddle(0);
        // A negative drag moves forward: pages run 0, 1, 2, 1, 0, 1, ending at 1 as checked below.
        int[] directions = {-1, -1, 1, 1, -1};
        for (int direction : directions) {
            // InterstitialAd.show() logs under this tag, so the first four swipes must show no
            // interstitial.
            assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
            swipe(detail, direction);
        }
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(1, detail.viewPager.getCurrentItem());

        for (int button : new int[]{R.id.btn_forw, R.id.btn_prev}) {
            // Typing a piece fills a box, so the blank check below proves that the move rebuilt
            // the boxes.
            type(detail, pieces(detail)[0]);
            int page = detail.viewPager.getCurrentItem();
            detail.findViewById(button).performClick();
            // From page 1, forward goes to 2 and previous comes back to 1.
            assertEquals(button == R.id.btn_forw ? page + 1 : page - 1, detail.viewPager.getCurrentItem());
            // The box count follows the new page's answer, all blank.
            assertEquals(" ".repeat(pieces(detail).length), boxes(detail));
        }
    }

    // 11. Home and back
    @Test
    public void homeOpensMenuAndBackClosesEachScreen() {
        MessageDetailActivity detail = riddle(0);
        detail.findViewById(R.id.btn_home).performClick();
        assertEquals(optionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());

        for (Activity screen : new Activity[]{open(menu().findViewById(R.id.option1)), open(menu().findViewById(R.id.option4))}) {
            // The back views of these two list screens get a touch-down event at 0,0 instead of a
            // click; the screen must finish from that event alone.
            screen.findViewById(R.id.btn_back).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertTrue(screen.isFinishing());
        }
    }

    // 12. Reveal the answer: a video closed early withholds it, one watched to its end reveals it
    @Test
    public void answerIsRevealedOnlyAfterWholeVideo() {
        MessageDetailActivity detail = riddle(1);
        detail.findViewById(R.id.btnAnswer).performClick();
        assertEquals(app.getString(R.string.view_message), dialogMessage());
        // The next video closes early, so no reward arrives and the screen asks for the whole
        // video instead.
        MobileAds.getRewardedVideoAdInstance(app).closeNextVideoBeforeEnd();
        confirm();
        assertEquals(app.getString(R.string.complete_video), dialogMessage());

        detail.findViewById(R.id.btnAnswer).performClick();
        // This second video is not flagged, so it plays to its end.
        confirm();
        // The expected message is answer_of_this, a space, the riddle's answer at position 1, a
        // space, then end.
        assertEquals(app.getString(R.string.answer_of_this) + " " + detail.Answer.get(1) + " " + app.getString(R.string.end), dialogMessage());
    }

    // 13. Share and copy
    @Test
    public void sharesCarryTextAndMoreApps() {
        Context context = menu();
        String more = app.getString(R.string.more_app);
        Util.facebookShare(context, "पहेली");
        Util.twitterShare(context, "पहेली");
        Util.whatsuppShare(context, "पहेली");
        Util.textMail(context, "पहेली");
        Util.textShare(context, "पहेली");
        // There are five share calls and five started intents, popped in the order the calls were
        // made.
        for (int i = 0; i < 5; i++) {
            Intent sent = shadowOf(app).getNextStartedActivity();
            // Helpers that wrap their send in a chooser carry it in EXTRA_INTENT, so it is
            // unwrapped before the text is read.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            String text = sent.getStringExtra(Intent.EXTRA_TEXT);
            // Each shared text keeps the caller's text first and ends with the more_app line.
            assertTrue(text, text.startsWith("पहेली") && text.endsWith(more));
        }

        Util.textCupy(context, "पहेली");
        assertTrue(clipboard().startsWith("पहेली") && clipboard().endsWith(more));
        // Copying shows a dialog as well as filling the clipboard.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        MessageDetailActivity detail = riddle(2);
        detail.msgCoyp();
        // Copying from the riddle screen puts only the riddle at the current page on the
        // clipboard, with no more_app line.
        assertEquals(detail.MessagesList.get(2), clipboard());
    }

    @Test
    public void shareToMissingAppShowsToast() throws Exception {
        Context context = menu();
        // With activity checking on, starting an intent that no activity resolves fails instead of
        // being recorded.
        shadowOf(app).checkActivities(true);
        ComponentName otherApp = new ComponentName("other.app", "other.app.Share");
        IntentFilter sharesText = new IntentFilter(Intent.ACTION_SEND);
        sharesText.addCategory(Intent.CATEGORY_DEFAULT);
        sharesText.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(otherApp);
        // Only other.app takes plain-text sends, so a send aimed at any other package finds
        // nothing to start.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(otherApp, sharesText);
        Util.whatsuppShare(context, "पहेली");
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    // 14. Ads: every launch() checks the banner; the riddle screen asks StartApp for its ad
    @Test
    public void riddleScreenShowsStartAppAd() {
        Activity list = open(menu().findViewById(R.id.option3));
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        open(row(list, R.id.ListSMS, 0).findViewById(R.id.lineatText));
        // StartAppAd.showAd logs under this tag: the list screen asks for no ad and the riddle
        // screen asks for exactly one.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity menu() {
        // The launcher intent from the manifest, the same one a device's home screen would send.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the screen that an intent names, as Android would, and checks that its banner loaded. */
    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            // Only explicit intents can be launched; without a component, getComponent() returns
            // null and this line throws.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a real launch would.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            // AdView.loadAd only sets a background colour, so a non-null background shows that the
            // screen called it.
            assertNotNull("banner loaded", activity.findViewById(R.id.adView).getBackground());
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class turns into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps a view and starts the screen that the tap asked for. */
    private Activity open(View view) {
        view.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails at once if the tap started nothing, so launch() never gets a null intent.
        assertNotNull("a screen was asked for", started);
        return launch(started);
    }

    /** Opens the riddle at a position of the first menu option's list. */
    private MessageDetailActivity riddle(int position) {
        Activity list = open(menu().findViewById(R.id.option1));
        return (MessageDetailActivity) open(row(list, R.id.ListSMS, position).findViewById(R.id.lineatText));
    }

    private static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // A null convert view makes the adapter build a fresh row, which carries the same click
        // listeners as the one shown on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> items(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item is taken as a String; a list holding any other item type would
            // throw here.
            items.add((String) list.getItemAtPosition(i));
        }
        return items;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    private static boolean lockShown(View row) {
        // Compares the resource the row's image was inflated from, not the image pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId() == R.drawable.lock;
    }

    private static List<TextView> views(Activity screen, int... layoutIds) {
        List<TextView> views = new ArrayList<>();
        for (int id : layoutIds) {
            ViewGroup layout = (ViewGroup) screen.findViewById(id);
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Every child of each layout must be a TextView, and layouts are read in the order
                // given.
                views.add((TextView) layout.getChildAt(i));
            }
        }
        return views;
    }

    private static String[] pieces(MessageDetailActivity detail) {
        // The answer at the pager's current page, split on single spaces.
        return detail.qAnswer.get(detail.viewPager.getCurrentItem()).split(" ");
    }

    private static String boxes(MessageDetailActivity detail) {
        StringBuilder text = new StringBuilder();
        for (TextView box : views(detail, R.id.answer)) {
            text.append(box.getText());
        }
        return text.toString();
    }

    /** Taps the keyboard's key for a piece of the answer. */
    private static void type(MessageDetailActivity detail, String piece) {
        for (TextView key : views(detail, R.id.keyboard1, R.id.keyboard2)) {
            // Keys are matched by exact text, and the first matching key is tapped.
            if (piece.equals(key.getText().toString())) {
                key.performClick();
                return;
            }
        }
        fail("no key for " + piece);
    }

    /** Types each piece and returns what the dialog then says. */
    private static String answer(MessageDetailActivity detail, String... pieces) {
        for (String piece : pieces) {
            type(detail, piece);
        }
        // Reads the latest dialog, so the last typed piece is expected to raise one.
        return dialogMessage();
    }

    /** Drags the pager by most of its width and draws frames until it settles. */
    private static void swipe(MessageDetailActivity detail, int direction) {
        ViewPager pager = detail.viewPager;
        pager.beginFakeDrag();
        // 70 percent of the width, beyond half a page: at 360 dp and xhdpi the pager is 720 px
        // wide, so the drag is 504 px.
        pager.fakeDragBy(direction * pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        // Lets the settle scroll run its posted frames for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = detail.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing calls the pager's computeScroll, which advances the settle scroll and reports
        // the page change; it is drawn twice and then idled again so that work has run.
        screen.draw(canvas);
        screen.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String dialogMessage() {
        // Throws if no dialog has been shown yet in this test.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String clipboard() {
        // Text of the first item of the primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String reward(String categoryName) {
        // Takes the first matching row; a name that is not in the table makes get(0) throw.
        return query("SELECT reward FROM category WHERE cat_name=?", categoryName).get(0);
    }

    private HashSet<String> riddles(String categoryId) {
        // A set of all riddle texts in the category, in the form the list checks compare against.
        return new HashSet<>(query("SELECT text FROM message WHERE cat_id=?", categoryId));
    }

    /** The first column of a query on the database copy that the app uses. */
    private List<String> query(String sql, String... args) {
        File file = new File(app.getFilesDir(), "databases/" + app.getString(R.string.app_db));
        List<String> values = new ArrayList<>();
        // Opened read-only so the check cannot alter the app's data; try-with-resources closes the
        // cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
