/*
 * Callback run against an Android Context, holding a settable Context and a separate cancel path.
 */
package mmo.cashcube.moneycube.util;

import android.content.Context;

public interface DialogAction {

    public void execute(Context context);

    public Context getContext();

    public void setContext(Context context);

    public void actionForCancel();
}
