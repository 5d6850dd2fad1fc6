/*
 * One pip: cell 4, the centre of DiceView's three by three grid.
 */
package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.widget.Button;

public class DiceOne extends DiceView {
    public DiceOne(Context context, Button dice, float dotWidth) {
        super(context, dice, dotWidth, 4);
    }
}
