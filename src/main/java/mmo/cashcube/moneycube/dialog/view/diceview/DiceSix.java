/*
 * Six pips: cells 0, 3, 6 and 2, 5, 8, the left and right columns of the grid.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceSix extends DiceView {
    public DiceSix(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 0, 2, 3, 5, 6, 8);
    }
}
