/*
 * Binds a list of Audio records to song rows and highlights the row at playingPosition with a
 * tinted card and a visible equalizer. Rows are recycled, so each bind sets visibility, animation
 * and background in both branches to clear any highlight left from another position.
 * playingPosition and isAnimated are public and read on every bind; after changing them the
 * adapter must be notified for visible rows to redraw.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrevio.viamaroqand.EqualizerView;
import com.zalrevio.viamaroqand.R;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Adapter לרשימת השירים (Audio).
 * השורה שבמיקום playingPosition מסומנת ברקע ובאקולייזר מונפש.
 */
public final class SongAdapter extends RecyclerView.Adapter {
    /**
     * Defaults to 0, so until it is set the first row shows as playing.
     */
    public int playingPosition;
    public boolean isAnimated;
    public ScreenNavigator clickListener;
    public final List items;
    public final Context context;

    public SongAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        // Each element of items must be an Audio; the raw List gives no check until this cast.
        Audio audio = (Audio) items.get(position);
        holder.tvTitle.setText(audio.title);
        holder.tvArtist.setText(audio.artist);
        holder.tvDuration.setText(audio.time);
        View card = holder.cardView;
        EqualizerView equalizer = holder.equalizerView;
        int colorRes;
        if (position == playingPosition) {
            equalizer.setVisibility(View.VISIBLE);
            // Stopping before animating restarts the bars from a known state when an already
            // animated row is bound again.
            equalizer.stopBars();
            equalizer.animateBars();
            if (!isAnimated) {
                // When isAnimated is false a delayed task runs on the holder 20 ms later; Handler()
                // needs a Looper, so this must run on the main thread.
                new Handler().postDelayed(() -> holder.equalizerView.stopBars(), 20L);
            }
            colorRes = R.color.primary10percent;
        } else {
            equalizer.stopBars();
            equalizer.setVisibility(View.INVISIBLE);
            colorRes = android.R.color.transparent;
        }
        card.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        holder.image.setImageResource(audio.img);
        // הקו העליון מוסתר בשורה הראשונה
        int topVisibility = position == 0 ? View.GONE : View.VISIBLE;
        holder.viewTop.setVisibility(topVisibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, parent, false);
        // The adapter is passed to each holder, which builds the row's click handler with it.
        return new SongViewHolder(this, view);
    }
}
