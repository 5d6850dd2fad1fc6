/*
 * Three pips: cells 0, 4 and 8, the diagonal from top left to bottom right.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceThree extends DiceView {
    public DiceThree(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 0, 4, 8);
    }
}
