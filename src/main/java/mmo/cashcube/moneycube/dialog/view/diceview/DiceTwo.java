/*
 * Two pips: cells 0 and 8, the top left and bottom right corners of the grid.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceTwo extends DiceView {
    public DiceTwo(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 0, 8);
    }
}
