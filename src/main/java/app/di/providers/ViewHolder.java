/*
 * Holds a public, mutable list of views that stays null until something assigns it.
 */
package app.di.providers;

import android.view.View;

import java.util.List;

public class ViewHolder {
    public List<View> views;
}
