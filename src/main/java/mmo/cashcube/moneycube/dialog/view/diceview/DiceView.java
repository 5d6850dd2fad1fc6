package mmo.cashcube.moneycube.dialog.view.diceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;

/**
 * A dice face: draws its pips, dotWidth wide, on the face of its dice button. The view lies over
 * the button's row, so the button's position in that row is where the face goes. Pips stand on a
 * three by three grid, numbered 0 to 8 row by row.
 */
public class DiceView extends View {
    private final Button dice;
    private final float dotWidth;
    private final int[] pips;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DiceView(Context context, Button dice, float dotWidth, int... pips) {
        super(context);
        this.dice = dice;
        this.dotWidth = dotWidth;
        this.pips = pips;
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = dice.getWidth() / 4f;
        for (int pip : pips) {
            float x = dice.getLeft() + cell * (1 + pip % 3);
            float y = dice.getTop() + dice.getHeight() / 4f * (1 + pip / 3);
            canvas.drawCircle(x, y, dotWidth / 2, paint);
        }
    }
}
