/*
 * Routes a view click to one of three behaviours picked by the action code: calling
 * clearTitleAndExit on the owning MainActivity with a dialog, handling a tap on a song row, or
 * dismissing a dialog and running a callback. The fields are fixed at construction, so owner and
 * item must match the casts that onClick applies for that action, or the click throws
 * ClassCastException.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.zalrevio.viamaroqand.MainActivity

class ClickHandler: View.OnClickListener {

    @JvmField val owner: Any
    @JvmField val action: Int
    @JvmField val item: Any

    /**
     * Dialog form: action 2 lands in the else branch, which dismisses the dialog first and then
     * invokes the callback.
     */
    constructor(dialog: Dialog, onDialogClosed: () -> Unit) {
        action = 2
        item = dialog
        owner = onDialogClosed
    }

    constructor(owner: Any, action: Int, item: Any) {
        this.action = action
        this.owner = owner
        this.item = item
    }

    override fun onClick(v: View?) {
        when(action){
            0-> (owner as MainActivity).clearTitleAndExit(item as Dialog)
            1->{
                var holder = item as SongViewHolder
                var adapter = owner as SongAdapter
                val position = holder.adapterPosition
                // The counter rises on every row tap; with an interstitial loaded, each even count
                // shows the ad instead of seeking, and adShown records whether playback was paused
                // for it.
                MainActivity.selectedIndex++
                if(MainActivity.interstitialAd != null && MainActivity.selectedIndex%2==0){
                    var playing = MainActivity.player!!.isPlaying
                    if(playing) {
                        adapter.context as MainActivity
                        MainActivity.player?.playWhenReady = false
                        MainActivity.adShown = true
                    }else{
                        MainActivity.adShown = false
                    }
                    MainActivity.interstitialAd?.show(adapter.context as Activity)
                }else if (adapter.clickListener != null) {
                    MainActivity.player?.seekTo(position,0)
                    MainActivity.player?.playWhenReady = true
                }
            }
            else->{
                (item as Dialog).dismiss()
                (owner as Function0<*>).invoke()
            }
        }
    }
}
