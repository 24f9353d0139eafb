/*
 * Immutable song record holding a title, path, drawable image id, duration text and an artist
 * string that the constructor always sets to the same constant. Equality compares all five fields.
 * The hash feeds title, path, artist, img and time in that order through ObjectHelpers.combineHash
 * with factor 31.
 */
package app.ui;

import java.util.Objects;

import helpers.ObjectHelpers;

/**
 * מודל נתונים של אודיו (שיר).
 * מחזיק: כותרת, נתיב, אמן (קבוע), מזהה תמונה ב-drawable, ומחרוזת משך.
 */
public final class Audio {
    public final String title;
    public final String path;
    public final String artist;
    public final int img;
    public final String time;

    public Audio(int img, String title, String path, String time) {
        this.title = title;
        this.path = path;
        // artist is not a constructor parameter; every instance gets this fixed string, so artist
        // never tells two records built here apart.
        artist = "VIA Marokand";
        this.img = img;
        this.time = time;
    }

    @Override
    public final boolean equals(Object o) {
        // Objects.equals in the checks below lets a null field match a null field, while img is
        // compared as a plain int.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Audio)) {
            return false;
        }
        Audio other = (Audio) o;
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(path, other.path)) {
            return false;
        }
        if (!Objects.equals(artist, other.artist)) {
            return false;
        }
        if (img != other.img) {
            return false;
        }
        if (!Objects.equals(time, other.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, the hash calls hashCode directly on title and time, so both must be
        // non-null or this throws NullPointerException.
        int titleHash = title.hashCode() * 31;
        int pathHash = ObjectHelpers.combineHash(path, titleHash, 31);
        int artistHash = (ObjectHelpers.combineHash(artist, pathHash, 31) + img) * 31;
        return time.hashCode() + artistHash;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.appendAndClose(new StringBuilder("Audio(title=").append(title).append(", path=").append(path)
                .append(", artist=").append(artist).append(", img=").append(img).append(", time="), time, ")");
    }
}
