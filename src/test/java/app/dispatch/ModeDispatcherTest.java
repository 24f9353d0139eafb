/*
 * Covers ModeDispatcher's decoder ranking, extractor creation and holder release, then the
 * fromBundle creators of the bundle-backed media types. The creator tests build Bundles by hand
 * with each type's KEY_ constants. They check what a field becomes when its key is present,
 * absent, or present without the key it pairs with. Absent optional keys give defaults such as -1,
 * 0, 1, an empty array or a sentinel. An absent required bundle or array throws
 * NullPointerException.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AdPlaybackState;
import ads.AdSlot;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import common.DeviceInfo;
import core.TrackFormat;
import extractor.StreamExtractor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parsers.BasicExtractor;
import selection.GroupOverride;
import selection.TrackChoice;
import source.FormatGroup;
import source.FormatGroupArray;
import source.ReleaseHolder;
import text.Caption;
import video.ColorDescription;
import video.FrameSize;

@RunWith(RobolectricTestRunner.class)
public class ModeDispatcherTest {
    /**
     * Sentinel the Caption fields hold when unset; it is compared with delta 0, so it must match
     * exactly.
     */
    private static final float UNSET = -Float.MAX_VALUE;

    private static int rank(int mode, String name) {
        // Builds codec info with a fixed raw mime type and every flag false, so only the name and
        // the mode drive the rank.
        return new ModeDispatcher(mode).rankDecoder(MediaCodecInfo.newInstance(name, "audio/raw", "audio/raw", null, false, false, false, false, false));
    }

    /**
     * Builds a FormatGroup bundle holding its id and one format bundle per id, each carrying only
     * that id.
     */
    private static Bundle group(String id, String... formatIds) {
        ArrayList<Bundle> formats = new ArrayList<>();
        for (String formatId : formatIds) {
            Bundle format = new Bundle();
            format.putString(TrackFormat.KEY_ID, formatId);
            formats.add(format);
        }
        Bundle bundle = new Bundle();
        bundle.putString(FormatGroup.KEY_ID, id);
        bundle.putParcelableArrayList(FormatGroup.KEY_FORMATS, formats);
        return bundle;
    }

    @Test
    public void softwareDecodersRankFirstAndOnlyMode11CountsC2Android() {
        // Mode 11 ranks c2.android names 1 and other vendor names 0. Mode 0 ranks OMX.google names
        // 1 but c2.android names 0.
        assertEquals(1, rank(11, "c2.android.mp3.decoder"));
        assertEquals(0, rank(11, "OMX.qcom.audio.decoder"));
        assertEquals(1, rank(0, "OMX.google.mp3.decoder"));
        assertEquals(0, rank(0, "c2.android.mp3.decoder"));
    }

    @Test
    public void mode11RanksTheMtkRawDecoderLastOnlyBelowApi26() {
        assertEquals(0, rank(11, "OMX.MTK.AUDIO.DECODER.RAW"));
        // DeviceInfo.sdkInt is a shared static, so the finally block restores it for other tests.
        // The raw decoder ranks 0 under the runner's default SDK and -1 at 25.
        int sdk = DeviceInfo.sdkInt;
        DeviceInfo.sdkInt = 25;
        try {
            assertEquals(-1, rank(11, "OMX.MTK.AUDIO.DECODER.RAW"));
        } finally {
            DeviceInfo.sdkInt = sdk;
        }
    }

    @Test
    public void createExtractorsBuildsANewExtractorEachCall() {
        StreamExtractor[] first = new ModeDispatcher(0).createExtractors(Uri.parse("asset:///a.mp3"), Collections.emptyMap());
        // Null arguments are accepted, and each call yields a new extractor instance.
        StreamExtractor[] second = new ModeDispatcher(0).createExtractors(null, null);
        assertTrue(first[0] instanceof BasicExtractor);
        assertNotSame(first[0], second[0]);
    }

    @Test
    public void acceptReleasesTheHolder() {
        // A one-slot array lets the lambda count calls; accept must release the holder exactly
        // once.
        int[] released = {0};
        new ModeDispatcher(0).accept(new ReleaseHolder(() -> released[0]++));
        assertEquals(1, released[0]);
    }

    @Test
    public void formatGroupReadsItsFormatsAndIdOrDefaultsToEmpty() {
        FormatGroup group = (FormatGroup) FormatGroup.CREATOR.fromBundle(group("g", "a", "b"));
        assertEquals("g", group.id);
        assertEquals("b", group.formats[1].id);
        // An empty bundle yields id "" and a zero-length formats array, not null.
        FormatGroup empty = (FormatGroup) FormatGroup.CREATOR.fromBundle(new Bundle());
        assertEquals("", empty.id);
        assertEquals(0, empty.formats.length);
    }

    @Test
    public void formatGroupArrayReadsItsGroupsOrIsEmpty() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FormatGroupArray.KEY_GROUPS, new ArrayList<>(Arrays.asList(group("x", "f"), group("y"))));
        FormatGroupArray array = (FormatGroupArray) FormatGroupArray.CREATOR.fromBundle(bundle);
        assertEquals("y", array.groups[1].id);
        assertEquals("f", array.groups[0].formats[0].id);
        // Without KEY_GROUPS the array is empty rather than null.
        assertEquals(0, ((FormatGroupArray) FormatGroupArray.CREATOR.fromBundle(new Bundle())).groups.length);
    }

    @Test
    public void adPlaybackStateRebuildsItsSlotsAndKeepsAnAbsentDurationUnset() {
        Bundle slot = new Bundle();
        slot.putLong(AdSlot.KEY_TIME, 5_000L);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AdPlaybackState.KEY_AD_SLOTS, new ArrayList<>(Collections.singletonList(slot)));
        bundle.putInt(AdPlaybackState.KEY_REMOVED_COUNT, 2);
        AdPlaybackState state = (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(bundle);
        assertEquals(5_000L, state.adSlots[0].time);
        assertEquals(2, state.removedCount);
        // An absent duration key becomes C.TIME_UNSET, and an empty bundle gives zero slots.
        assertEquals(C.TIME_UNSET, state.contentDuration);
        assertEquals(0, ((AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(new Bundle())).adSlots.length);
    }

    @Test
    public void adSlotReadsItsArraysOrGivesEmptyOnes() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AdSlot.KEY_URIS, new ArrayList<>(Collections.singletonList(Uri.parse("https://ad"))));
        bundle.putIntArray(AdSlot.KEY_STATES, new int[] {3});
        bundle.putBoolean(AdSlot.KEY_IS_SERVER_SIDE, true);
        AdSlot slot = (AdSlot) AdSlot.CREATOR.fromBundle(bundle);
        assertEquals(Uri.parse("https://ad"), slot.uris[0]);
        assertArrayEquals(new int[] {3}, slot.states);
        // An absent durations key gives a zero-length array, while present keys are copied as
        // stored.
        assertEquals(0, slot.durations.length);
        assertTrue(slot.serverSide);
    }

    @Test
    public void captionMarksAbsentValuesUnset() {
        Caption caption = (Caption) Caption.CREATOR.fromBundle(new Bundle());
        assertNull(caption.text);
        assertEquals(UNSET, caption.line, 0f);
        assertEquals(Integer.MIN_VALUE, caption.lineType);
        assertEquals(UNSET, caption.size, 0f);
        // The default window color comes with windowColorSet false, so the flag shows the color
        // was not read from the bundle.
        assertEquals(0xFF000000, caption.windowColor);
        assertFalse(caption.windowColorSet);
        assertEquals(0f, caption.shearDegrees, 0f);
    }

    @Test
    public void captionTakesPairedValuesOnlyTogether() {
        Bundle bundle = new Bundle();
        // KEY_LINE without its line type leaves line at UNSET, while text size with its type is
        // read. The window-color flag without a color leaves windowColorSet false.
        bundle.putFloat(Caption.KEY_LINE, 0.5f);
        bundle.putFloat(Caption.KEY_TEXT_SIZE, 12f);
        bundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, 1);
        bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, true);
        Caption caption = (Caption) Caption.CREATOR.fromBundle(bundle);
        assertEquals(UNSET, caption.line, 0f);
        assertEquals(12f, caption.textSize, 0f);
        assertEquals(1, caption.textSizeType);
        assertFalse(caption.windowColorSet);
    }

    @Test
    public void captionReadsAStoredWindowColorAsSet() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(Caption.KEY_TEXT, "hi");
        // Color and flag stored together make windowColorSet true and keep the color.
        bundle.putInt(Caption.KEY_WINDOW_COLOR, 0xFF112233);
        bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, true);
        Caption caption = (Caption) Caption.CREATOR.fromBundle(bundle);
        assertEquals("hi", caption.text.toString());
        assertEquals(0xFF112233, caption.windowColor);
        assertTrue(caption.windowColorSet);
    }

    @Test
    public void trackChoiceNeedsIndexTypeAndTracks() {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackChoice.KEY_GROUP_INDEX, 1);
        bundle.putInt(TrackChoice.KEY_TYPE, 2);
        // A missing tracks array throws NullPointerException. Once tracks are present, removing
        // the type throws IllegalArgumentException, so both keys are required.
        assertThrows(NullPointerException.class, () -> TrackChoice.CREATOR.fromBundle(bundle));
        bundle.putIntArray(TrackChoice.KEY_TRACKS, new int[] {0, 4});
        TrackChoice choice = (TrackChoice) TrackChoice.CREATOR.fromBundle(bundle);
        assertArrayEquals(new int[] {0, 4}, choice.tracks);
        assertEquals(2, choice.type);
        bundle.remove(TrackChoice.KEY_TYPE);
        assertThrows(IllegalArgumentException.class, () -> TrackChoice.CREATOR.fromBundle(bundle));
    }

    @Test
    public void groupOverrideNeedsItsGroupAndListsItsTrackIndices() {
        Bundle bundle = new Bundle();
        bundle.putIntArray(GroupOverride.KEY_TRACK_INDICES, new int[] {2, 0});
        // A missing group bundle throws NullPointerException. Track indices keep their stored
        // order, 2 then 0, and an empty array gives the shared Collections.emptyList instance
        // itself.
        assertThrows(NullPointerException.class, () -> GroupOverride.CREATOR.fromBundle(bundle));
        bundle.putBundle(GroupOverride.KEY_GROUP, group("g", "a"));
        GroupOverride override = (GroupOverride) GroupOverride.CREATOR.fromBundle(bundle);
        assertEquals("a", override.group.formats[0].id);
        assertEquals(Arrays.asList(2, 0), override.trackIndices);
        bundle.putIntArray(GroupOverride.KEY_TRACK_INDICES, new int[0]);
        assertSame(Collections.emptyList(), ((GroupOverride) GroupOverride.CREATOR.fromBundle(bundle)).trackIndices);
    }

    @Test
    public void colorDescriptionDefaultsToMinusOneWithoutHdrInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt(ColorDescription.KEY_TRANSFER, 6);
        // Absent keys default to -1 and the absent HDR info to null; only transfer comes from the
        // bundle.
        ColorDescription color = (ColorDescription) ColorDescription.CREATOR.fromBundle(bundle);
        assertEquals(-1, color.space);
        assertEquals(6, color.transfer);
        assertNull(color.hdrInfo);
    }

    @Test
    public void frameSizeDefaultsToZeroSizeAndSquarePixels() {
        Bundle bundle = new Bundle();
        bundle.putInt(FrameSize.KEY_WIDTH, 640);
        // An absent height defaults to 0 and an absent pixel ratio to 1.
        FrameSize size = (FrameSize) FrameSize.CREATOR.fromBundle(bundle);
        assertEquals(640, size.width);
        assertEquals(0, size.height);
        assertEquals(1f, size.pixelRatio, 0f);
    }
}
