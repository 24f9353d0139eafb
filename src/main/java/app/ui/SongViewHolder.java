package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalrevio.viamaroqand.EqualizerView;
import com.zalrevio.viamaroqand.R;

/**
 * ViewHolder לשורה ברשימת השירים.
 * מכיל את הווידג'טים של השורה ומחבר ללחיצה על R.id.rel את ClickHandler של האדפטר.
 */
public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final View viewTop;
    public final CardView cardView;
    public final TextView tvTitle;
    public final TextView tvArtist;
    public final RoundedImageView image;
    public final EqualizerView equalizerView;
    public final TextView tvDuration;

    /**
     * @param adapter האדפטר שאליו שייכת השורה.
     * @param view The view used by the ViewHolder for the song item.
     */
    public SongViewHolder(SongAdapter adapter, View view) {
        super(view);
        viewTop = view.findViewById(R.id.viewTop);
        cardView = view.findViewById(R.id.cv);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvArtist = view.findViewById(R.id.tvArtistItem);
        // The click target is the rel layout, not the whole item view, so only taps on it reach
        // the listener.
        View rel = view.findViewById(R.id.rel);
        image = view.findViewById(R.id.im);
        equalizerView = view.findViewById(R.id.equalizerView);
        tvDuration = view.findViewById(R.id.tvDurationItem);
        // The holder passes itself so the listener can read its current position at click time.
        rel.setOnClickListener(new ClickHandler(adapter, 1, this));
    }
}
