/*
 * A single mode number, fixed at construction, selects a branch inside each of several unrelated
 * callbacks: decoder ranking, value and list validation, rebuilding media objects from a Bundle,
 * listener notification, resource release and extractor creation. Each method switches on mode on
 * its own, so the same number can mean a numeric rule in one method and a Bundle layout in
 * another; a caller must pick the mode meant for the method it will call. A mode not listed in a
 * switch falls to that switch's default branch rather than failing. The final mode is the only
 * field, so one instance gives the same answer for the same input on every call.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;

import source.EventData;
import source.EventInfo;
import source.FormatGroup;
import source.FormatGroupArray;
import source.ReleaseHolder;

import core.BundleCreator;
import core.BundleStorable;
import core.TrackFormat;

import ads.AdPlaybackState;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import immutables.ArrayFixedList;
import immutables.FixedList;
import immutables.FixedListBase;
import immutables.FixedListSupport;

import app.validation.DurationRules;
import app.validation.IntervalRules;
import app.validation.LimitDefaults;
import app.validation.LimitRules;
import app.validation.PrimaryRules;
import app.validation.RuleDefaults;
import app.validation.TimingDefaults;
import app.validation.TimingRules;

import ads.AdSlot;

import base.SharedDefaults;

import callbacks.Callback;

import codec.CodecFilter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import codec.DecoderRanker;

import extractor.StreamExtractor;
import extractor.StreamExtractorFactory;

import parsers.BasicExtractor;

import primitives.IntArrayView;

import selection.GroupOverride;
import selection.TrackChoice;

import support.BundleSupport;

import common.DeviceInfo;
import common.Observer;
import common.Runnable;

import checks.NullChecks;

import rules.Predicate;
import rules.Validator;

import text.Caption;

import video.ColorDescription;
import video.FrameSize;

public final class ModeDispatcher implements Runnable, Predicate, Validator, StreamExtractorFactory, Callback, DecoderRanker, Observer, BundleCreator, com.google.android.material.textfield.x_2
{
    /**
     * Read by every switching method; accept and createExtractors ignore it.
     */
    public final int mode;

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Ranks a codec by its name alone; the argument must be a MediaCodecInfo or the cast throws
     * ClassCastException.
     */
    @Override
    public int rankDecoder(Object codec) {
        switch (this.mode) {
            case 11: {
                MediaCodecInfo codecInfo = (MediaCodecInfo) codec;
                Pattern pattern = CodecFilter.CODEC_PATTERN;
                String name = codecInfo.name;
                // Software decoders rank first; before API 26 the raw MTK audio decoder ranks last.
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    // Example: on API 25 "OMX.MTK.AUDIO.DECODER.RAW" gives -1, on API 26 it gives
                    // 0, the same as any other name outside the two prefixes.
                    return (DeviceInfo.sdkInt < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
                }
                return 1;
            }
            // Every mode but 11 checks only the "OMX.google" prefix, so a "c2.android" name scores
            // 0 here, unlike in mode 11.
            default: {
                MediaCodecInfo codecInfo = (MediaCodecInfo) codec;
                Pattern pattern = CodecFilter.CODEC_PATTERN;
                return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    /**
     * Ignores mode: casts the payload to ReleaseHolder and releases its releasable, so a payload
     * of another type throws ClassCastException.
     */
    @Override
    public void accept(Object payload) {
        ((ReleaseHolder) payload).releasable.release();
    }

    /**
     * The uri and map are not consulted; every call delegates to the no-argument overload.
     */
    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    /**
     * Builds a new one-element array with a fresh BasicExtractor on each call, so two calls never
     * return the same extractor instance.
     */
    public StreamExtractor[] createExtractors() {
        return new StreamExtractor[]{new BasicExtractor()};
    }

    /**
     * The mode fixes the expected type of value: Long for the numeric modes listed, String for 18, and
     * Double for the default. A value of another type throws ClassCastException, and a null Long
     * or Double throws NullPointerException on unboxing.
     */
    @Override
    public boolean isValidValue(Object value) {
        switch (mode) {
            case 0: {
                // Zero passes, so 0 and Long.MAX_VALUE are valid while -1 is not.
                return ((Long) value).longValue() >= 0;
            }
            case 1: {
                return ((Long) value).longValue() >= 0;
            }
            case 3: {
                long longValue = (Long) value;
                TimingDefaults defaults = TimingRules.DEFAULTS;
                return longValue >= 0;
            }
            case 4: {
                long longValue = (Long) value;
                LimitDefaults defaults = LimitRules.DEFAULTS;
                return longValue >= 0;
            }
            case 5: {
                long longValue = (Long) value;
                LimitDefaults defaults = LimitRules.DEFAULTS;
                return longValue >= 0;
            }
            case 7: {
                long longValue = (Long) value;
                SharedDefaults defaults = IntervalRules.DEFAULTS;
                return longValue >= 0;
            }
            case 9: {
                long longValue = (Long) value;
                SharedDefaults defaults = IntervalRules.DEFAULTS;
                return longValue >= 0;
            }
            case 10: {
                long longValue = (Long) value;
                SharedDefaults defaults = DurationRules.DEFAULTS;
                return longValue >= 0;
            }
            case 11: {
                long longValue = (Long) value;
                SharedDefaults defaults = DurationRules.DEFAULTS;
                return longValue >= 0;
            }
            case 12: {
                long longValue = (Long) value;
                SharedDefaults defaults = DurationRules.DEFAULTS;
                return longValue >= 0;
            }
            case 13: {
                long longValue = (Long) value;
                SharedDefaults defaults = DurationRules.DEFAULTS;
                return longValue >= 0;
            }
            case 18: {
                String text = (String) value;
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                // Needs at least one character: "a" passes, an empty string fails, and a null
                // string throws NullPointerException on length().
                return text.length() >= 1;
            }
            case 22: {
                long longValue = (Long) value;
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                return longValue >= 0;
            }
            default: {
                double doubleValue = (Double) value;
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                // Closed range: 0.0 and 1.0 both pass, 1.0001 and -0.1 fail, and NaN fails both
                // comparisons and returns false.
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            }
        }
    }

    /**
     * Rebuilds a media object from a Bundle, with mode choosing the type and its key set; any
     * unlisted mode builds a FrameSize. Most missing keys fall back to defaults, but modes 23 and
     * 24 throw when a required entry is absent.
     */
    @Override
    public BundleStorable fromBundle(Bundle bundle) {
        switch (mode) {
            case 15: {
                ArrayList formatBundles = bundle.getParcelableArrayList(FormatGroup.KEY_FORMATS);
                FixedList formats;
                // An absent format list gives an empty FixedList, so the group gets a zero-length
                // TrackFormat array rather than null.
                if (formatBundles == null) {
                    FixedListSupport shared = FixedListBase.SHARED;
                    formats = ArrayFixedList.EMPTY;
                } else {
                    formats = BundleSupport.fromBundleList(TrackFormat.CREATOR, formatBundles);
                }
                String id = bundle.getString(FormatGroup.KEY_ID, "");
                return new FormatGroup(id, (TrackFormat[]) formats.toArray(new TrackFormat[0]));
            }
            case 16: {
                ArrayList groupBundles = bundle.getParcelableArrayList(FormatGroupArray.KEY_GROUPS);
                // Without the groups key the no-argument FormatGroupArray constructor is used;
                // otherwise each nested bundle is rebuilt through FormatGroup.CREATOR, keeping
                // list order.
                return groupBundles == null ? new FormatGroupArray() : new FormatGroupArray((FormatGroup[]) BundleSupport.fromBundleList(FormatGroup.CREATOR, groupBundles).toArray(new FormatGroup[0]));
            }
            case 17: {
                ArrayList slotBundles = bundle.getParcelableArrayList(AdPlaybackState.KEY_AD_SLOTS);
                AdSlot[] adSlots;
                // Each slot bundle is rebuilt in order through AdSlot.CREATOR, so list entry i
                // becomes adSlots[i]; a missing list gives a zero-length slot array.
                if (slotBundles == null) {
                    adSlots = new AdSlot[0];
                } else {
                    adSlots = new AdSlot[slotBundles.size()];
                    for (int i = 0; i < slotBundles.size(); i++) {
                        adSlots[i] = (AdSlot) AdSlot.CREATOR.fromBundle((Bundle) slotBundles.get(i));
                    }
                }
                // Missing keys default to a resume position of 0, an unset content duration and
                // zero removed slots.
                long resumePosition = bundle.getLong(AdPlaybackState.KEY_RESUME_POSITION, 0L);
                long contentDuration = bundle.getLong(AdPlaybackState.KEY_CONTENT_DURATION, C.TIME_UNSET);
                int removedCount = bundle.getInt(AdPlaybackState.KEY_REMOVED_COUNT, 0);
                return new AdPlaybackState(null, adSlots, resumePosition, contentDuration, removedCount);
            }
            case 18: {
                // Bundle.getLong, getInt and getBoolean return 0 or false for absent keys, so a
                // missing time, count, offset or server-side flag yields that value rather than an
                // error.
                long time = bundle.getLong(AdSlot.KEY_TIME);
                int count = bundle.getInt(AdSlot.KEY_COUNT);
                int originalCount = bundle.getInt(AdSlot.KEY_ORIGINAL_COUNT);
                ArrayList uris = bundle.getParcelableArrayList(AdSlot.KEY_URIS);
                int[] states = bundle.getIntArray(AdSlot.KEY_STATES);
                long[] durations = bundle.getLongArray(AdSlot.KEY_DURATIONS);
                long resumeOffset = bundle.getLong(AdSlot.KEY_RESUME_OFFSET);
                boolean serverSide = bundle.getBoolean(AdSlot.KEY_IS_SERVER_SIDE);
                // Absent arrays are replaced by empty ones, so AdSlot never receives null states,
                // uris or durations; the uri list becomes a Uri[] in the same order.
                return new AdSlot(time, count, originalCount, states == null ? new int[0] : states, uris == null ? new Uri[0] : (Uri[]) uris.toArray(new Uri[0]), durations == null ? new long[0] : durations, resumeOffset, serverSide);
            }
            case 20: {
                // Text, alignments and bitmap are read without defaults and may be null; each
                // numeric field below starts from an unset value and is overwritten only when its
                // key is present.
                CharSequence text = bundle.getCharSequence(Caption.KEY_TEXT);
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
                Bitmap bitmap = bundle.getParcelable(Caption.KEY_BITMAP);
                String lineKey = Caption.KEY_LINE;
                String lineTypeKey = Caption.KEY_LINE_TYPE;
                float line = Cue.DIMEN_UNSET;
                int lineType = Cue.TYPE_UNSET;
                // the line and its type are only taken together
                if (bundle.containsKey(lineKey) && bundle.containsKey(lineTypeKey)) {
                    line = bundle.getFloat(lineKey);
                    lineType = bundle.getInt(lineTypeKey);
                }
                String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Cue.TYPE_UNSET;
                String positionKey = Caption.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : Cue.DIMEN_UNSET;
                String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Cue.TYPE_UNSET;
                String textSizeKey = Caption.KEY_TEXT_SIZE;
                String textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE;
                int textSizeType = Cue.TYPE_UNSET;
                float textSize = Cue.DIMEN_UNSET;
                // the text size and its type are only taken together
                if (bundle.containsKey(textSizeKey) && bundle.containsKey(textSizeTypeKey)) {
                    textSize = bundle.getFloat(textSizeKey);
                    textSizeType = bundle.getInt(textSizeTypeKey);
                }
                String sizeKey = Caption.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : Cue.DIMEN_UNSET;
                String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : Cue.DIMEN_UNSET;
                String windowColorKey = Caption.KEY_WINDOW_COLOR;
                boolean hasWindowColor = bundle.containsKey(windowColorKey);
                // Window colour starts as opaque black and takes the stored int only when its key
                // exists.
                int windowColor = Color.BLACK;
                if (hasWindowColor) {
                    windowColor = bundle.getInt(windowColorKey);
                }
                String windowColorSetKey = Caption.KEY_WINDOW_COLOR_SET;
                // The set flag holds only when the stored flag is true and a colour key was
                // present; a true flag with no colour key gives false and black.
                boolean windowColorSet = bundle.getBoolean(windowColorSetKey, false) ? hasWindowColor : false;
                String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Cue.TYPE_UNSET;
                // The constructor takes textSizeType before textSize, the reverse of the read
                // order above; a missing shear key gives 0.
                return new Caption(text, alignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, bundle.containsKey(Caption.KEY_SHEAR_DEGREES) ? bundle.getFloat(Caption.KEY_SHEAR_DEGREES) : 0.0f);
            }
            case 23: {
                // Group index and type default to -1, so a missing key fails the non-negative
                // check in requireTrue.
                int groupIndex = bundle.getInt(TrackChoice.KEY_GROUP_INDEX, -1);
                int[] tracks = bundle.getIntArray(TrackChoice.KEY_TRACKS);
                int type = bundle.getInt(TrackChoice.KEY_TYPE, -1);
                BundleSupport.requireTrue((groupIndex >= 0) && (type >= 0));
                // Calling getClass() on the array throws NullPointerException when the tracks key
                // is absent, before any TrackChoice is built.
                tracks.getClass();
                return new TrackChoice(groupIndex, type, tracks);
            }
            case 24: {
                Bundle groupBundle = bundle.getBundle(GroupOverride.KEY_GROUP);
                // This getClass() call, and the one on the index array below, throw
                // NullPointerException when the group bundle or the index array is missing, before
                // either is used.
                groupBundle.getClass();
                FormatGroup group = (FormatGroup) FormatGroup.CREATOR.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(GroupOverride.KEY_TRACK_INDICES);
                trackIndices.getClass();
                // An empty index array maps to Collections.emptyList(); otherwise an IntArrayView
                // spans positions 0 up to the array length, so [2, 5] gives a view holding both
                // entries.
                return new GroupOverride(group, trackIndices.length == 0 ? Collections.emptyList() : new IntArrayView(0, trackIndices.length, trackIndices));
            }
            case 27: {
                // Each missing colour key becomes Format.NO_VALUE; the HDR bytes are passed as
                // read and are null when the key is absent.
                int colorSpace = bundle.getInt(ColorDescription.KEY_SPACE, Format.NO_VALUE);
                int colorRange = bundle.getInt(ColorDescription.KEY_RANGE, Format.NO_VALUE);
                int colorTransfer = bundle.getInt(ColorDescription.KEY_TRANSFER, Format.NO_VALUE);
                byte[] hdrInfo = bundle.getByteArray(ColorDescription.KEY_HDR_INFO);
                return new ColorDescription(colorSpace, colorRange, colorTransfer, hdrInfo);
            }
            default: {
                // Missing keys give zero width, height and rotation and a pixel ratio of 1.0.
                int width = bundle.getInt(FrameSize.KEY_WIDTH, 0);
                int height = bundle.getInt(FrameSize.KEY_HEIGHT, 0);
                int rotation = bundle.getInt(FrameSize.KEY_ROTATION, 0);
                float pixelRatio = bundle.getFloat(FrameSize.KEY_PIXEL_RATIO, 1.0f);
                return new FrameSize(width, height, rotation, pixelRatio);
            }
        }
    }

    /**
     * Casts the target to PlaybackEventListener; mode 0 reports a started session, 1 a finished
     * one, and every other mode, including those used only by other methods here, a reset.
     */
    @Override
    public void invoke(Object target) {
        switch (this.mode) {
            case 0: {
                ((PlaybackEventListener) target).onSessionStarted();
                return;
            }
            case 1: {
                ((PlaybackEventListener) target).onSessionFinished();
                return;
            }
            default: {
                ((PlaybackEventListener) target).onSessionReset();
                return;
            }
        }
    }

    /**
     * Every branch, the default included, runs the same check: the list goes to
     * NullChecks.requireNonNullParam under the name "it", then passes only with one or more
     * elements, so an empty list returns false whatever the mode.
     */
    @Override
    public boolean isValid(List list) {
        switch (mode) {
            case 14: {
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 15: {
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 16: {
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 17: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 19: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 20: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 23: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 24: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 25: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            case 26: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
            default: {
                RuleDefaults defaults = PrimaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
        }
    }

    /**
     * Behaves exactly as the one-argument constructor with the same mode, since mode is the only
     * field it sets.
     */
    public ModeDispatcher(EventContext context, EventInfo info, EventData data, int mode) {
        this.mode = mode;
    }
}
