package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalrevio.viamaroqand.EqualizerView;
import com.zalrevio.viamaroqand.R;

/**
 * ViewHolder לשורה ברשימת השירים.
 * מכיל את הווידג'טים של השורה ומחבר ללחיצה על R.id.rel את SongRowClickListener של האדפטר.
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
        cardView = (CardView) view.findViewById(R.id.cv);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvArtist = (TextView) view.findViewById(R.id.tvArtistItem);
        // The click target is the rel layout, not the whole item view, so only taps on it reach
        // the listener.
        View rel = (RelativeLayout) view.findViewById(R.id.rel);
        image = (RoundedImageView) view.findViewById(R.id.im);
        equalizerView = (EqualizerView) view.findViewById(R.id.equalizerView);
        tvDuration = (TextView) view.findViewById(R.id.tvDurationItem);
        // The holder passes itself so the listener can read its current position at click time.
        rel.setOnClickListener(new ClickHandler(adapter, 1, this));
    }
}
