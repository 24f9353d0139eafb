package app.ui;

/**
 * The screen that hosts the song list; SongAdapter plays a tapped row only while one is set.
 */
public interface ScreenNavigator {
}
