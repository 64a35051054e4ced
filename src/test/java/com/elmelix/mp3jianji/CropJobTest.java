/*
 * Robolectric tests drive the song picker, crop screen, keep screen and the my-music lists end to
 * end, on tone files written to storage and rows put into the database. Each step clicks a real
 * view, catches the Intent the app started through clickForNext, then builds the next activity
 * from that Intent, so the screens pass extras to each other just as on a device. Cut and exported
 * files are checked by length with Host.durationMs, and by loudness with ffmpeg. The helpers reach
 * private media players, dialogs and listeners by reflection, and force RecyclerView layout so
 * that row views exist before they are clicked.
 */
package com.elmelix.mp3jianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.mp3jianji.crop.MusicCropActivity;
import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.keep.MusicCropKeepActivity;
import com.elmelix.mp3jianji.my.MyMusicActivity;
import com.elmelix.mp3jianji.my.MyMusicCropActivity;
import com.elmelix.mp3jianji.my.MyMusicCropEntity;
import com.elmelix.mp3jianji.selmusic.SelectMusicActivity;
import com.elmelix.mp3jianji.selmusic.Song;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pick a song, crop, keep the cut and my music, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class CropJobTest {

    // The Robolectric application, set before each test; clickForNext reads started activities
    // from its shadow, and openKeep builds its Intent with it.
    private Application app;

    // Empties the Music and DCIM/Camera trees and every database row, so lists compared by name
    // hold only what the current test writes.
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        clear(Host.ext("Music")); // the storage folder outlives a test
        clear(Host.ext("DCIM/Camera"));
        DBManager db = DBManager.getInstance(app); // one per process: forget earlier tests' rows
        for (Text t : db.queryTextList()) db.deleteText(t);
    }

    // Pairs with the Host.setUp call that opens every test.
    @After
    public void tearDown() {
        Host.tearDown();
    }

    @Test
    public void pickSong() throws Exception {
        // Tones of 30, 60 and 5 seconds; the assertion below shows that the 5 s file is not
        // listed.
        File alpha = Host.tone(Host.ext("Music/Alpha.mp3"), 30);
        File beta = Host.tone(Host.ext("Music/beta.mp3"), 60);
        Host.tone(Host.ext("Music/tiny.mp3"), 5);
        // Dates beta one day (86400000 ms) before Alpha, so the date sorts have a definite order.
        beta.setLastModified(alpha.lastModified() - 86400000L);
        SelectMusicActivity a = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        assertEquals(Arrays.asList("Alpha.mp3", "beta.mp3"), names(a, false));

        // Each sort button gives a known order: by size, Alpha (30 s) is smaller than beta (60 s);
        // by date, beta is older.
        assertEquals(Arrays.asList("beta.mp3", "Alpha.mp3"), sort(a, R.id.tv_name));
        assertEquals(Arrays.asList("Alpha.mp3", "beta.mp3"), sort(a, R.id.tv_name2));
        assertEquals(Arrays.asList("Alpha.mp3", "beta.mp3"), sort(a, R.id.tv_size));
        assertEquals(Arrays.asList("beta.mp3", "Alpha.mp3"), sort(a, R.id.tv_size2));
        assertEquals(Arrays.asList("beta.mp3", "Alpha.mp3"), sort(a, R.id.tv_date));
        assertEquals(Arrays.asList("Alpha.mp3", "beta.mp3"), sort(a, R.id.tv_date2));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("bet");
        assertEquals(Arrays.asList("beta.mp3"), names(a, false));
        search.setText("");
        search.setText("Bet"); // case-sensitive: no match gives the whole list
        assertEquals(2, names(a, false).size());

        // A file added after the screen opened shows only once the list is refreshed.
        Host.tone(Host.ext("Music/gamma.mp3"), 30);
        refresh(a.findViewById(R.id.sx));
        assertEquals(3, names(a, false).size());

        Intent crop = use(a, "beta.mp3");
        assertEquals(MusicCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("beta.mp3", crop.getStringExtra("name"));
        assertEquals(beta.getAbsolutePath(), crop.getStringExtra("path"));
        // The 60 s tone must arrive as 60000 ms, give or take 100.
        assertEquals(60000, crop.getIntExtra("duration", 0), 100);
        // The tp extra names the waveform picture, which must be written and not empty.
        File png = new File(crop.getStringExtra("tp"));
        assertEquals(Host.ext("DCIM/Camera/out.png"), png);
        assertTrue(png.length() > 0);
    }

    @Test
    public void crop() throws Exception {
        Host.tone(Host.ext("Music/song.mp3"), 60);
        ActivityController<MusicCropActivity> cc = openCrop("song.mp3");
        MusicCropActivity c = cc.get();
        c.findViewById(R.id.iv_play).performClick();
        // The player is a private field, so it is read by reflection.
        assertTrue(((MediaPlayer) get(c, "mediaPlayer")).isPlaying());

        RangeSeekBar range = c.findViewById(R.id.seekBar_range);
        // Bounds of 10000 and 30000 ms select 20 s, which the label shows as 00:20.0.
        range.setProgress(10000, 30000);
        assertEquals("已选:00:20.0", ((TextView) c.findViewById(R.id.tv_start)).getText().toString());
        ((RangeSeekBar) c.findViewById(R.id.seekBar_range2)).setProgress(13000, 28000);
        c.findViewById(R.id.iv_Audition).performClick();
        assertTrue(((MediaPlayer) get(c, "mediaPlayer2")).isPlaying());
        assertEquals(View.VISIBLE, c.findViewById(R.id.seekBar_single).getVisibility());

        // Saving starts the keep screen; its keepPath extra is the cut file.
        Intent keep = save(c);
        assertEquals(MusicCropKeepActivity.class.getName(), keep.getComponent().getClassName());
        File out = new File(keep.getStringExtra("keepPath"));
        // The cut goes into a folder named after the song without its extension: Music/song.
        assertEquals(Host.ext("Music/song"), out.getParentFile());
        // 30000 − 10000 = 20000 ms expected, with a tolerance of 150 ms for encoder padding.
        assertEquals(20000, Host.durationMs(out), 150);
        // Compares the first and last half second with the middle at 8 s; each end must be more
        // than 6 dB quieter. The window at 19.4 s ends at 19.9 s, inside the 20 s cut.
        double middle = meanVolume(out, 8, 0.5);
        assertTrue("start not faded in", meanVolume(out, 0, 0.5) < middle - 6);
        assertTrue("end not faded out", meanVolume(out, 19.4, 0.5) < middle - 6);

        // The cut discarded on the keep screen: back on the crop screen, play plays the track.
        cc.pause().stop().restart().resume();
        c.findViewById(R.id.iv_play).performClick();
        assertTrue("play after coming back", ((MediaPlayer) get(c, "mediaPlayer")).isPlaying());
    }

    @Test
    public void keepTheCut() throws Exception {
        // A 4 s cut stands in for the crop screen's output, so the keep screen opens without a
        // real crop.
        File cut = Host.tone(Host.ext("Music/song/abcde.mp3"), 4);
        ActivityController<MusicCropKeepActivity> kc = openKeep(cut);
        MusicCropKeepActivity k = kc.get();
        assertEquals("0:04", ((TextView) k.findViewById(R.id.tv_playend)).getText().toString());
        k.findViewById(R.id.iv_play).performClick();
        assertTrue(((MediaPlayer) get(k, "mediaPlayer")).isPlaying());

        // After the rename the old file is gone and the title shows the new name.
        rename(k.findViewById(R.id.iv_xg), "mycut");
        File renamed = Host.ext("Music/song/mycut.mp3");
        assertTrue(renamed.isFile());
        assertFalse(cut.exists());
        TextView name = k.findViewById(R.id.tv_name);
        assertEquals("mycut.mp3", name.getText().toString());

        // Choosing MP4 from the format menu changes only the extension shown.
        k.findViewById(R.id.tv_screen).performClick();
        Host.shown(R.id.tv_mp4).performClick();
        assertEquals("mycut.mp4", name.getText().toString());
        // The export runs in the background, so the test polls for up to 60 s until the MP4 has a
        // length.
        k.findViewById(R.id.iv_fx).performClick();
        File mp4 = Host.ext("DCIM/Camera/mycut.mp4");
        assertTrue("no mp4", Host.waitFor(() -> Host.durationMs(mp4) > 0, 60000));
        Host.settle(300);
        // The MP4 length may differ from the 4 s cut by up to 1100 ms.
        assertEquals(4000, Host.durationMs(mp4), 1100);
        assertFalse("progress left showing", ((Dialog) get(k, "myProgressDialog")).isShowing());

        // The list screen gets the exported MP4's path as cropPath.
        Intent list = clickForNext(k.findViewById(R.id.fl_right), 30000);
        assertEquals(MyMusicCropActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(mp4.getAbsolutePath(), list.getStringExtra("cropPath"));
        MyMusicCropActivity m = Robolectric.buildActivity(MyMusicCropActivity.class, list).setup().get();
        assertEquals(Arrays.asList("mycut.mp4"), names(m, true));

        // Back from the list: play plays; exporting over the existing MP4 closes the dialog, and a
        // new export has the cut's length.
        kc.pause().stop().restart().resume();
        k.findViewById(R.id.iv_play).performClick();
        assertTrue("play after coming back", ((MediaPlayer) get(k, "mediaPlayer")).isPlaying());
        // The dialog is captured before the tap, so the wait checks the same dialog the export
        // shows.
        Dialog progress = (Dialog) get(k, "myProgressDialog");
        k.findViewById(R.id.iv_fx).performClick();
        assertTrue("progress left showing", Host.waitFor(() -> !progress.isShowing(), 10000));
        // With the old MP4 deleted, a new export must be written again at the cut's length.
        assertTrue(mp4.delete());
        k.findViewById(R.id.iv_fx).performClick();
        assertTrue("no mp4", Host.waitFor(() -> Host.durationMs(mp4) > 0, 60000));
        assertEquals(4000, Host.durationMs(mp4), 1100);

        // Discard deletes the cut and closes the screen.
        MusicCropKeepActivity k2 = openKeep(Host.tone(Host.ext("Music/song/fghij.mp3"), 5)).get();
        k2.findViewById(R.id.iv_delete).performClick();
        assertFalse(Host.ext("Music/song/fghij.mp3").exists());
        assertTrue(k2.isFinishing());
    }

    @Test
    public void myMusic() throws Exception {
        // Each tag is the caozuo value of one my-music list; the entries array holds the matching
        // hub buttons in the same order.
        String[] tags = {"音频裁剪", "音频提取", "格式转换", "音频合并", "录音"};
        int[] entries = {R.id.ll_musicCrop, R.id.ll_musicDraw, R.id.ll_format, R.id.ll_merge, R.id.ll_ly};
        DBManager db = DBManager.getInstance(app);
        for (int i = 0; i < tags.length; i++) {
            // One 2 s file and row per list.
            db.insertText(row("t" + i + ".mp3", tags[i], Host.tone(Host.ext("Music/song/t" + i + ".mp3"), 2)));
        }
        // A row whose file was never written; the list must drop it from the database (checked
        // below).
        db.insertText(row("gone.mp3", tags[0], Host.ext("Music/song/gone.mp3")));
        // A second crop row, so the crop list must hold two rows while each other list holds one.
        Host.tone(Host.ext("Music/song/u0.mp3"), 3);
        db.insertText(row("u0.mp3", tags[0], Host.ext("Music/song/u0.mp3")));

        MyMusicActivity hub = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        Activity crop = null;
        for (int i = 0; i < entries.length; i++) {
            // Each hub entry starts its list screen, which is then built from that Intent.
            Intent next = clickForNext(hub.findViewById(entries[i]), 5000);
            Activity list = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            List<String> rows = names(list, true);
            assertTrue(tags[i] + ": " + rows, rows.contains("t" + i + ".mp3") && rows.size() == (i == 0 ? 2 : 1));
            if (i == 0) crop = list;
        }
        assertEquals(MyMusicCropActivity.class, crop.getClass());
        for (Text t : db.queryTextList()) assertFalse(t.getName().equals("gone.mp3"));

        // The first menu item shares: a chooser that wraps ACTION_SEND with the file as its
        // stream.
        Intent chooser = clickForNext(rowView(crop, "t0.mp3", R.id.right_menu_1), 5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        assertEquals("the menu shows 分享 and 重命名 only", View.GONE, rowView(crop, "t0.mp3", R.id.right_menu_3).getVisibility());
        // A rename must move the file, show the new name and update the database row's path and
        // name.
        rename(rowView(crop, "t0.mp3", R.id.right_menu_2), "first");
        assertTrue(Host.ext("Music/song/first.mp3").isFile());
        assertTrue(names(crop, true).contains("first.mp3"));
        boolean updated = false;
        for (Text t : db.queryTextList()) {
            // Any one matching row sets the flag; |= keeps it set through the later rows.
            updated |= t.getPath().equals(Host.ext("Music/song/first.mp3").getAbsolutePath()) && t.getName().equals("first.mp3");
        }
        assertTrue(updated);

        // Once u0's file is removed, a refresh leaves only the renamed row.
        Host.ext("Music/song/u0.mp3").delete();
        refresh(crop.findViewById(R.id.sx));
        assertEquals(Arrays.asList("first.mp3"), names(crop, true));
    }

    /** My music, every list: save with nothing typed renames nothing; a rename that cannot be done, or onto another file's name, keeps both rows. */
    @Test
    public void myMusicRenames() throws Exception {
        // Screen names build the class names MyMusicCropActivity, MyMusicDrawActivity and so on,
        // in the same order as the tags.
        String[] screens = {"Crop", "Draw", "Format", "Merge", "Ly"};
        String[] tags = {"音频裁剪", "音频提取", "格式转换", "音频合并", "录音"};
        DBManager db = DBManager.getInstance(app);
        for (int i = 0; i < tags.length; i++) {
            File a = Host.tone(Host.ext("Music/song/a" + i + ".mp3"), 2), b = Host.tone(Host.ext("Music/song/b" + i + ".mp3"), 2);
            db.insertText(row(a.getName(), tags[i], a));
            db.insertText(row(b.getName(), tags[i], b));
            Activity list = Robolectric.buildActivity(Class.forName("com.elmelix.mp3jianji.my.MyMusic" + screens[i] + "Activity")
                    .asSubclass(Activity.class)).setup().get();
            rename(rowView(list, a.getName(), R.id.right_menu_2), "first" + i);
            // Opens b's rename box and saves without typing, which must give the toast asking for
            // a name.
            rowView(list, b.getName(), R.id.right_menu_2).performClick();
            Host.settle(100);
            Host.shown(R.id.iv_bc).performClick();
            assertEquals(tags[i], "请输入名称", ShadowToast.getTextOfLatestToast());
            // A name with a slash cannot become a file name, so the rename fails with a toast.
            rename(rowView(list, b.getName(), R.id.right_menu_2), "AC/DC");
            assertEquals(tags[i], "重命名失败", ShadowToast.getTextOfLatestToast());
            // Clears the toasts, so the next check reads only the toast from the next save.
            ShadowToast.reset();
            ((EditText) Host.shown(R.id.et_gm)).setText("first" + i); // the other file's name
            Host.shown(R.id.iv_bc).performClick();
            assertEquals(tags[i], "重命名失败", ShadowToast.getTextOfLatestToast());
            // Closes the pop before checking the rows.
            Host.shown(R.id.iv_return).performClick();
            // Sorted, b's path comes before first's ('b' < 'f'); both rows keep their own paths
            // after the failed renames.
            List<String> paths = new ArrayList<>();
            for (Text t : db.queryTextList()) if (t.getCaozuo().equals(tags[i])) paths.add(t.getPath());
            paths.sort(null);
            assertEquals(tags[i], Arrays.asList(b.getAbsolutePath(), Host.ext("Music/song/first" + i + ".mp3").getAbsolutePath()), paths);
        }
    }

    // ---- rules ----

    /** A name with several "-" keeps what follows the first one; the crop screen opens on it. */
    @Test
    public void songNamesWithDashes() throws Exception {
        // "Artist-A-B.mp3" is listed as "A-B.mp3", and the crop title drops the extension, giving
        // "A-B".
        Host.tone(Host.ext("Music/Artist-A-B.mp3"), 30);
        SelectMusicActivity a = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        assertEquals(Arrays.asList("A-B.mp3"), names(a, false));
        Intent crop = use(a, "A-B.mp3");
        MusicCropActivity c = Robolectric.buildActivity(MusicCropActivity.class, crop).setup().get();
        assertEquals("A-B", ((TextView) c.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Search filters the whole list, so a shorter text brings songs back; no match and an empty
     * box list all but the .awb file. "use" draws the waveform off the UI thread: the progress
     * shows first and the crop screen opens once the picture is written.
     */
    @Test
    public void pickSongSearchAndUse() throws Exception {
        Host.tone(Host.ext("Music/one.mp3"), 25);
        Host.tone(Host.ext("Music/two.mp3"), 25);
        // A file with the .awb extension, which the list must leave out.
        assertTrue(Host.tone(Host.ext("Music/voice.mp3"), 25).renameTo(Host.ext("Music/voice.awb")));
        SelectMusicActivity a = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        List<String> all = Arrays.asList("one.mp3", "two.mp3");
        EditText search = a.findViewById(R.id.et_search);
        // "on" matches only one.mp3; "o" matches both, which shows that each search runs over the
        // whole list.
        search.setText("on");
        assertEquals(Arrays.asList("one.mp3"), names(a, false));
        search.setText("o");
        assertEquals(all, names(a, false));
        search.setText("zz");
        assertEquals(all, names(a, false));
        search.setText("");
        assertEquals(all, names(a, false));

        // Forces a layout so that the view holder for position 1 (two.mp3) exists.
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        layout(rv);
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_use).performClick());
        // Right after the tap the progress dialog shows and nothing has started yet, because the
        // waveform is still being drawn.
        assertTrue(((Dialog) get(a, "myProgressDialog")).isShowing());
        assertNull("crop screen opened from the UI thread's ffmpeg run", shadowOf(app).getNextStartedActivity());
        Intent[] crop = new Intent[1];
        assertTrue(Host.waitFor(() -> (crop[0] = shadowOf(app).getNextStartedActivity()) != null, 30000));
        assertEquals("two.mp3", crop[0].getStringExtra("name"));
        assertTrue(new File(crop[0].getStringExtra("tp")).length() > 0);
    }

    /**
     * Crop: the cut follows the chosen bounds to the 100 ms step; no fade set gives no fade; an
     * empty selection is refused; play works again after the range has moved.
     */
    @Test
    public void cropRules() throws Exception {
        Host.tone(Host.ext("Music/song.mp3"), 30);
        MusicCropActivity c = openCrop("song.mp3").get();
        RangeSeekBar range = c.findViewById(R.id.seekBar_range);
        // Makes the shadow player behave like a real one when called in a wrong state, so a bad
        // play after the range change shows up as not playing.
        shadowOf((MediaPlayer) get(c, "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // Play, move the range to 5–15 s, then play again; the player must be playing.
        c.findViewById(R.id.iv_play).performClick();
        range.setProgress(5000, 15000);
        c.findViewById(R.id.iv_play).performClick();
        assertTrue("play after a range change", ((MediaPlayer) get(c, "mediaPlayer")).isPlaying());

        Locale locale = Locale.getDefault();
        // The first of five end steps runs under a locale with a decimal comma. 10000 ms + 5 × 100
        // ms = 10500 ms expected.
        Locale.setDefault(Locale.GERMANY); // a step under a locale with a decimal comma
        try {
            c.findViewById(R.id.iv_endAdd).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        c.findViewById(R.id.iv_endAdd).performClick();
        c.findViewById(R.id.iv_endAdd).performClick();
        c.findViewById(R.id.iv_endAdd).performClick();
        c.findViewById(R.id.iv_endAdd).performClick();
        File out = new File(save(c).getStringExtra("keepPath"));
        assertEquals(10500, Host.durationMs(out), 150);
        // With no fade set, the first 0.3 s is as loud as 0.3 s at 5 s, within 1.5 dB.
        assertEquals(meanVolume(out, 5, 0.3), meanVolume(out, 0, 0.3), 1.5);

        // Equal bounds select nothing; saving must start no screen, show the toast and close the
        // progress dialog.
        range.setProgress(5000, 5000);
        c.findViewById(R.id.include_toolbar).findViewById(R.id.fl_right).performClick();
        Host.settle(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("最少截取1秒", ShadowToast.getTextOfLatestToast());
        assertFalse("progress left showing", ((Dialog) get(c, "myProgressDialog")).isShowing());
    }

    /**
     * Keep: after a rename, discard deletes the renamed file; the format menu opens again on the
     * next tap after a pick; saving an MP3 opens the list with the file, which lists it.
     */
    @Test
    public void keepRules() throws Exception {
        MusicCropKeepActivity k = openKeep(Host.tone(Host.ext("Music/song/klmno.mp3"), 5)).get();
        // Pick MP4, tap the format button again after a second, and the menu must appear again for
        // the MP3 pick.
        k.findViewById(R.id.tv_screen).performClick();
        Host.shown(R.id.tv_mp4).performClick();
        Host.advance(1000);
        k.findViewById(R.id.tv_screen).performClick();
        Host.advance(1000);
        assertNotNull("format menu not shown again", Host.shown(R.id.tv_mp3));
        Host.shown(R.id.tv_mp3).performClick();

        rename(k.findViewById(R.id.iv_xg), "kept");
        // Saving as MP3 hands the renamed file's path to the list screen as cropPath.
        Intent list = clickForNext(k.findViewById(R.id.tv_in), 10000);
        assertEquals(Host.ext("Music/song/kept.mp3").getAbsolutePath(), list.getStringExtra("cropPath"));
        MyMusicCropActivity m = Robolectric.buildActivity(MyMusicCropActivity.class, list).setup().get();
        assertEquals(Arrays.asList("kept.mp3"), names(m, true));

        // Discard must delete the file under its new name.
        k.findViewById(R.id.iv_delete).performClick();
        assertFalse("renamed file survives discard", Host.ext("Music/song/kept.mp3").exists());
    }

    /**
     * Crop play: the progress timer ends with the track and on leaving, play/pause/resume still
     * work; an audition left playing plays again after coming back.
     */
    @Test
    public void cropPlayRules() throws Exception {
        Host.tone(Host.ext("Music/song.mp3"), 30);
        ActivityController<MusicCropActivity> cc = openCrop("song.mp3");
        MusicCropActivity c = cc.get();
        // Plays the 30 s track with 31 s of clock, so the timer started with the play must stop at
        // the end.
        playToEnd(c.findViewById(R.id.iv_play), 31000);
        // A second play, then pause and resume; the player must be playing again.
        Set<Thread> timers = play(c.findViewById(R.id.iv_play));
        c.findViewById(R.id.iv_play).performClick();
        c.findViewById(R.id.iv_play).performClick();
        assertTrue("resume", ((MediaPlayer) get(c, "mediaPlayer")).isPlaying());

        // The audition's timers join the play's; leaving the screen must end all of them within 3
        // s.
        timers.addAll(play(c.findViewById(R.id.iv_Audition)));
        cc.pause().stop();
        assertTrue("timer runs after leaving", Host.waitFor(() -> timers.stream().noneMatch(Thread::isAlive), 3000));
        // After coming back, the audition plays again.
        cc.restart().resume();
        c.findViewById(R.id.iv_Audition).performClick();
        assertTrue("audition after coming back", ((MediaPlayer) get(c, "mediaPlayer2")).isPlaying());
    }

    /** Keep play: the progress timer ends with the cut and on leaving; pause/resume still work. */
    @Test
    public void keepPlayRules() throws Exception {
        // A 5 s cut played with 6 s of clock; here leaving goes as far as destroy.
        ActivityController<MusicCropKeepActivity> kc = openKeep(Host.tone(Host.ext("Music/song/pqrst.mp3"), 5));
        MusicCropKeepActivity k = kc.get();
        playToEnd(k.findViewById(R.id.iv_play), 6000);
        Set<Thread> timers = play(k.findViewById(R.id.iv_play));
        k.findViewById(R.id.iv_play).performClick();
        k.findViewById(R.id.iv_play).performClick();
        assertTrue("resume", ((MediaPlayer) get(k, "mediaPlayer")).isPlaying());
        kc.pause().stop().destroy();
        assertTrue("timer runs after leaving", Host.waitFor(() -> timers.stream().noneMatch(Thread::isAlive), 3000));
    }

    /** Keep rename: the name of another cut is refused and that cut stays; saving again keeps one ".mp3". */
    @Test
    public void keepRenameRules() throws Exception {
        File other = Host.tone(Host.ext("Music/song/taken.mp3"), 2);
        MusicCropKeepActivity k = openKeep(Host.tone(Host.ext("Music/song/uvwxy.mp3"), 5)).get();
        // Renaming onto another cut's name is refused: the 2 s file keeps its length and the 5 s
        // cut keeps its name.
        rename(k.findViewById(R.id.iv_xg), "taken");
        assertEquals("other cut replaced", 2000, Host.durationMs(other), 150);
        assertTrue(Host.ext("Music/song/uvwxy.mp3").isFile());

        // Reopening the box and saving the same name must not add a second ".mp3".
        rename(k.findViewById(R.id.iv_xg), "mine");
        k.findViewById(R.id.iv_xg).performClick();
        Host.settle(100);
        Host.shown(R.id.iv_bc).performClick(); // the box still reads "mine"
        Host.settle(200);
        assertTrue(Host.ext("Music/song/mine.mp3").isFile());
        assertEquals("mine.mp3", ((TextView) k.findViewById(R.id.tv_name)).getText().toString());
    }

    // ---- helpers ----

    private ActivityController<MusicCropActivity> openCrop(String name) {
        // Goes through the picker, so the crop Intent carries the extras and waveform the picker
        // makes.
        SelectMusicActivity a = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        return Robolectric.buildActivity(MusicCropActivity.class, use(a, name)).setup();
    }

    /** Opens the keep screen as the crop screen does. */
    private ActivityController<MusicCropKeepActivity> openKeep(File cut) {
        // The keepPath and name extras are all the keep screen is given here.
        Intent i = new Intent(app, MusicCropKeepActivity.class)
                .putExtra("keepPath", cut.getAbsolutePath()).putExtra("name", cut.getName());
        return Robolectric.buildActivity(MusicCropKeepActivity.class, i).setup();
    }

    /** Taps play and returns the timer threads the tap started (java.util.Timer names them "Timer-N"). */
    private static Set<Thread> play(View button) {
        // Timer threads alive after the tap but not before are the ones the tap started; none is a
        // failure.
        Set<Thread> before = timerThreads();
        button.performClick();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertFalse("no timer started", started.isEmpty());
        return started;
    }

    /** Plays from the start to the end; the timers the play started stop with it. */
    private static void playToEnd(View button, long ms) {
        Set<Thread> timers = play(button);
        // Moves the clock by ms so playback reaches its end, then waits up to 3 s for those timers
        // to die.
        Host.advance(ms);
        assertTrue("timer runs after the end", Host.waitFor(() -> timers.stream().noneMatch(Thread::isAlive), 3000));
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> out = new HashSet<>();
        // Only live threads whose names start with "Timer-" count.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-") && t.isAlive()) out.add(t);
        return out;
    }

    private Intent use(SelectMusicActivity a, String name) {
        // The index in the adapter data is the adapter position, once layout has made the row's
        // view holder.
        List<String> names = names(a, false);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(names.indexOf(name)).itemView;
        // Up to 30 s, since the crop screen opens only after the waveform is written.
        return clickForNext(row.findViewById(R.id.iv_use), 30000);
    }

    private Intent save(MusicCropActivity c) {
        // Up to 60 s for the cut to be encoded before the keep screen starts.
        return clickForNext(c.findViewById(R.id.include_toolbar).findViewById(R.id.fl_right), 60000);
    }

    private Intent clickForNext(View v, long timeoutMs) {
        // performClick returns false if the view has no click listener, so a dead button fails
        // here.
        assertTrue(v.performClick());
        Intent[] next = new Intent[1];
        // Polls the started-activity queue; each get takes one Intent off it, so an Intent is
        // returned once.
        assertTrue("nothing started", Host.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs));
        return next[0];
    }

    /** Opens FormatPop by the given button, types the name and saves. */
    private void rename(View opener, String name) {
        // Waits for the pop to show, types the name, saves, then waits again so the rename is
        // done.
        opener.performClick();
        Host.settle(100);
        ((EditText) Host.shown(R.id.et_gm)).setText(name);
        Host.shown(R.id.iv_bc).performClick();
        Host.settle(200);
    }

    private List<String> sort(SelectMusicActivity a, int id) {
        // Opens the sort menu, picks the given entry and returns the new order.
        a.findViewById(R.id.tv_px).performClick();
        Host.settle(100);
        Host.shown(id).performClick();
        return names(a, false);
    }

    /** Names in the shown list (songs or my-music rows). */
    private List<String> names(Activity a, boolean mine) {
        // Reads the adapter's data rather than its views, so rows off screen count too; mine picks
        // the row type to cast to.
        Host.settle(50);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(mine ? ((MyMusicCropEntity) o).getName() : ((Song) o).getName());
        }
        return out;
    }

    private View rowView(Activity a, String name, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        layout(rv);
        // The row is found by name in the adapter data, then the given child view is taken from
        // it.
        return rv.findViewHolderForAdapterPosition(names(a, true).indexOf(name)).itemView.findViewById(id);
    }

    private static void layout(View v) {
        // 720 × 1520 px is the 360 × 760 dp screen of the qualifiers at xhdpi's 2× scale.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1520, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1520);
    }

    private static void refresh(SmartRefreshLayout sx) throws Exception {
        ((OnRefreshListener) get(sx, "mRefreshListener")).onRefresh(sx);
        Host.settle(50);
    }

    // A database row for the file; the duration is always 2000 whatever the file's length.
    private static Text row(String name, String tag, File f) {
        Text t = new Text();
        t.setName(name);
        t.setDate(String.valueOf(System.currentTimeMillis()));
        t.setPath(f.getAbsolutePath());
        t.setDuration(2000);
        t.setSize(f.length());
        t.setCaozuo(tag);
        return t;
    }

    /** Mean volume in dB of [start, start+len) seconds of the file, by ffmpeg's volumedetect. */
    private static double meanVolume(File f, double start, double len) throws Exception {
        // -ss before -i seeks the input; ffmpeg writes volumedetect's report to stderr, so stderr
        // is merged into the output read here.
        Process p = new ProcessBuilder("ffmpeg", "-ss", "" + start, "-t", "" + len, "-i", f.getAbsolutePath(),
                "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            // The output is read to the end before waitFor, so a full pipe cannot block ffmpeg.
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        p.waitFor();
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(out);
        // With no mean_volume line, the whole ffmpeg output becomes the failure message.
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }

    private static void clear(File dir) {
        // listFiles is null for a plain file or a missing folder, so the recursion stops there;
        // children are deleted before their folder.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            clear(f);
            f.delete();
        }
    }

    private static Object get(Object o, String name) throws Exception {
        // Walks up the superclasses, since the field may be declared in a parent class; if no
        // class has it, NoSuchFieldException is thrown.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
