package app.dispatch;

import java.util.Objects;
import collect.Defaults;
import collect.ListCursor;
import collect.ResultBuilder;
import collect.ResultMap;
import collect.ResultMaps;
import collect.ItemList;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import media.Entry;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Timeline.Period;

/** Maps periods of a {@link Timeline} to {@link Entry entries}. */
public final class ItemSelector {
  public final Period period;
  public ItemList entries;
  public Entry selectedEntry;
  public Entry previousEntry;
  public Entry defaultEntry;
  public ResultMap resultMap;

  /**
   * Creates a new selector to map periods to entries.
   *
   * @param period The {@link Period} used to look up periods.
   */
  public ItemSelector(Period period) {
    this.period = period;
    ListCursor cursor = ItemList.emptyCursor;
    entries = Defaults.defaults;
    resultMap = ResultMap.empty;
  }

  /**
   * Returns the entry associated to the current period.
   *
   * @param player The player.
   * @param entries A list of entries.
   * @param defaultEntry A default entry to use if no entries are given.
   * @param period The period used to look up the current period.
   * @return The associated entry or null if no matching entry is found.
   */
  public static Entry findEntry(
      Player player,
      ItemList entries,
      Entry defaultEntry,
      Period period) {
    ExoPlayer musicPlayer = (ExoPlayer) player;
    Timeline playerTimeline = musicPlayer.getCurrentTimeline();
    int currentPeriodIndex = musicPlayer.getCurrentPeriodIndex();
    // An empty timeline gives a null uid, which no entry uid equals, so nothing can match.
    Object currentPeriodUid = playerTimeline.isEmpty() ? null : playerTimeline.getUidOfPeriod(currentPeriodIndex);
    // Computed only for content playback; while an ad plays or the timeline is empty it stays -1.
    // Java calls getPeriod before evaluating its argument, so the offset is read from period
    // after getPeriod has received it. For example, a content position of 5000 ms becomes
    // 5,000,000 µs before the offset is subtracted.
    int contentAdGroupIndex =
        !musicPlayer.isPlayingAd() && !playerTimeline.isEmpty()
            ? playerTimeline
                .getPeriod(/* periodIndex= */ currentPeriodIndex, period)
                .getAdGroupIndexForPositionUs(
                    Util.msToUs(musicPlayer.getContentPosition())
                        - period.getPositionInWindowUs())
            : C.INDEX_UNSET;
    // The first matching entry wins, so list order decides between several matches.
    for (int i = 0; i < entries.size(); i++) {
      Entry listEntry = (Entry) entries.get(i);
      if (matchesEntry(
          listEntry,
          currentPeriodUid,
          musicPlayer.isPlayingAd(),
          musicPlayer.getCurrentAdGroupIndex(),
          musicPlayer.getCurrentAdIndexInAdGroup(),
          contentAdGroupIndex)) {
        return listEntry;
      }
    }
    // The default entry is considered only when the list is empty, and even then only if it
    // matches.
    return (!entries.isEmpty()
        || defaultEntry == null
        || !matchesEntry(
            defaultEntry,
            currentPeriodUid,
            musicPlayer.isPlayingAd(),
            musicPlayer.getCurrentAdGroupIndex(),
            musicPlayer.getCurrentAdIndexInAdGroup(),
            contentAdGroupIndex))
        ? null
        : defaultEntry;
  }

  public static boolean matchesEntry(
      Entry item,
      Object periodUid,
      boolean playingAd,
      int currentAdGroupIndex,
      int currentAdIndexInAdGroup,
      int currentAdGroupIndexInPeriod) {
    // item.uid must not be null, or this throws NullPointerException.
    if (!item.uid.equals(periodUid)) {
      return false;
    }
    int adGroupIndex = item.adGroupIndex;
    // During an ad, both ad group and ad index must match. Otherwise only entries with no ad group
    // match, and their nextAdGroupIndex is compared with the ad group found at the content position.
    return (playingAd
            && adGroupIndex == currentAdGroupIndex
            && item.adIndex == currentAdIndexInAdGroup)
        || (!playingAd
            && adGroupIndex == C.INDEX_UNSET
            && item.nextAdGroupIndex == currentAdGroupIndexInPeriod);
  }

  public final void putEntry(ResultBuilder resultBuilder, Entry entry, Timeline timeline) {
    if (entry == null) {
      return;
    }
    int index = timeline.getIndexOfPeriod(entry.uid);
    // An entry whose period is absent from the new timeline keeps the timeline stored for it by
    // the previous refresh; if there is none, the entry is dropped.
    if (index == C.INDEX_UNSET) {
      timeline = (Timeline) resultMap.get(entry);
      if (timeline == null) {
        return;
      }
    }
    resultBuilder.put(entry, timeline);
  }

  public final void refresh(Timeline timeline) {
    ResultBuilder builder = ResultMaps.builder();
    // The equality checks put each of the three entries at most once.
    if (entries.isEmpty()) {
      putEntry(builder, selectedEntry, timeline);
      if (!Objects.equals(previousEntry, selectedEntry)) {
        putEntry(builder, previousEntry, timeline);
      }
      if (!Objects.equals(defaultEntry, selectedEntry)
          && !Objects.equals(defaultEntry, previousEntry)) {
        putEntry(builder, defaultEntry, timeline);
      }
    } else {
      for (int i = 0; i < entries.size(); i++) {
        putEntry(builder, (Entry) entries.get(i), timeline);
      }
      if (!entries.contains(defaultEntry)) {
        putEntry(builder, defaultEntry, timeline);
      }
    }
    // Assigned only after all puts, because putEntry reads the previous map as its fallback.
    resultMap = builder.build();
  }
}
