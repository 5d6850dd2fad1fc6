/*
 * Five pips: the four corners 0, 2, 6, 8 and the centre 4 of DiceView's grid.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceFive extends DiceView {
    public DiceFive(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 0, 2, 4, 6, 8);
    }
}
