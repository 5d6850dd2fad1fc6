/*
 * Four pips: the corners 0, 2, 6 and 8 of DiceView's three by three grid.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceFour extends DiceView {
    public DiceFour(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 0, 2, 6, 8);
    }
}
