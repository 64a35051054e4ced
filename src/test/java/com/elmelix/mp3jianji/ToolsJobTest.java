/*
 * End-to-end Robolectric tests of the convert, merge, extract and record screens. They run on real
 * media files that Host.tone and Host.video write under Host.ext, checked with the ffmpeg and
 * ffprobe command-line tools, which must be on the PATH. A test drives a screen by clicks and
 * waits for the next started activity with nextStarted. It then builds that activity from the
 * intent and checks its list, and also reads DBManager's rows back through textRows. The click
 * helper settles the looper after each click. popupView and screenView find views in popup windows
 * or outside list rows, where ids repeat.
 */
package com.elmelix.mp3jianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.mp3jianji.draw.MusicDrawActivity;
import com.elmelix.mp3jianji.format.MusicFormatActivity;
import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.ly.SoundRecordingActivity;
import com.elmelix.mp3jianji.merge.MusicMergeActivity;
import com.elmelix.mp3jianji.merge.MusicMergeAdapter;
import com.elmelix.mp3jianji.merge.MusicMergeCropEntity;
import com.elmelix.mp3jianji.my.MyMusicDrawActivity;
import com.elmelix.mp3jianji.my.MyMusicLyActivity;
import com.elmelix.mp3jianji.my.MyMusicMergeActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicGsActivity;
import com.elmelix.mp3jianji.selmusic.MusicHbEntity;
import com.elmelix.mp3jianji.selmusic.MusicHbTpEntity;
import com.elmelix.mp3jianji.selmusic.SelectMusicHb2Activity;
import com.elmelix.mp3jianji.selmusic.SelectMusicHbActivity;
import com.elmelix.mp3jianji.selmusic.Song;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Convert, merge, extract and record, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class ToolsJobTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /** Convert: tick two songs, pick wav, convert; today's rows are listed; rename one. */
    @Test
    public void convert() {
        // Two 25 s tones, the second argument being seconds, as the 25000 ms check on the outputs
        // shows; both appear in the convert picker.
        Host.tone(Host.ext("Music/alpha.mp3"), 25);
        Host.tone(Host.ext("Music/beta.mp3"), 25);
        SelectMusicGsActivity gs = Robolectric.buildActivity(SelectMusicGsActivity.class).setup().get();
        RecyclerView list = gs.findViewById(R.id.recycler_view);
        // The picker fills its list after setup, so the looper runs 200 ms before the rows are
        // counted.
        Host.settle(200);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.check).performClick();
        gs.findViewById(R.id.iv_gszh).performClick();
        // The format pop is the window showing tv_gs6; tapping it picks wav, and iv_bc in the same
        // window starts the conversion.
        click(popupView(R.id.tv_gs6, R.id.tv_gs6));
        click(popupView(R.id.tv_gs6, R.id.iv_bc));

        // Conversion runs ffmpeg over both files, so up to 60 s is allowed before the result
        // screen starts.
        Intent next = nextStarted(60000);
        assertEquals(MusicFormatActivity.class.getName(), next.getComponent().getClassName());
        List<String> outs = next.getStringArrayListExtra("strings");
        assertEquals(2, outs.size());
        for (String p : outs) {
            // Each output lies under Music/song with a .wav suffix; ffprobe then confirms the
            // container, and the length stays within 100 ms of the 25 s source.
            assertTrue(p, p.startsWith(Host.ext("Music/song").getPath() + "/") && p.endsWith(".wav"));
            assertEquals("wav", formatName(new File(p)));
            assertEquals(25000, Host.durationMs(new File(p)), 100);
        }

        MusicFormatActivity fmt = Robolectric.buildActivity(MusicFormatActivity.class, next).setup().get();
        RecyclerView rows = fmt.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 2, 5000));
        // Both conversions were recorded in the database under 格式转换 with files that exist.
        assertEquals(2, textRows("格式转换").size());

        // iv_bj on the first row opens the rename pop; saving "renamed" gives renamed.wav, so the
        // suffix is kept.
        rows.getChildAt(0).findViewById(R.id.iv_bj).performClick();
        Host.settle(100);
        ((EditText) popupView(R.id.et_gm, R.id.et_gm)).setText("renamed");
        click(popupView(R.id.et_gm, R.id.iv_bc));
        File renamed = Host.ext("Music/song/renamed.wav");
        assertTrue(renamed.isFile());
        List<String> paths = new ArrayList<>();
        for (Text t : textRows("格式转换")) paths.add(t.getPath());
        assertTrue(paths.toString(), paths.contains(renamed.getPath()));
        // Exactly one of the handed-over paths still exists: the renamed file left its old path.
        assertEquals(1, outs.stream().filter(p -> new File(p).exists()).count());
    }

    /**
     * Merge: tick three songs (more rows than the screen shows), set each one's range and fades,
     * audition, preview, merge.
     */
    @Test
    public void merge() {
        for (String n : new String[]{"alpha", "beta", "gamma"}) Host.tone(Host.ext("Music/" + n + ".mp3"), 25);
        SelectMusicHbActivity hb = Robolectric.buildActivity(SelectMusicHbActivity.class).setup().get();
        RecyclerView list = hb.findViewById(R.id.recycler_view);
        Host.settle(200);
        // The merge picker ticks a song by its ll_item row, not by a check box.
        for (int i = 0; i < 3; i++) click(list.getChildAt(i).findViewById(R.id.ll_item));
        click(hb.findViewById(R.id.iv_in));
        Intent next = nextStarted(30000);
        assertEquals(MusicMergeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MusicMergeActivity> mc = Robolectric.buildActivity(MusicMergeActivity.class, next).setup();
        RecyclerView rows = mc.get().findViewById(R.id.recycler_view);
        Host.settle(200);
        // Counted through the adapter, which holds every picked song whether or not its row is on
        // screen.
        assertEquals(3, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Each row is cut to 2000–12000 ms and its fade bar set to 4000–10000 ms, giving 2 s
            // fades at both ends of a 10 s segment; findViewByPosition needs the row laid out.
            View row = rows.getLayoutManager().findViewByPosition(i);
            ((RangeSeekBar) row.findViewById(R.id.seekBar_range)).setProgress(2000, 12000);
            ((RangeSeekBar) row.findViewById(R.id.seekBar_range2)).setProgress(4000, 10000);
        }
        // iv_Audition plays the row's own cut on the adapter's second player, returnPlay2.
        click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_Audition));
        assertTrue(((MusicMergeAdapter) rows.getAdapter()).returnPlay2().isPlaying());

        // iv_play also exists in each row, so the screen's own button is looked up outside the
        // list.
        ImageView play = (ImageView) screenView(mc.get(), R.id.iv_play);
        click(play);
        // The play button switching to the ic_crop_zt image is taken as the sign that the preview
        // plays; the wait allows up to 30 s.
        assertTrue("preview not playing", Host.waitFor(() ->
                shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.ic_crop_zt, 30000));
        click(screenView(mc.get(), R.id.iv_hb));
        next = nextStarted(60000);
        assertEquals(MyMusicMergeActivity.class.getName(), next.getComponent().getClassName());
        File out = new File(next.getStringExtra("hb"));
        // Three 10 s cuts make 30000 ms, within 200 ms.
        assertEquals(30000, Host.durationMs(out), 200);
        // Each segment's 2 s fade-in: still quieter than its middle after a second.
        for (int k = 0; k < 3; k++) assertTrue(meanVolume(out, 10 * k + 1, 0.5) < meanVolume(out, 10 * k + 4, 1) - 2);

        Activity my = Robolectric.buildActivity(MyMusicMergeActivity.class, next).setup().get();
        RecyclerView myRows = my.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> myRows.getChildCount() == 1, 5000));
        assertEquals(out.getPath(), textRows("音频合并").get(0).getPath());
        // Once the merge screen is destroyed, Music/song must hold only the merged file, so
        // nothing made for preview or merge stays behind.
        mc.pause().stop().destroy();
        assertEquals(Arrays.asList(out.getName()), Arrays.asList(Host.ext("Music/song").list()));
    }

    /** Extract: the video is listed; "use" extracts its sound into Music/song and lists it. */
    @Test
    public void extract() {
        // A 4 s video in DCIM/Camera is the only entry the extract list shows.
        Host.video(Host.ext("DCIM/Camera/clip.mp4"), 4);
        MusicDrawActivity draw = Robolectric.buildActivity(MusicDrawActivity.class).setup().get();
        RecyclerView list = draw.findViewById(R.id.recycler_view);
        Host.settle(200);
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0).findViewById(R.id.iv_use));
        Intent next = nextStarted(30000);
        assertEquals(MyMusicDrawActivity.class.getName(), next.getComponent().getClassName());
        File out = new File(next.getStringExtra("drawPath"));
        assertEquals(Host.ext("Music/song").getPath(), out.getParent());
        // The name is the video's base name, an underscore and 14 digits, with an mp3 suffix that
        // ffprobe then confirms.
        assertTrue(out.getName(), out.getName().matches("clip_\\d{14}\\.mp3"));
        assertEquals("mp3", formatName(out));
        // The sound keeps the video's 4 s length within 150 ms.
        assertEquals(4000, Host.durationMs(out), 150);

        Activity my = Robolectric.buildActivity(MyMusicDrawActivity.class, next).setup().get();
        RecyclerView myRows = my.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> myRows.getChildCount() == 1, 5000));
        assertEquals(out.getPath(), textRows("音频提取").get(0).getPath());
    }

    /** Record: start, pause, resume, stop: an MP3 of the recorded time, listed under 录音. */
    @Test
    public void record() {
        SoundRecordingActivity ly = Robolectric.buildActivity(SoundRecordingActivity.class).setup().get();
        // iv_ksly starts and later stops; iv_zt pauses on its first tap and resumes on its second,
        // so 1.5 s of the 4.5 s is paused.
        click(ly.findViewById(R.id.iv_ksly));
        Host.settle(1500);
        click(ly.findViewById(R.id.iv_zt));
        Host.settle(1500);
        click(ly.findViewById(R.id.iv_zt));
        Host.settle(1500);
        click(ly.findViewById(R.id.iv_ksly));
        // The row may appear well after the stop click returns, so the test waits up to 15 s.
        assertTrue("no 录音 row", Host.waitFor(() -> textRows("录音").size() == 1, 15000));
        File out = new File(textRows("录音").get(0).getPath());
        // Recordings go to Record/com.zlw.main, not Music/song, under a record_ name of eight
        // digits and three two-digit groups.
        assertEquals(Host.ext("Record/com.zlw.main").getPath(), out.getParent());
        assertTrue(out.getName(), out.getName().matches("record_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.mp3"));
        assertEquals("mp3", formatName(out));
        // Only the 3 s spent recording count, within 600 ms.
        assertEquals(3000, Host.durationMs(out), 600);

        click(ly.findViewById(R.id.iv_wd));
        Intent next = nextStarted(5000);
        assertEquals(MyMusicLyActivity.class.getName(), next.getComponent().getClassName());
        Activity my = Robolectric.buildActivity(MyMusicLyActivity.class, next).setup().get();
        RecyclerView myRows = my.findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> myRows.getChildCount() == 1, 5000));
    }

    // ---- rules ----

    /**
     * Convert: with every tick taken back the format pop does not open; a second run converts
     * only what is ticked then, so the result screen gets only its own new file.
     */
    @Test
    public void convertRules() {
        Host.tone(Host.ext("Music/alpha.mp3"), 25);
        SelectMusicGsActivity gs = Robolectric.buildActivity(SelectMusicGsActivity.class).setup().get();
        RecyclerView list = gs.findViewById(R.id.recycler_view);
        Host.settle(200);
        View check = list.getChildAt(0).findViewById(R.id.check);
        // Tick, open the format pop, close it with iv_return, then untick: the next iv_gszh must
        // only toast and open no pop.
        check.performClick();
        click(gs.findViewById(R.id.iv_gszh));
        click(popupView(R.id.tv_gs6, R.id.iv_return));
        check.performClick();
        click(gs.findViewById(R.id.iv_gszh));
        assertEquals("未选中音乐，请先选中音乐", ShadowToast.getTextOfLatestToast());

        // Ticked again, the song is converted twice; each run's result screen must get one path,
        // not the earlier run's as well.
        check.performClick();
        for (int run = 1; run <= 2; run++) {
            click(gs.findViewById(R.id.iv_gszh));
            click(popupView(R.id.tv_gs6, R.id.iv_bc));
            // nextStarted consumes the intent, so the second run reads only its own.
            List<String> outs = nextStarted(30000).getStringArrayListExtra("strings");
            assertEquals(outs.toString(), 1, outs.size());
        }
    }

    /**
     * Convert and merge pickers: search filters the whole list, so a shorter text brings songs
     * back, and no match, an empty box or cancel list all but the .awb file; a ticked song still
     * shows its tick after a sort.
     */
    @Test
    public void pickerSearchAndTicks() {
        pickerSongs();
        SelectMusicGsActivity gs = Robolectric.buildActivity(SelectMusicGsActivity.class).setup().get();
        RecyclerView list = gs.findViewById(R.id.recycler_view);
        Host.settle(200);
        // The second row is two.mp3 in the first order; after the name sort from tv_px and tv_name
        // it comes first, and its tick must move with it.
        list.getChildAt(1).findViewById(R.id.check).performClick();
        click(gs.findViewById(R.id.tv_px));
        click(Host.shown(R.id.tv_name));
        Host.settle(200);
        assertEquals(Arrays.asList("two.mp3", "one.mp3"), listed(gs));
        assertTrue("tick lost on rebind", ((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.check)).isChecked());
        // The same search rules are then checked on both merge pickers.
        search(gs);

        SelectMusicHbActivity hb = Robolectric.buildActivity(SelectMusicHbActivity.class).setup().get();
        search(hb);
        ((EditText) hb.findViewById(R.id.et_search)).setText("on");
        // Cancel restores the whole list even with text still in the box.
        click(hb.findViewById(R.id.tv_cancel));
        assertEquals(Arrays.asList("one.mp3", "two.mp3"), listed(hb));
        search(Robolectric.buildActivity(SelectMusicHb2Activity.class).setup().get());
    }

    /**
     * Merge pickers: ticks a sort takes off the list are not counted; the waveforms are drawn off
     * the UI thread, so the merge screen opens, or the picked songs go back, once they are written.
     */
    @Test
    public void mergePickerRules() {
        pickerSongs();
        SelectMusicHbActivity hb = Robolectric.buildActivity(SelectMusicHbActivity.class).setup().get();
        RecyclerView list = hb.findViewById(R.id.recycler_view);
        Host.settle(200);
        // Both songs are ticked, then the name sort reorders the list; iv_in must treat the ticks
        // as gone, toast and start nothing.
        for (int i = 0; i < 2; i++) click(list.getChildAt(i).findViewById(R.id.ll_item));
        click(hb.findViewById(R.id.tv_px));
        click(Host.shown(R.id.tv_name));
        click(hb.findViewById(R.id.iv_in));
        assertEquals("未选中音乐，请先选中音乐", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After the list settles both rows are ticked again, so this time the ticks count.
        Host.settle(200);
        for (int i = 0; i < 2; i++) click(list.getChildAt(i).findViewById(R.id.ll_item));
        assertTrue(hb.findViewById(R.id.iv_in).performClick());
        // The click returns with a dialog up and no screen started yet, which shows the waveforms
        // are drawn off the UI thread.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull("merge screen opened from the UI thread's ffmpeg run",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The merge screen gets one waveform per song under tp; each delete succeeds only if that
        // file was written.
        List<MusicHbTpEntity> tp = (List<MusicHbTpEntity>) nextStarted(30000).getSerializableExtra("tp");
        assertEquals(2, tp.size());
        for (MusicHbTpEntity t : tp) assertTrue(new File(t.getPath()).delete());

        // SelectMusicHb2Activity returns its songs: it finishes with a result instead of starting
        // a screen.
        SelectMusicHb2Activity hb2 = Robolectric.buildActivity(SelectMusicHb2Activity.class).setup().get();
        RecyclerView list2 = hb2.findViewById(R.id.recycler_view);
        Host.settle(200);
        click(list2.getChildAt(0).findViewById(R.id.ll_item));
        click(hb2.findViewById(R.id.tv_px));
        click(Host.shown(R.id.tv_name));
        click(hb2.findViewById(R.id.iv_in));
        // The only tick was cleared by the sort, so iv_in must leave the screen open.
        assertFalse("a tick a sort took off was counted", hb2.isFinishing());
        Host.settle(200);
        click(list2.getChildAt(0).findViewById(R.id.ll_item));
        assertTrue(hb2.findViewById(R.id.iv_in).performClick());
        // Finishing waits for the waveform work, so the screen is still open right after the click
        // and closes within 30 s.
        assertFalse("finished from the UI thread's ffmpeg run", hb2.isFinishing());
        assertTrue(Host.waitFor(hb2::isFinishing, 30000));
        // The result carries the waveforms under tp2; the first file must be non-empty.
        tp = (List<MusicHbTpEntity>) shadowOf(hb2).getResultIntent().getSerializableExtra("tp2");
        assertTrue(new File(tp.get(0).getPath()).length() > 0);
    }

    /** one.mp3, two.mp3 and voice.awb, each over the pickers' 800 KB floor. */
    private static void pickerSongs() {
        Host.tone(Host.ext("Music/one.mp3"), 25);
        Host.tone(Host.ext("Music/two.mp3"), 25);
        // Host.tone returns the written file, which lets voice.mp3 become voice.awb; the search
        // checks show the pickers never list it.
        assertTrue(Host.tone(Host.ext("Music/voice.mp3"), 25).renameTo(Host.ext("Music/voice.awb")));
    }

    /** Types into a picker's search box: narrower, wider, no match, empty. */
    private static void search(Activity a) {
        EditText box = a.findViewById(R.id.et_search);
        List<String> all = Arrays.asList("one.mp3", "two.mp3");
        // on matches only one.mp3; o widens back to both, so each search runs over the whole list
        // rather than the last result.
        box.setText("on");
        assertEquals(Arrays.asList("one.mp3"), listed(a));
        box.setText("o");
        assertEquals(all, listed(a));
        // No match and an empty box both list every song, not an empty list.
        box.setText("zz");
        assertEquals(all, listed(a));
        box.setText("");
        assertEquals(all, listed(a));
    }

    /** Names of the songs a picker lists. */
    private static List<String> listed(Activity a) {
        // The filter applies through the looper, so 50 ms pass before the list is read.
        Host.settle(50);
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than views, so rows off screen count too; only Song
        // items are collected.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            if (o instanceof Song) out.add(((Song) o).getName());
        }
        return out;
    }

    /**
     * Merge without a preview still applies each row's fade bar, and a fade bar left at the cut's
     * edges means no fade at all.
     */
    @Test
    public void mergeFadesWithoutPreview() {
        Host.tone(Host.ext("Music/alpha.mp3"), 25);
        Host.tone(Host.ext("Music/beta.mp3"), 25);
        ArrayList<MusicHbEntity> hb = new ArrayList<>();
        ArrayList<MusicHbTpEntity> tp = new ArrayList<>();
        for (String n : new String[]{"alpha", "beta"}) {
            // Built by hand, so the merge screen opens straight from an intent with no preview
            // step.
            hb.add(new MusicHbEntity(n + ".mp3", Host.ext("Music/" + n + ".mp3").getPath(), 25051));
            tp.add(new MusicHbTpEntity(Host.ext("DCIM/Camera/" + n + ".png").getPath()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicMergeActivity.class)
                .putExtra("hb", hb).putExtra("tp", tp);
        MusicMergeActivity merge = Robolectric.buildActivity(MusicMergeActivity.class, intent).setup().get();
        RecyclerView rows = merge.findViewById(R.id.recycler_view);
        Host.settle(200);
        // Both rows are cut to 0–5000 ms, giving 10 s in total; row 0's fade bar is left alone,
        // row 1's starts at 3000 ms.
        for (int i = 0; i < 2; i++) {
            ((RangeSeekBar) rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.seekBar_range)).setProgress(0, 5000);
        }
        ((RangeSeekBar) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.seekBar_range2)).setProgress(3000, 5000);
        click(screenView(merge, R.id.iv_hb));
        File out = new File(nextStarted(60000).getStringExtra("hb"));
        assertEquals(10000, Host.durationMs(out), 150);
        // full is row 0's level at 2–3 s; its first half second matches it within 1 dB, so no
        // fade-in was applied, while row 1's half second from 5.05 s is over 10 dB quieter.
        double full = meanVolume(out, 2, 1);
        assertEquals(full, meanVolume(out, 0.05, 0.5), 1);
        assertTrue(meanVolume(out, 5.05, 0.5) < full - 10);
    }

    /**
     * Merge rows: the step buttons work where the decimal separator is a comma; an audition that
     * reached the crop end plays the cut again on the next press.
     */
    @Test
    public void mergeStepsAndAudition() {
        RecyclerView rows = mergeScreen("alpha", "beta").findViewById(R.id.recycler_view);
        MusicMergeAdapter adapter = (MusicMergeAdapter) rows.getAdapter();
        RangeSeekBar crop = (RangeSeekBar) rowView(rows, 0, R.id.seekBar_range);
        // Locale.GERMANY uses a comma as decimal separator; finally restores the default even if
        // the click throws, so later code keeps the usual locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(rowView(rows, 0, R.id.iv_startAdd));
        } finally {
            Locale.setDefault(locale);
        }
        // One step press leaves the crop's left thumb at 100, within 0.5.
        assertEquals(100, crop.getLeftSeekBar().getProgress(), 0.5);

        // A 1 s cut, then 1.5 s on the looper clock, takes the audition past the crop end so it
        // stops.
        crop.setProgress(0, 1000);
        click(rowView(rows, 0, R.id.iv_Audition));
        assertTrue(adapter.returnPlay2().isPlaying());
        Host.advance(1500);
        assertTrue(Host.waitFor(() -> !adapter.returnPlay2().isPlaying(), 5000));
        // After the stop, the next press must start the cut again rather than stay idle.
        Host.settle(200);
        click(rowView(rows, 0, R.id.iv_Audition));
        assertTrue(adapter.returnPlay2().isPlaying());
    }

    /**
     * Merge rows: removing a row leaves the playing track playing, each row's fades untouched, and
     * another row's play takes over; a track started after a pause elsewhere is paused from its
     * own play button.
     */
    @Test
    public void mergeRowPlayback() {
        // beta is made first as a 15 s tone; mergeScreen writes only missing files, so this one is
        // kept.
        Host.tone(Host.ext("Music/beta.mp3"), 15);
        RecyclerView rows = mergeScreen("alpha", "beta", "gamma").findViewById(R.id.recycler_view);
        MusicMergeAdapter adapter = (MusicMergeAdapter) rows.getAdapter();
        click(rowView(rows, 2, R.id.iv_play));  // gamma plays; alpha's row goes
        // Removing alpha's row shifts beta to position 0 and gamma to 1 while gamma keeps playing.
        click(rowView(rows, 0, R.id.iv_close));
        Host.settle(100);
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.returnPlay().isPlaying());
        // getRight and getDc must still agree for every remaining row after the removal.
        for (MusicMergeCropEntity c : adapter.returnList()) assertEquals(c.getName(), c.getRight(), c.getDc(), 0.5);
        // beta's play takes over the single player; its second tap pauses it.
        click(rowView(rows, 0, R.id.iv_play));  // beta takes over, then pauses
        assertTrue(adapter.returnPlay().isPlaying());
        click(rowView(rows, 0, R.id.iv_play));
        assertFalse(adapter.returnPlay().isPlaying());

        // gamma starts after beta's pause; its own button must still be shown and must pause it.
        View play = rowView(rows, 1, R.id.iv_play);  // gamma again, after beta's pause
        click(play);
        assertTrue(adapter.returnPlay().isPlaying());
        assertTrue(play.isShown());
        click(play);
        assertFalse(adapter.returnPlay().isPlaying());
    }

    /** Record: stopping while paused leaves the pause button ready to pause the next recording. */
    @Test
    public void recordStopWhilePaused() {
        SoundRecordingActivity ly = Robolectric.buildActivity(SoundRecordingActivity.class).setup().get();
        // One second recorded, paused, then stopped while paused.
        click(ly.findViewById(R.id.iv_ksly));
        Host.settle(1000);
        click(ly.findViewById(R.id.iv_zt));
        click(ly.findViewById(R.id.iv_ksly));
        assertTrue(Host.waitFor(() -> textRows("录音").size() == 1, 15000));
        Host.settle(1100);  // a new second, so a new file name

        // Second recording: its first iv_zt tap must pause, so the next 2 s are not recorded and
        // both files come out near 1000 ms.
        click(ly.findViewById(R.id.iv_ksly));
        Host.settle(1000);
        click(ly.findViewById(R.id.iv_zt));
        Host.settle(2000);
        click(ly.findViewById(R.id.iv_ksly));
        assertTrue(Host.waitFor(() -> textRows("录音").size() == 2, 15000));
        for (Text t : textRows("录音")) assertEquals(t.getPath(), 1000, Host.durationMs(new File(t.getPath())), 500);
    }

    /** Extract: a video with no sound gives no file, so no list opens; the dialog closes and says so. */
    @Test
    public void extractWithoutSound() throws Exception {
        // ffmpeg writes a 3 s test-pattern video with no audio stream into DCIM/Camera.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:duration=3",
                "-c:v", "mpeg4", Host.ext("DCIM/Camera/mute.mp4").getPath()).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall the process; exit
        // code 0 means ffmpeg succeeded.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        MusicDrawActivity draw = Robolectric.buildActivity(MusicDrawActivity.class).setup().get();
        RecyclerView list = draw.findViewById(R.id.recycler_view);
        Host.settle(200);
        click(list.getChildAt(0).findViewById(R.id.iv_use));
        // The toast must come within 15 s, no result screen may start, and the dialog must be
        // closed.
        assertTrue(Host.waitFor(() -> "提取失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Record: the shown time stands still while paused; leaving the screen while recording ends and
     * keeps that recording, so the next visit records again.
     */
    @Test
    public void recordPauseAndLeave() {
        ActivityController<SoundRecordingActivity> c = Robolectric.buildActivity(SoundRecordingActivity.class).setup();
        click(c.get().findViewById(R.id.iv_ksly));
        // 2 s recorded, 5 s paused and 1 s recorded on the looper clock: the chronometer must show
        // 3000 ms within 100.
        Host.advance(2000);
        click(c.get().findViewById(R.id.iv_zt));
        Host.advance(5000);
        click(c.get().findViewById(R.id.iv_zt));
        Host.advance(1000);
        // The chronometer shows the time since its base.
        long shown = android.os.SystemClock.elapsedRealtime() - ((android.widget.Chronometer) c.get().findViewById(R.id.ct)).getBase();
        assertEquals(3000, shown, 100);
        Host.settle(500);
        // fl_left leaves while still recording; after destroy the recording must be saved as a 录音
        // row.
        click(c.get().findViewById(R.id.fl_left));
        c.pause().stop().destroy();
        assertTrue("the recording left running was not kept", Host.waitFor(() -> textRows("录音").size() == 1, 15000));
        Host.settle(1100);  // a new second, so a new file name

        // A fresh screen must be able to record again, which gives a second row.
        SoundRecordingActivity ly = Robolectric.buildActivity(SoundRecordingActivity.class).setup().get();
        click(ly.findViewById(R.id.iv_ksly));
        Host.settle(1000);
        click(ly.findViewById(R.id.iv_ksly));
        assertTrue(Host.waitFor(() -> textRows("录音").size() == 2, 15000));
    }

    /** Convert's result list: save with nothing typed renames nothing; a rename that cannot be done, or onto another file's name, keeps both rows. */
    @Test
    public void convertRenameRules() {
        // Two 2 s wav files handed straight to the result screen through the strings extra.
        File a = Host.tone(Host.ext("Music/song/a.wav"), 2), b = Host.tone(Host.ext("Music/song/b.wav"), 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicFormatActivity.class)
                .putStringArrayListExtra("strings", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));
        RecyclerView rows = Robolectric.buildActivity(MusicFormatActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 2, 5000));
        rename(rows, "a.wav", "first");
        // Saving with nothing typed leaves b.wav as it is.
        rename(rows, "b.wav", null);
        // A slash cannot be part of a file name, so the rename fails with a toast.
        rename(rows, "b.wav", "AC/DC");
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        rename(rows, "b.wav", "first"); // the other file's name
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        List<String> paths = new ArrayList<>();
        for (Text t : textRows("格式转换")) paths.add(t.getPath());
        // Sorted, only b.wav and first.wav remain: the failed renames kept b.wav, and the first
        // rename moved a.wav.
        paths.sort(null);
        assertEquals(Arrays.asList(b.getPath(), Host.ext("Music/song/first.wav").getPath()), paths);
    }

    // ---- helpers ----

    private static Intent nextStarted(long timeoutMs) {
        // A one-element array lets the lambda keep the intent; getNextStartedActivity hands each
        // intent out once, so it is stored the moment it appears.
        Intent[] next = new Intent[1];
        assertTrue("no activity started", Host.waitFor(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs));
        return next[0];
    }

    private static List<Text> textRows(String caozuo) {
        List<Text> out = new ArrayList<>();
        // Only rows of the given caozuo whose file still exists are returned, so renamed or
        // deleted paths drop out.
        for (Text t : DBManager.getInstance(RuntimeEnvironment.getApplication()).queryTextList()) {
            if (caozuo.equals(t.getCaozuo()) && new File(t.getPath()).exists()) out.add(t);
        }
        return out;
    }

    private static void click(View v) {
        // performClick is true only when a click listener ran, so a view without one fails here;
        // the 50 ms settle lets posted work run.
        assertTrue(v.performClick());
        Host.settle(50);
    }

    /** Opens the rename pop of the row named name, types text (nothing when null) and saves. */
    private static void rename(RecyclerView rows, String name, String text) {
        View row = null;
        // Scans attached rows for the name; the last match wins, and a missing name fails the
        // assert.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (name.equals(((android.widget.TextView) r.findViewById(R.id.tv_name)).getText().toString())) row = r;
        }
        assertNotNull(name, row);
        click(row.findViewById(R.id.iv_bj));
        if (text != null) ((EditText) popupView(R.id.et_gm, R.id.et_gm)).setText(text);
        click(popupView(R.id.et_gm, R.id.iv_bc));
    }

    /** ffprobe's format_name of a file. */
    private static String formatName(File f) {
        try {
            // ffprobe prints just the format_name value, such as wav or mp3, and trim drops its
            // newline.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                    "-of", "default=noprint_wrappers=1:nokey=1", f.getPath()).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            p.waitFor();
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** ffmpeg's mean volume (dB) of a stretch of a file. */
    private static double meanVolume(File f, double from, double seconds) {
        try {
            // -ss before -i seeks the input; volumedetect reports on stderr, merged into stdout
            // here, and -f null discards the audio. For k = 1 in merge this measures 11–11.5 s.
            Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-ss", "" + from, "-t", "" + seconds,
                    "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            // When no mean_volume line is found, the whole output becomes the assertion message.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (\\S+) dB").matcher(out);
            assertTrue(out, m.find());
            return Double.parseDouble(m.group(1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of the screen itself, not of a list row (rows reuse ids such as iv_play). */
    private static View screenView(Activity a, int id) {
        View v = findOutsideLists(a.getWindow().getDecorView(), id);
        assertNotNull(v);
        return v;
    }

    private static View findOutsideLists(View v, int id) {
        if (v.getId() == id) return v;
        // Depth-first in child order, skipping RecyclerViews so row views with the same id are
        // never returned.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findOutsideLists(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The merge screen over these songs (25 s tones unless made before), laid out. */
    private static MusicMergeActivity mergeScreen(String... names) {
        ArrayList<MusicHbEntity> hb = new ArrayList<>();
        ArrayList<MusicHbTpEntity> tp = new ArrayList<>();
        for (String n : names) {
            File f = Host.ext("Music/" + n + ".mp3");
            // Only missing files are written, as 25 s tones; the duration handed on is measured
            // from the file.
            if (!f.exists()) Host.tone(f, 25);
            hb.add(new MusicHbEntity(n + ".mp3", f.getPath(), Host.durationMs(f)));
            tp.add(new MusicHbTpEntity(Host.ext("DCIM/Camera/" + n + ".png").getPath()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicMergeActivity.class)
                .putExtra("hb", hb).putExtra("tp", tp);
        MusicMergeActivity merge = Robolectric.buildActivity(MusicMergeActivity.class, intent).setup().get();
        // Settled so the rows are laid out before rowView looks them up.
        Host.settle(200);
        return merge;
    }

    private static View rowView(RecyclerView rows, int position, int id) {
        // findViewByPosition gives null for a row not laid out, and the call then throws.
        return rows.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** A shown view with this id in the newest window that shows a view with id anchor (a popup). */
    private static View popupView(int anchor, int id) {
        List<View> roots = Host.rootViews();
        // Root views are searched from the last one back, so the newest window showing anchor
        // wins; id must exist in that same window.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View a = Host.find(roots.get(i), anchor);
            if (a != null && a.isShown()) {
                View v = Host.find(roots.get(i), id);
                assertNotNull(v);
                return v;
            }
        }
        throw new AssertionError("no window shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(anchor));
    }
}
