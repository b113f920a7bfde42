/*
 * Callback receiving an integer result code together with a Bundle.
 */
package app.ui.listener;

import android.os.Bundle;

public interface OnResultListener
{
    void onResult(final int code, final Bundle bundle);
}
