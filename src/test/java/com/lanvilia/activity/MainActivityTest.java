/*
 * Drives MainActivity under Robolectric with its API base URL pointed at a local MockWebServer,
 * checking the drawer rows, the link tiles, the repost form's request and replies, ButterKnife
 * unbinding and offline behaviour. Each test gets a freshly launched activity from the @Before
 * method. The helpers run the main looper's queue explicitly after each click, submit or drawer
 * frame. Opened links are read back as ACTION_VIEW intents from the activity's started-activity
 * queue.
 */
package com.lanvilia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilia.R;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    private Intent launch;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        server.start();
        // Set before the activity is built; the tests' requests then arrive at this server under
        // /api/.
        Constants.BASE_URL = server.url("/api/").toString();
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanvilia");
        // setup() takes the activity through create, start, resume and visible, so its views are
        // bound before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @After
    public void stop() throws Exception {
        idle(); // lets ButterKnife's click debounce reset for the next test
        server.shutdown();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        // Work the click posts to the main looper runs here, before the caller asserts.
        idle();
    }

    private void submit(String email, String url) throws InterruptedException {
        activity.email.setText(email);
        activity.soundCloudUrl.setText(url);
        click(activity.submitFormData);
        // Polls up to 500 rounds of 10 ms, about 5 s, while the dialog shows: the reply comes over
        // a real socket, so real time must pass, and each idle runs what it posted. If no dialog
        // was made or it is already hidden, the loop ends at once.
        for (int i = 0; i < 500 && activity.progressDialog != null && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private void slideDrawer(boolean open) {
        // Advances the clock in 16 ms frames, up to 200 (3.2 s), calling computeScroll to step the
        // drawer's settle animation; the assert fails if the wanted state is never reached.
        for (int i = 0; i < 200 && activity.drawerLayout.isDrawerOpen(Gravity.RIGHT) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
        assertEquals(open, activity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    private String nextOpenedUrl() {
        // Each call takes one intent off the queue, or gives null when nothing was opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void launcherStartsMainActivityWithDrawerRowsInOrder() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.nevigationDrawer.getVisibility());
        int[] icons = {R.mipmap.nav, R.mipmap.cloud, R.mipmap.spotify, R.mipmap.ytube, R.mipmap.fb, R.mipmap.ints, R.mipmap.twitter};
        ListAdapter adapter = activity.navigationList.getAdapter();
        assertEquals(icons.length, adapter.getCount());
        for (int i = 0; i < icons.length; i++) {
            ImageView row = (ImageView) adapter.getView(i, null, activity.navigationList);
            assertEquals(icons[i], shadowOf(row.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void unbindClearsFieldsAndListenersOnlyOnce() {
        // Kept before unbinding, since unbind sets the field to null.
        View submit = activity.submitFormData;
        // A second bind gives a new Unbinder over the same fields and listeners; its second unbind
        // throws.
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        assertNull(activity.email);
        assertNull(activity.drawerLayout);
        assertFalse(submit.hasOnClickListeners());
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void submitPostsTrimmedFieldsAndClearsThemOn200() throws Exception {
        // Cleared first so the OkHttp log check below sees only this request.
        ShadowLog.clear();
        server.enqueue(new MockResponse().setBody("{\"message\":\"Queued\"}"));
        // The padded values arrive trimmed and URL-encoded in the body: @ becomes %40, : %3A and /
        // %2F.
        submit(" a@b.com ", " https://soundcloud.com/x ");
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/free_repost.php HTTP/1.1", request.getRequestLine());
        assertEquals("AUTH_KEY_PLACEHOLDER", request.getHeader("auth"));
        assertEquals("email=a%40b.com&soundCloudUrl=https%3A%2F%2Fsoundcloud.com%2Fx", request.getBody().readUtf8());
        // The toast shows the server's message, and only this 200 reply empties the fields.
        assertEquals("Queued", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.email.getText().toString());
        assertEquals("", activity.soundCloudUrl.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("OkHttp").stream().anyMatch(log -> log.msg.contains("email=a%40b.com")));
    }

    @Test
    public void otherRepliesAndFailuresKeepTheFields() throws Exception {
        // Served in queue order: a 400 with a JSON message, whose text is toasted, then a non-JSON
        // 400 and an empty 500, both toasted as "Please try again".
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"message\":\"Already queued\"}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody("Bad Request"));
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 3; i++) {
            submit("a@b.com", "https://soundcloud.com/x");
            assertEquals(i == 0 ? "Already queued" : "Please try again", ShadowToast.getTextOfLatestToast());
            assertEquals("a@b.com", activity.email.getText().toString());
        }
        // With the server down the call fails outright: the dialog is still dismissed, no fourth
        // toast appears and the fields keep their text.
        server.shutdown();
        submit("a@b.com", "https://soundcloud.com/x");
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("https://soundcloud.com/x", activity.soundCloudUrl.getText().toString());
    }

    @Test
    public void validationChecksTheUrlFirstAndSendsNothing() throws Exception {
        // Both values are bad yet the URL message wins, so the URL is checked first.
        submit("bad", "not a url");
        assertEquals("Sound Cloud Url is not valid", ShadowToast.getTextOfLatestToast());
        submit("bad", "https://soundcloud.com/x");
        assertEquals("Email is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(activity.progressDialog);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tilesAndFullSiteOpenTheirLinks() {
        View[] views = {activity.soundCamp, activity.afrp, activity.featuredVisualizer, activity.goToFullMobileSite};
        String[] urls = {Constants.ICONS_SOUND_CLOUD, Constants.ICONS_AFRP_STREAM, Constants.ICONS_FEATURE_VISUALIZER, Constants.WebsiteUrl};
        for (int i = 0; i < views.length; i++) {
            click(views[i]);
            assertEquals(urls[i], nextOpenedUrl());
        }
    }

    @Test
    public void drawerButtonHidesWhileTheDrawerIsOpen() {
        // The button hides while the drawer is open and returns when it closes, even when the
        // drawer is moved straight through drawerLayout rather than by the button.
        click(activity.nevigationDrawer);
        slideDrawer(true);
        assertEquals(View.GONE, activity.nevigationDrawer.getVisibility());
        activity.drawerLayout.closeDrawer(Gravity.RIGHT); // as a swipe shut
        slideDrawer(false);
        assertEquals(View.VISIBLE, activity.nevigationDrawer.getVisibility());
        activity.drawerLayout.openDrawer(Gravity.RIGHT); // as a swipe open
        slideDrawer(true);
        assertEquals(View.GONE, activity.nevigationDrawer.getVisibility());
    }

    @Test
    public void drawerRowsOpenSocialLinksAndCloseTheDrawer() {
        // Row 0 is the drawer's own icon and opens no link; rows 1 to 6 follow the adapter's icon
        // order.
        String[] urls = {null, Constants.SoundCloudUrl, Constants.SpotifyUrl, Constants.YouTubeUrl,
                Constants.FaceBookUrl, Constants.InstagramUrl, Constants.TwitterUrl};
        for (int row = 0; row < urls.length; row++) {
            click(activity.nevigationDrawer);
            slideDrawer(true);
            // The id passed equals the row, matching CustomAdapter.getItemId.
            activity.navigationList.performItemClick(null, row, row);
            slideDrawer(false);
            assertEquals(View.VISIBLE, activity.nevigationDrawer.getVisibility());
            assertEquals(urls[row], nextOpenedUrl());
        }
    }

    @Test
    public void offlineNothingOpensOrSends() throws Exception {
        // With no active network Utils.isOnline is false; tiles, submit and a drawer row then open
        // no link and send no request, though the drawer still slides.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (View view : new View[] {activity.soundCamp, activity.afrp, activity.featuredVisualizer, activity.goToFullMobileSite}) {
            click(view);
            assertNull(nextOpenedUrl());
        }
        submit("a@b.com", "https://soundcloud.com/x");
        click(activity.nevigationDrawer);
        slideDrawer(true);
        activity.navigationList.performItemClick(null, 1, 1);
        slideDrawer(false);
        assertNull(nextOpenedUrl());
        assertNull(activity.progressDialog);
        assertEquals(0, server.getRequestCount());
    }
}
